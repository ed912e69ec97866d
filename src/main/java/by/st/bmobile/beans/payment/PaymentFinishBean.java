/*
 * Describes a payment document ready to be finished: its type code, account, currency flag and
 * code, and a PaymentParams holding key-value parameters and optional table rows. The newInstance
 * factories fill these fields, either from arguments or from a DocumentBean. The other methods
 * read or change parameters through the held PaymentParams. The key holding the amount depends on
 * type, so getAmountByType, setAmountByType and deleteAmountZero all go through
 * getParamNameAmountByType. params must be set before any method that touches the map.
 */
package by.st.bmobile.beans.payment;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.payment.table.TableObject;

import app.core.DocumentSortable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentFinishBean implements DocumentSortable {
    private static final String NAZN_FULL_FORMAT = "%s%s";

    private PaymentParams params;

    private String account;

    private boolean isVal;

    private int currCode;

    private int type;

    // Key of the parameter holding the amount for the current document type
    private String getParamNameAmountByType(){
        // Types 9 and 62 share the key "004", and type 18 uses "005". Any type not listed,
        // including 0 from an unset field, falls to "AccountCUR".
        switch (type){
            case 9:
            case 62:
            return "004";

            case 18:
                return "005";

            case 200:
                return "Amount";

            case 70:
                return "PayDocSum";

            default:
                return "AccountCUR";
        }
    }

    /**
     * Defaults type to 9, so the amount sits under "004", and starts an empty table list.
     */
    public static PaymentFinishBean newInstance(String account, boolean isVal, int currCode, Map<String, String> paramsInMap){
        return newInstance(9, account, isVal, currCode, paramsInMap,new ArrayList<TableObject>());
    }

    /**
     * Only type and params are set: account stays null, isVal false and currCode 0.
     */
    public static PaymentFinishBean newInstance(Map<String, String> paramsInMap){
        return newInstance(9,paramsInMap,new ArrayList<TableObject>());
    }

    public static PaymentFinishBean newInstance(int type, String account, boolean isVal, int currCode, Map<String, String> paramsInMap){
        return newInstance(type, account, isVal, currCode, paramsInMap,new ArrayList<TableObject>());
    }

    public static PaymentFinishBean newInstance(int type, String account, boolean isVal, int currCode, Map<String, String> paramsInMap, ArrayList<TableObject> tableObjectList){
        PaymentFinishBean paymentFinishBean = new PaymentFinishBean();
        paymentFinishBean.account = account;
        paymentFinishBean.type = type;
        paymentFinishBean.isVal = isVal;
        paymentFinishBean.currCode = currCode;
        // PaymentParams keeps the given map as passed, so later put and setAmountByType calls
        // write into the caller's map.
        paymentFinishBean.params = new PaymentParams(paramsInMap,tableObjectList);

        return paymentFinishBean;
    }
    public static PaymentFinishBean newInstance(int type, Map<String, String> paramsInMap, ArrayList<TableObject> tableObjectList){
        PaymentFinishBean paymentFinishBean = new PaymentFinishBean();
        paymentFinishBean.type = type;
        paymentFinishBean.params = new PaymentParams(paramsInMap,tableObjectList);
        return paymentFinishBean;
    }

    private void setAmountByType(String amount){
        params.getParamsInMap().put(getParamNameAmountByType(), amount);
    }

    /**
     * Removes every whitespace run from the amount under the type's key, so "1 250.00" becomes
     * "1250.00". When no amount is present, none is added.
     */
    public void deleteAmountZero(){
        if(getAmountByType() != null){
            setAmountByType(getAmountByType().replaceAll("\\s+",""));
        }
    }

    public String getAccount() {
        return account;
    }

    public String getAmountByType(){
        return params.getValueFromMap(getParamNameAmountByType());
    }

    public int getCurrCode() {
        return currCode;
    }

    /**
     * Joins the three purpose-text parts with no separator, skipping any that are missing. With
     * NaznText "Pay" and NaznText2 "ment" the result is "Payment"; with none present it is an
     * empty string.
     */
    public String getFullNazn(){
        StringBuilder builder = new StringBuilder();
        if(getValueFromMap("NaznText") != null){
            builder.append(getValueFromMap("NaznText"));
        }

        if(getValueFromMap("NaznText1") != null){
            builder.append(getValueFromMap("NaznText1"));
        }

        if(getValueFromMap("NaznText2") != null){
            builder.append(getValueFromMap("NaznText2"));
        }

        return builder.toString();
    }

    public List<PaymentParams.ParamEntry> getParamList(){
        return params.getParamList();
    }

    public PaymentParams getParams() {
        return params;
    }

    /**
     * A DocumentBean is copied field by field, with its table copied into a new list or passed on
     * as null. A PaymentFinishBean is returned as the same instance, not a copy. Any other value,
     * including null, gives null.
     */
    public static PaymentFinishBean newInstance(DocumentSortable documentBean) {
        if(documentBean instanceof DocumentBean){
            return newInstance(((DocumentBean) documentBean).getType(),
                    ((DocumentBean) documentBean).getAccount(),
                    ((DocumentBean) documentBean).isVal(),
                    ((DocumentBean) documentBean).getCurrCode(),
                    ((DocumentBean) documentBean).getParamsInMap(),
                    ((DocumentBean) documentBean).getTable() != null ? new ArrayList<>(((DocumentBean) documentBean).getTable()) : null);
        } else if(documentBean instanceof PaymentFinishBean){
            return (PaymentFinishBean) documentBean;
        } else
            return null;
    }

    public int getType() {
        return type;
    }

    public String getValueFromMap(String key){
        return params.getValueFromMap(key);
    }

    public boolean isVal() {
        return isVal;
    }

    /**
     * Writes straight into the params map, replacing any existing value for the key.
     */
    public void put(String key, String value){
        params.getParamsInMap().put(key, value);
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCurrCode(int currCode) {
        this.currCode = currCode;
    }

    public void setParams(PaymentParams params) {
        this.params = params;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVal(boolean val) {
        isVal = val;
    }
}
