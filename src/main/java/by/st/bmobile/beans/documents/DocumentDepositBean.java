/*
 * Document bean for a deposit. Most values, such as amount, currency, dates, number and accounts,
 * are looked up by key in the string map from getParamsInMap rather than held in fields.
 * InPaymentMethodName is the only field the class declares.
 */
package by.st.bmobile.beans.documents;

import by.st.bmobile.enumes.NbrbRates;

import app.core.AmountFormatter2;

public class DocumentDepositBean extends DocumentBean {

	public static final int DOCUMENT_TYPE_DEPOSIT = 200;

	/**
	 * The field is transient, so Java serialization skips it, but the Parcelable wrapper writes it
	 * explicitly.
	 */
	private transient String InPaymentMethodName;

	@Override
	public double getAmount() {
		// The "Amount" string is turned into a double by AmountFormatter2.
		return AmountFormatter2.parseAmount(getParamsInMap().get("Amount"));
	}

	@Override
	public String getCurrIso() {
		// The numeric "CurrID" code is turned into an ISO currency code by NbrbRates.
		return NbrbRates.getIsoByCode(getParamsInMap().get("CurrID"));
	}

    @Override
    public String getDocCreationDate() {
        return getParamsInMap().get("DocumentDate");
    }

    /**
     * Reads the same "DocumentDate" key as getDocCreationDate.
     */
    public String getDocDate() {
		return getParamsInMap().get("DocumentDate");
	}

	@Override
	public String getDocNum() {
		return getParamsInMap().get("DocumentNumber");
	}

	public String getInPaymentMethodName(){
		return InPaymentMethodName;
	}

	public String getRegistryAcc() {
		return getParamsInMap().get("DepositAcc");
	}

	public String getReturnAccount() {
		return getParamsInMap().get("ReturnAcc");
	}


	public void setInPaymentMethodName(String inPaymentMethodName){
		this.InPaymentMethodName = inPaymentMethodName;
	}
}
