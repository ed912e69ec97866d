package app.core;

import java.io.Serializable;
import java.util.List;

/**
 * The body of a 400, 403 or 500 answer: the error code, its text, a longer description, the
 * single errors behind it and the named values that some errors carry (for example "$RequestUrl"
 * and "$CallbackUrl").
 */
public class ErrorDetails implements Serializable {

    private int code;
    private String message;
    private String description;
    private List<ErrorItem> errors;
    private List<Value> values;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    public List<ErrorItem> getErrors() {
        return errors;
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

    public static class ErrorItem implements Serializable {
        private int code;
        private String text;

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }
    }

    public static class Value implements Serializable {
        private String name;
        private String value;
    }
}
