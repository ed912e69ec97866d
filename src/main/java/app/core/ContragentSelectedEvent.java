package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;

/**
 * Posted on the session cache when a saved contractor is picked or saved in choose mode.
 */
public class ContragentSelectedEvent {
    private final PaymentContractorBean contractor;

    public ContragentSelectedEvent(PaymentContractorBean contractor) {
        this.contractor = contractor;
    }

    public PaymentContractorBean getContractor() {
        return contractor;
    }
}
