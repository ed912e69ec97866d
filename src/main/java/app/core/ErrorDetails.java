package app.core;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a 400, 403 or 500 answer: the error code, its text and the named values that some
 * errors carry (for example "$RequestUrl" and "$CallbackUrl").
 */
public class ErrorDetails implements Serializable {

    private int code;
    private String message;
    private List<Value> values;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The value of the first entry with this name, or null when there is none.
     */
    public String getValue(String name) {
        if (values == null) {
            return null;
        }
        for (Value value : values) {
            if (name.equals(value.name)) {
                return value.value;
            }
        }
        return null;
    }

    public static class Value implements Serializable {
        private String name;
        private String value;
    }
}
