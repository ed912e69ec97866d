package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean;

/**
 * Posted on the session cache when a budget pay kind is picked.
 */
public class KindSelectedEvent {
    private final PaymentKindBean kind;

    public KindSelectedEvent(PaymentKindBean kind) {
        this.kind = kind;
    }

    public PaymentKindBean getKind() {
        return kind;
    }
}
