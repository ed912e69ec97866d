/*
 * Answers receiver, bank, correspondent-bank, number, date and purpose queries for a document by
 * looking up fixed keys in the paramsInMap inherited from DocumentBean, so the values are whatever
 * that map holds. It meets ReceiverAccountHolder, returning null for the third-party id, receiver
 * UNN and pay code.
 */
package by.st.bmobile.beans.documents;

import app.core.ReceiverAccountHolder;

public class DocumentValBean extends DocumentBean implements ReceiverAccountHolder{

    public static final int DOCUMENT_TYPE_VAL = 18;
    public static final int DOC_VAL_FOR_DEPOSIT = 20018;

    @Override
    public String getReceiverAccount() {
        // Every map-backed getter needs getParamsInMap() to be non-null, or it throws
        // NullPointerException; an absent key just yields null.
        return (String) getParamsInMap().get("AccRec");
    }

    public String getPaymentCode(){
        return (String) getParamsInMap().get("NCode");
    }

    @Override
    public String getReceiverName() {
        return (String) getParamsInMap().get("Receiver");
    }

    public String getCorrBankReceiverType(){
        return (String) getParamsInMap().get("TypeBankCorr");
    }

    public String getCorrBankReceiverName(){
        return (String) getParamsInMap().get("CorrBenBank");
    }

    public String getCorrBankReceiverCode(){
        return (String) getParamsInMap().get("CorrBankCode");
    }

    public String getCorrBankReceiverAccount(){
        return (String) getParamsInMap().get("CorrAcc");
    }

    /**
     * getYnpThird, getReceiverUNN and getPayCode return null unconditionally, so interface callers
     * must accept null from this type.
     */
    @Override
    public String getYnpThird() {
        return null;
    }

    @Override
    public String getReceiverUNN() {
        return null;
    }

    @Override
    public String getPayCode() {
        return null;
    }

    /**
     * This override and getBankReceiverName read the same map as the receiver getters, under their
     * own keys.
     */
    @Override
    public String getReceiverBankCode() {
        return (String) getParamsInMap().get("BankCode");
    }

    public String getBankReceiverType(){
        return (String) getParamsInMap().get("TypeBank");
    }

    @Override
    public String getBankReceiverName() {
        return (String) getParamsInMap().get("BankName");
    }

    @Override
    public String getDocCreationDate() {
        return (String) getParamsInMap().get("Date");
    }

    @Override
    public String getDocNum() {
        return (String) getParamsInMap().get("Number");
    }

    @Override
    public String getNaznText(){
        return (String) getParamsInMap().get("OrderOfPayment");
    }

}
