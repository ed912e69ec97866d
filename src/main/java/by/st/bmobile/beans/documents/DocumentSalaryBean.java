/*
 * Salary-list document on top of DocumentBean: most getters read one entry of the string map from
 * getParamsInMap, so they return null when the key is absent and throw NullPointerException when
 * that map itself is null. A few methods compute from those entries, such as the two commission
 * amounts, the check for a linked main payment before signing or sending, and the receiver count.
 * getEmployeesBean and getTableObjectList turn the rows of table-type DocumentParam items from
 * getParams into list objects, and getTableObjectList keeps its result through setTable so later
 * calls and parcelling reuse it.
 */
package by.st.bmobile.beans.documents;

import android.text.TextUtils;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;

import java.util.ArrayList;
import java.util.List;

public class DocumentSalaryBean extends DocumentBean {

    public static final String DOCUMENT_TYPE_NAME = "Список на зачисление";
    public static final String DOCUMENT_TYPE_NAME_TO_DIALOG = "Платеж физическим лицам по списку";
    public static final int DOCUMENT_TYPE_SALARY = 61;

    /**
     * Held in this class rather than in the parameter map; DocumentSalaryBean$$Parcelable writes
     * and reads it together with nazn_9pp and isObligationContain.
     */
    private String enrollmentTypeBeanName;
    private String nazn_9pp;
    private boolean isObligationContain = false;

    /**
     * Divides the amount by 100 and multiplies by the CommisPPPerc entry: an amount of 2500 with
     * "1.5" gives 37.5, then passed to AmountFormatter2.formatAmount with the arguments 2 and 2. A
     * missing entry makes Double.parseDouble throw NullPointerException, a non-numeric one
     * NumberFormatException.
     */
    public String calculateCommission() {
        return AmountFormatter2.formatAmount(getAmount() / 100 * Double.parseDouble(getCommissionPercent()), 2, 2);
    }

    public boolean checkBeanToSignOrSend(){
        boolean success;
        String refId1Manual = getParamsInMap().get("IsRefID1Manual");
        // Reads as a || b || (c && d) since && binds tighter, so the result is false only when
        // IsRefID1Manual is exactly "0" and RefPltID1 is absent or empty. Example: "0" with
        // RefPltID1 "" gives false; "0" with "17", or IsRefID1Manual "1", gives true.
        success = refId1Manual == null || !refId1Manual.equals("0") || getParamsInMap().get("RefPltID1") != null && !getParamsInMap().get("RefPltID1").equals("");
        return success;
    }

    public String getAccBYRAmount() {
        return getParamsInMap().get("AccountCUR");
    }

    public String getAccFrom() {
        return getParamsInMap().get("AccFrom");
    }

    public String getAssigmentList() {
        return getParamsInMap().get("NaznSp");
    }

    public String getBankFrom() {
        return getParamsInMap().get("BANK");
    }

    public String getCommissNumber() {
        return getParamsInMap().get("CommisPPNum");
    }

    public String getCommission() {
        // Null unless both CommisPPPerc and AccountCUR are present; otherwise computes percent /
        // 100 times AccountCUR in float, e.g. "2" and "1000" give 20, and replaces every dot in
        // the formatted text with a comma. Unlike calculateCommission it uses the AccountCUR
        // entry, not getAmount.
        return  getParamsInMap().get("CommisPPPerc") != null && getParamsInMap().get("AccountCUR") != null ?
                AmountFormatter2.formatFloat((Float.parseFloat(getParamsInMap().get("CommisPPPerc")) / 100) * Float.parseFloat(getParamsInMap().get("AccountCUR")), 2).replace(".", ",") :
                null;
    }

    public String getCommissionPaymentId() {
        return getParamsInMap().get("RefPltID2");
    }

    public String getCommissionPercent() {
        return getParamsInMap().get("CommisPPPerc");
    }

    public String getContractNum() {
        return getParamsInMap().get("ContractNum");
    }

    public String getCurrencyName() {
        return getParamsInMap().get("Val_N");
    }

    public String getDatePP() {
        return getParamsInMap().get("DateP");
    }

    @Override
    public String getDocCreationDate() {
        return getListDate();
    }

    @Override
    public String getDocNum() {
        // Reads N_sp, the same entry as getListNo.
        return getParamsInMap().get("N_sp");
    }

    /**
     * Builds one EmployeeBean per row of each table-type parameter, taking account, amount and
     * name from the cells named Nch2, Sum1 and Name1 and ignoring other cells; a row without them
     * still yields an empty bean. A Sum1 value that parseAmount rejects becomes 0.0. getParams
     * must not be null, and the list is rebuilt on each call and not stored.
     */
    public List<EmployeeBean> getEmployeesBean() {
        List<EmployeeBean> employeeBeanList = new ArrayList<>();
        for (DocumentParam documentParam : getParams()) {
            if (documentParam.isTableParam()) {
                for (RowTableParam rowTableParam : documentParam.getRows()) {
                    EmployeeBean employeeBean = new EmployeeBean();
                    for (CellTableParam cellTableParam : rowTableParam.getCells()) {
                        switch (cellTableParam.getName()) {
                            case "Nch2":
                                employeeBean.setAcc(cellTableParam.getValue());
                                break;
                            case "Sum1":
                                try {
                                    employeeBean.setAmount(AmountFormatter2.parseAmount(cellTableParam.getValue()));
                                } catch (Exception e) {
                                    employeeBean.setAmount(0.0);
                                }
                                break;
                            case "Name1":
                                employeeBean.setFio(cellTableParam.getValue());
                                break;
                        }
                    }
                    employeeBeanList.add(employeeBean);
                }
            }
        }
        return employeeBeanList;
    }

    public String getEnrollmentTypeBeanName() {
        return enrollmentTypeBeanName;
    }

    /**
     * Returns a string resource id for the message to show, or 0 when nothing blocks the action.
     * Only SIGN and SEND are checked, each with its own message, and both need a non-empty
     * RefPltID1 entry.
     */
    public int getErrorOfMissingRelatedDocs(DocumentAction action) {
        if (action == DocumentAction.SIGN) {
            if (getParamsInMap().get("RefPltID1") == null || getParamsInMap().get("RefPltID1").equals("")) {
                return R.string.document_action_salary_sign_related_doc_not_found;
            } else {
                return 0;
            }
        } else if (action == DocumentAction.SEND) {
            if (getParamsInMap().get("RefPltID1") == null || getParamsInMap().get("RefPltID1").equals("")) {
                return R.string.document_action_salary_send_related_doc_not_found;
            } else {
                return 0;
            }
        }
        return 0;
    }

    public String getFIO() {
        return getParamsInMap().get("FIO");
    }

    public String getFromAcc() {
        // Reads AccFrom, the same entry as getAccFrom.
        return getParamsInMap().get("AccFrom");
    }

    /**
     * Reads NaznSp, the same entry as getAssigmentList and getNaznText.
     */
    public String getFullNazn() {
        return getParamsInMap().get("NaznSp");
    }

    public String getIncomeType(){
        return getParamsInMap().get("Vid_dohoda");
    }

    public String getListDate() {
        return getParamsInMap().get("Date");
    }

    public String getListNo() {
        return getParamsInMap().get("N_sp");
    }

    /**
     * Reads N_poruch, the same entry as getNumPP and getOrderNo.
     */
    public String getMainNumber() {
        return getParamsInMap().get("N_poruch");
    }

    public String getMainPaymentId() {
        return getParamsInMap().get("RefPltID1");
    }

    public String getMfoFrom() {
        return getParamsInMap().get("MFO");
    }

    @Override
    public String getNaznText() {
        return getParamsInMap().get("NaznSp");
    }

    public String getNazn_9pp() {
        return nazn_9pp;
    }

    public String getNumPP() {
        return getParamsInMap().get("N_poruch");
    }

    public String getObligationPaymentId() {
        return getParamsInMap().get("RefPltID3");
    }

    public String getOrderDate() {
        return getParamsInMap().get("DateP");
    }

    public String getOrderNo() {
        return getParamsInMap().get("N_poruch");
    }

    public String getPeriod(){
        return getParamsInMap().get("Period");
    }

    public String getPhone() {
        return getParamsInMap().get("Tel");
    }

    @Override
    public String getReceiverName() {
        // Fills the resource format string with the Period entry through the application instance
        // from BMobileApp.requireInstance.
        return BMobileApp.requireInstance().getString(R.string.document_list_pay_self_period_format, getPeriod());
    }

    public int getReceiversCount() {
        // A missing or empty AccCount gives 0; any other text goes to Integer.parseInt, which
        // throws NumberFormatException when it is not a whole number.
        return !TextUtils.isEmpty(getParamsInMap().get("AccCount")) ? Integer.parseInt(getParamsInMap().get("AccCount")) : 0;
    }

    /**
     * Returns the stored table when one exists, so later changes to the parameters are not
     * reflected. Otherwise builds one TableObject per row of each table-type parameter from the
     * cells Npp1, Nch2, Name1 and Sum1, keeping Sum1 as text, and stores the list through setTable
     * before returning it; getParams must not be null on that first call.
     */
    public List<TableObject> getTableObjectList() {
        if (getTable() != null) {
            return getTable();
        }

        List<TableObject> tableObjectList = new ArrayList<>();
        for (DocumentParam documentParam : getParams()) {
            if (documentParam.isTableParam()) {
                for (RowTableParam rowTableParam : documentParam.getRows()) {
                    TableObject tableObject = new TableObject();
                    for (CellTableParam cellTableParam : rowTableParam.getCells()) {
                        switch (cellTableParam.getName()) {
                            case "Npp1":
                                tableObject.setNumber(cellTableParam.getValue());
                                break;
                            case "Nch2":
                                tableObject.setAccountNumber(cellTableParam.getValue());
                                break;
                            case "Name1":
                                tableObject.setUserName(cellTableParam.getValue());
                                break;
                            case "Sum1":
                                tableObject.setAmount(cellTableParam.getValue());
                                break;
                        }
                    }
                    tableObjectList.add(tableObject);
                }
            }
        }
        setTable(tableObjectList);
        return tableObjectList;
    }

    public boolean isObligationContain() {
        return isObligationContain;
    }

    public void setEnrollmentTypeBeanName(String enrollmentTypeBeanName) {
        this.enrollmentTypeBeanName = enrollmentTypeBeanName;
    }

    public void setNazn_9pp(String nazn_9pp) {
        this.nazn_9pp = nazn_9pp;
    }

    public void setObligationContain(boolean obligationContain) {
        isObligationContain = obligationContain;
    }

    @Override
    public String getTypeName() {
        return DOCUMENT_TYPE_NAME;
    }

    public String getTypeNameToDialog() {
        return DOCUMENT_TYPE_NAME_TO_DIALOG;
    }

}
