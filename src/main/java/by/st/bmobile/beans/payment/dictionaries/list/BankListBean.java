/*
 * Holds two lists of PaymentBankBean, banks and swift codes, and either may be null. The banks
 * list is kept in the field items.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean;

import java.util.List;

public class BankListBean {
    private List<PaymentBankBean> items;
    private List<PaymentBankBean> swiftCodes;

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this bean.
     */
    public List<PaymentBankBean> getBanks() {
        return items;
    }

    public List<PaymentBankBean> getSwiftCodes() {
        return swiftCodes;
    }

    public void setBanks(List<PaymentBankBean> items) {
        this.items = items;
    }

    public void setSwiftCodes(List<PaymentBankBean> swiftCodes) {
        this.swiftCodes = swiftCodes;
    }
}
