package app.core;

/**
 * Posted on the session cache when a budget pay code is picked: the kind's code followed by the
 * code's own part.
 */
public class PayCodeSelectedEvent {
    private final String payCode;

    public PayCodeSelectedEvent(String payCode) {
        this.payCode = payCode;
    }

    public String getPayCode() {
        return payCode;
    }
}
