/*
 * Payment template that adds a name to everything DocumentNatBean carries; its four getter
 * overrides only return the inherited values unchanged. TemplateBean$$Parcelable parcels it, name
 * included.
 */
package by.st.bmobile.beans.payment.template;

import by.st.bmobile.beans.documents.DocumentNatBean;

public class TemplateBean extends DocumentNatBean {

    /**
     * Written and read first among the fields by TemplateBean$$Parcelable.
     */
    private String name;

    @Override
    public String getBankReceiverName() {
        return super.getBankReceiverName();
    }

    public String getName() {
        return name;
    }

    @Override
    public String getReceiverBankCode() {
        return super.getReceiverBankCode();
    }

    @Override
    public String getReceiverName() {
        return super.getReceiverName();
    }

    @Override
    public String getReceiverUNN() {
        return super.getReceiverUNN();
    }


    public void setName(String name) {
        this.name = name;
    }
}
