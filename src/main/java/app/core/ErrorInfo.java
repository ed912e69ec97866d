package app.core;

/**
 * An error that a server answered in XML (the /Error element): its code, title and message.
 */
public class ErrorInfo {
    public int code;
    public String title;
    public String message;

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
