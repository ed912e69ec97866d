/*
 * Holds one possibly null list of PaymentOcherBean, exposed directly by its getter and replaced by
 * its setter without copying.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean;

import java.util.List;

public class OcherListBean {
    private List<PaymentOcherBean> items;

    public List<PaymentOcherBean> getItems() {
        return items;
    }

    public void setItems(List<PaymentOcherBean> items) {
        this.items = items;
    }
}
