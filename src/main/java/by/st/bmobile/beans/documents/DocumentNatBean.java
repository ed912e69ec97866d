/*
 * Exposes a document's receiver details, payment-purpose text, number and date as typed accessors
 * over string entries in the inherited parameter map. Every getter and setter here reads or writes
 * a fixed key in getParamsInMap(), and the class keeps no instance fields of its own. Because
 * nothing is cached, a value set here is visible both through the matching getter and in the map
 * itself, and every accessor needs that map to be non-null.
 */
package by.st.bmobile.beans.documents;

import android.text.TextUtils;

import app.core.ReceiverAccountHolder;

public class DocumentNatBean extends DocumentBean implements ReceiverAccountHolder {

    public static final int DOCUMENT_TYPE_NAT = 9;

    @Override
    public String getReceiverBankCode() {
        return (String) getParamsInMap().get("MFO2");
    }

    public void setReceiverBankCode(String value) {
        getParamsInMap().put("MFO2", value);
    }

    @Override
    public String getBankReceiverName() {
        return (String) getParamsInMap().get("Bank2");
    }

    public void setBankReceiverName(String value) {
        getParamsInMap().put("Bank2", value);
    }

    @Override
    public String getReceiverName() {
        return (String) getParamsInMap().get("KorName");
    }

    public void setReceiverName(String value) {
        getParamsInMap().put("KorName", value);
    }

    /**
     * Writes the same UNN2 key that getYnpThird reads, which is separate from the UNNRec key used
     * by the receiver UNN accessors.
     */
    public void setYnpThird(String value) {
        getParamsInMap().put("UNN2", value);
    }

    @Override
    public String getReceiverUNN() {
        return (String) getParamsInMap().get("UNNRec");
    }

    public void setReceiverUNN(String value) {
        getParamsInMap().put("UNNRec", value);
    }

    @Override
    public String getPayCode() {
        return (String) getParamsInMap().get("Plat1");
    }

    public void setPayCode(String value) {
        getParamsInMap().put("Plat1", value);
    }

    @Override
    public String getReceiverAccount() {
        return (String) getParamsInMap().get("KorAcc");
    }

    public void setReceiverAccount(String value) {
        getParamsInMap().put("KorAcc", value);
    }

    @Override
    public String getNaznText() {
        // The purpose text is NaznText followed directly, with no separators, by NaznText1 and
        // NaznText2 when those are non-empty; for example, "Payment for " and "goods" give
        // "Payment for goods".
        StringBuilder builder = new StringBuilder("");
        builder.append((String) getParamsInMap().get("NaznText"));

        if (!TextUtils.isEmpty((String) getParamsInMap().get("NaznText1"))) {
            builder.append((String) getParamsInMap().get("NaznText1"));
        }
        if (!TextUtils.isEmpty((String) getParamsInMap().get("NaznText2"))) {
            builder.append((String) getParamsInMap().get("NaznText2"));
        }

        return builder.toString();
    }

    /**
     * Only NaznText is replaced; any existing NaznText1 and NaznText2 are still appended by
     * getNaznText.
     */
    public void setNazn(String value) {
        getParamsInMap().put("NaznText", value);
    }
    @Override
    public String getDocNum() {
        return (String) getParamsInMap().get("N_plt");
    }

    @Override
    public String getDocCreationDate() {
        return (String) getParamsInMap().get("DatePlt");
    }

    @Override
    public String getYnpThird() {
        return (String) getParamsInMap().get("UNN2");
    }
}
