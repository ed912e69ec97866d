/*
 * Holds a single list of PaymentContractorBean, which may be null. The getter returns the stored
 * list itself, and the setter stores the given list without copying.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;

import java.util.List;

public class ContractorListBean {
    private List<PaymentContractorBean> contractors;

    public List<PaymentContractorBean> getContractors() {
        return contractors;
    }

    public void setContractors(List<PaymentContractorBean> contractors) {
        this.contractors = contractors;
    }
}
