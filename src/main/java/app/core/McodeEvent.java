package app.core;

/**
 * The M-code read from an incoming SMS, posted to the session cache for the open code dialog.
 */
public class McodeEvent {
    private final String code;

    public McodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
