package standin.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * An error answer in the form the app reads (ErrorDetails: code, message, values; ErrorResponse:
 * description, errors[].text), sent with HTTP 400, or 401 when the gateway token is refused.
 */
final class ApiError extends RuntimeException {
    final int status;
    final int code;
    final JsonArray values = new JsonArray();

    ApiError(int code, String message) {
        this(400, code, message);
    }

    ApiError(int status, int code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    ApiError value(String name, String value) {
        JsonObject v = new JsonObject();
        v.addProperty("name", name);
        v.addProperty("value", value);
        values.add(v);
        return this;
    }

    JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", getMessage());
        o.addProperty("description", getMessage());
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("text", getMessage());
        JsonArray errors = new JsonArray();
        errors.add(error);
        o.add("errors", errors);
        o.add("values", values);
        return o;
    }
}
