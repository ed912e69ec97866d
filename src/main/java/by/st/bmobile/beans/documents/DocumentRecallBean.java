/*
 * A recall document whose business fields live in DocumentBean's string parameter map under fixed
 * keys. Its getters and setters read and write that map directly. Overriding DocumentBean's
 * accessors makes the amount, account, currency code, creation date and number come from the same
 * map. The map is used without a null check, so it must be set before any accessor is called.
 */
package by.st.bmobile.beans.documents;

import app.core.AmountFormatter2;

/**
 * Adds no fields; every extra value lives in the inherited parameter map.
 */
public class DocumentRecallBean extends DocumentBean {

    public final static int DOCUMENT_TYPE_RECALL = 70;

    public DocumentRecallBean() {
    }

    @Override
    public String getAccount() {
        return getParamsInMap().get("ClientAcc");
    }

    @Override
    public double getAmount() {
        // The amount is kept as text. setAmount formats the double into "PayDocSum" with 2 as the
        // precision argument, and this getter parses it back.
        return AmountFormatter2.parseAmount(getParamsInMap().get("PayDocSum"));
    }

    @Override
    public void setAmount(double amount) {
        getParamsInMap().put("PayDocSum", AmountFormatter2.formatAmountString(amount,
                2));
    }

    @Override
    public int getCurrCode() {
        // Throws NumberFormatException when "PayDocCurrCode" is absent or not an integer. setIso
        // writes this same key, so it must be given numeric text.
        return Integer.parseInt(getParamsInMap().get("PayDocCurrCode"));
    }

    @Override
    public String getNaznText() {
        // Always empty for this document type.
        return "";
    }

    @Override
    public String getReceiverName() {
        return getParamsInMap().get("PayDocBenefName");
    }

    private String getDocumentRecallName() {
        return getParamsInMap().get("");
    }

    public String getReceiverAcc() {
        // Shares the "PayDocBenefAccOld" key with setReceiverAcc.
        return getParamsInMap().get("PayDocBenefAccOld");
    }

    private String getDocumentRecallAccount() {
        return getParamsInMap().get("PayDocAccount");
    }

    public String getReceiverBank() {
        // Shares its key with setReceiverBank, which stores a value passed as bankCode.
        return getParamsInMap().get("PayDocBank");
    }

    private String getDocumentRecallBank() {
        return getParamsInMap().get("BenBankName");
    }

    private String getDocumentRecallBankCode() {
        return getParamsInMap().get("PayDocBenefBankOld");
    }

    public String getReceiverBankName() {
        // Shares its key with setReceiverBankName.
        return getParamsInMap().get("Print_PayDocBank");
    }

    public String getNplt() {
        return getParamsInMap().get("PayDocNumber");
    }

    public String getDatePlt() {
        // Paired with setDatePlt, which writes the same key.
        return getParamsInMap().get("PayDocDate");
    }

    public void setNum(String num) {
        // Writes the key that getDocNum reads.
        getParamsInMap().put("Num", num);
    }

    public void setNPlt(String nPlt) {
        getParamsInMap().put("PayDocNumber", nPlt);
    }

    public void setDatePlt(String pltDate) {
        getParamsInMap().put("PayDocDate", pltDate);
    }

    public void setDate(String date) {
        // Writes the key that getDocCreationDate reads.
        getParamsInMap().put("003", date);
    }

    public void setPayerAcc(String acc) {
        // Writes the same key that the private getDocumentRecallAccount reads.
        getParamsInMap().put("PayDocAccount", acc);
    }

    public void setPayerName(String name) {
        getParamsInMap().put("PayDocPayerName", name);
    }

    public void setReceiverBank(String bankCode) {
        getParamsInMap().put("PayDocBank", bankCode);
    }

    public void setReceiverBankName(String bankName) {
        getParamsInMap().put("Print_PayDocBank", bankName);
    }

    public void setReceiverName(String name) {
        getParamsInMap().put("PayDocBenefName", name);
    }

    public void setUnn(String unn) {
        getParamsInMap().put("PayDocBenefUNP", unn);
    }

    public void setIso(String iso) {
        getParamsInMap().put("PayDocCurrCode", iso);
    }


    public void setReceiverAcc(String acc) {
        getParamsInMap().put("PayDocBenefAccOld", acc);
    }

    public void setAcc(String accCode) {
        // Writes the key that the getAccount override reads.
        getParamsInMap().put("ClientAcc", accCode);
    }

    public void setTypePlt(String typePlt) {
        getParamsInMap().put("TypePlt", typePlt);
    }

    @Override
    public String getDocCreationDate() {
        // Uses the same key as setDate.
        return getParamsInMap().get("003");
    }

    @Override
    public String getDocNum() {
        // Returns what setNum stored, or null if it was never set.
        return getParamsInMap().get("Num");
    }
}
