/*
 * Holds one possibly null list of PaymentPayCodeBean. The getter returns the stored list itself,
 * and the setter replaces it without copying.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean;

import java.util.List;

public class PayCodeListBean {
    private List<PaymentPayCodeBean> codes;

    public List<PaymentPayCodeBean> getCodes() {
        return codes;
    }

    public void setCodes(List<PaymentPayCodeBean> codes) {
        this.codes = codes;
    }
}
