/*
 * Holds one document's data for display: status, amount, currency, account, arrival date and a
 * list of named parameters, one of which may carry a payment table. wrapBean turns a plain bean
 * into a type-specific subclass picked from its numeric type by copying every field.
 * convertParamsInMap and getParamsFromMap translate between the params list and the pair
 * paramsInMap plus table, using the cell names Npp1, Name1, Nch2 and Sum1 on both sides. The
 * status color and icon, the pattern matchers, the payment-type classifier and the date ordering
 * are helpers built on these fields.
 */
package by.st.bmobile.beans.documents;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.enumes.documents.DocumentParamType;
import by.st.bmobile.enumes.documents.DocumentStatusForSort;
import by.st.vtb.business.R;

import app.core.DocumentSortable;
import app.core.ReceiverAccountHolder;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DocumentBean implements Comparable<DocumentBean>, DocumentSortable {
    private long id;
    private boolean isVal;
    private int type;
    private String typeName;
    @Expose(deserialize = false)
    private List<TableObject> table;
    /**
     * Stored value carried through wrapBean and parcels; getColorByStatus and getIconByStatus
     * ignore it and recompute the status through getStatusForSort.
     */
    @Expose(deserialize = false)
    private DocumentStatusForSort documentStatusForSort;
    private Date dateTimeIn;
    private int lastStatus;
    private String lastStatusName;
    private String account;
    private double amount;
    private int currCode;
    private String currIso;
    private int enabledSignType;
    private List<DocumentParam> params;

    /**
     * Starts as an empty map so getParamsFromMap works on a fresh bean; convertParamsInMap
     * replaces it, and setParamsInMap can put null here.
     */
    @Expose(deserialize = false)
    private Map<String, String> paramsInMap = new HashMap<>();

    private List<String> actions;
    private String answer;
    /**
     * Boxed so that absence is null, which the parcel format encodes with its own marker.
     */
    private Integer signType;
    private int signGroupCode;


    /**
     * Type 61000 yields DocumentPaySelfBean, 18 yields DocumentValBean, and every other code is
     * passed to RenderManager.newBeanByType; only the instance is created here, and wrapBean fills
     * the fields.
     */
    @NonNull
    private static DocumentBean initDocument(int typeCode) {
        DocumentBean bean;
        switch (typeCode) {
            case 61000:
                bean = new DocumentPaySelfBean();
                break;
            case 18:
                bean = new DocumentValBean();
                break;

            default:
                bean = RenderManager.newBeanByType(typeCode);
                break;
        }
        return bean;
    }

    /**
     * Lists and the map are assigned by reference, so the wrapper and the source share the same
     * params, actions, table and paramsInMap objects, and a change through one shows in the other.
     */
    public static DocumentBean wrapBean(DocumentBean document) {
        DocumentBean result = initDocument(document.type);
        result.setId(document.id);
        result.setVal(document.isVal);
        result.setType(document.type);
        result.setTable(document.table);
        result.setTypeName(document.typeName);
        result.setLastStatus(document.lastStatus);
        result.setLastStatusName(document.lastStatusName);
        result.setDocumentStatusForSort(document.documentStatusForSort);
        result.setDateTimeIn(document.dateTimeIn);
        result.setAccount(document.account);
        result.setAmount(document.amount);
        result.setCurrCode(document.currCode);
        result.setCurrIso(document.currIso);
        result.setEnabledSignType(document.enabledSignType);
        result.setSignType(document.getSignType());
        result.setSignGroupCode(document.signGroupCode);
        result.setAnswer(document.answer);
        result.setActions(document.actions);
        result.setParams(document.params);
        result.setParamsInMap(document.paramsInMap);
        return result;
    }

    /**
     * Rebuilds paramsInMap from scratch, storing each non-table param as name to value; a later
     * param with the same name overwrites an earlier one. A table param becomes TableObject rows
     * only while table is still null, so only the first one is used and an existing table is kept.
     * If params is null or empty, the map ends up empty and table is untouched.
     */
    public void convertParamsInMap() {
        this.paramsInMap = new HashMap<>();
        if (this.params != null && !this.params.isEmpty()) {
            String name;
            for (DocumentParam p : this.params) {
                if (!p.isTableParam())
                    paramsInMap.put(p.getName(), p.getValue());
                else if (table == null) {
                    table = new ArrayList<>();
                    for (RowTableParam row : p.getRows()) {
                        TableObject tableObject = new TableObject();
                        for (CellTableParam cell : row.getCells()) {
                            name = cell.getName();
                            // Cells with any other name are skipped; a null cell name would make
                            // this String switch throw NullPointerException.
                            switch (name) {
                                case "Npp1":
                                    tableObject.setNumber(cell.getValue());
                                    break;
                                case "Name1":
                                    tableObject.setUserName(cell.getValue());
                                    break;
                                case "Nch2":
                                    tableObject.setAccountNumber(cell.getValue());
                                    break;
                                case "Sum1":
                                    tableObject.setAmount(cell.getValue());
                                    break;
                            }
                        }
                        table.add(tableObject);
                    }
                }
            }
        }
    }

    //Проверяет поле на соответствие паттерну
    public boolean matchField(String field, Pattern pattern) {
        // A null field is matched as the empty string, so a pattern that accepts empty text, such
        // as ^$, still succeeds.
        if (null == field) {
            field = "";
        }
        Matcher matcher = pattern.matcher(field);
        // find() accepts a match anywhere: the pattern abc matches xxabcyy, whereas matches()
        // would need the whole string.
        return matcher.find();
    }

    public boolean matchesReceiverName(Pattern p) {
        // getReceiverName returns null in this class, so unless a subclass overrides it the search
        // runs on an empty string.
        return matchField(getReceiverName(), p);
    }

    public boolean matchesNaznText(Pattern p) {
        return matchField(getNaznText(), p);
    }

    /**
     * These base versions return null; matchField treats that as empty text.
     */
    public String getDocNum() {
        return null;
    }

    public String getDocCreationDate() {
        return null;
    }

    public String getReceiverName() {
        return null;
    }

    public String getNaznText() {
        return null;
    }


    public String getAccount() {
        return account;
    }

    /**
     * Empty string unless this object also implements ReceiverAccountHolder, in which case its
     * receiver account is returned as it is, possibly null.
     */
    public String getAccountNumber() {
        String result = "";
        if (this instanceof ReceiverAccountHolder) {
            ReceiverAccountHolder holder = (ReceiverAccountHolder) this;
            String receiverAccount = holder.getReceiverAccount();
            result = receiverAccount;
        }
        return result;
    }

    public List<String> getActions() {
        return actions;
    }

    public double getAmount() {
        return amount;
    }

    public String getAnswer() {
        return answer;
    }

    @ColorInt
    public int getColorByStatus(Context context) {
        int colorRes;

        // Switches on the status recomputed from lastStatus and enabledSignType, not on the stored
        // documentStatusForSort; statuses not listed get the process color.
        switch (getStatusForSort()) {

            case READY_TO_SEND:
            case NEED_MY_SIGN:
            case NEED_ADDITIONAL_SIGN:
            case PREPARED:
            case PREPARE_CONTROL:
                colorRes = R.color.bmobile_color_primary;
                break;
            case SPENDED:
                colorRes = R.color.bmobile_color_positive_text;
                break;
            case REJECTED:
            case NOT_PREPARE_CONTROL:
                colorRes = R.color.bmobile_color_negative;
                break;
            case DEPOSIT:
                colorRes = R.color.bmobile_color_gray_1;
                break;
            default:
                colorRes = R.color.bmobile_color_process_medium;
        }

        // Turns the resource id into a packed ARGB color through the given context.
        return context.getResources().getColor(colorRes);
    }

    public int getCurrCode() {
        return currCode;
    }

    public String getCurrIso() {
        return currIso;
    }

    public Date getDateTimeIn() {
        return dateTimeIn;
    }

    public DocumentStatusForSort getDocumentStatusForSort() {
        return documentStatusForSort;
    }

    public int getEnabledSignType() {
        return enabledSignType;
    }

    @DrawableRes
    public int getIconByStatus() {
        int drawableRes;

        // Uses the same recomputed status as getColorByStatus; PREPARED shares the sign icon with
        // the two signing states, and any unlisted status gets ic_others.
        switch (getStatusForSort()) {

            case NEED_MY_SIGN:
            case NEED_ADDITIONAL_SIGN:
                drawableRes = R.drawable.ic_doc_sign;
                break;
            case READY_TO_SEND:
                drawableRes = R.drawable.ic_doc_send;
                break;
            case PREPARED:
                drawableRes = R.drawable.ic_doc_sign;
                break;
            case SPENDED:
                drawableRes = R.drawable.ic_doc_accept;
                break;
            case PREPARE_CONTROL:
                drawableRes = R.drawable.ic_previosly_accepted;
                break;
            case REJECTED:
            case NOT_PREPARE_CONTROL:
                drawableRes = R.drawable.ic_doc_delete;
                break;
            case DEPOSIT:
                drawableRes = R.drawable.ic_depo;
                break;
            default:
                drawableRes = R.drawable.ic_others;
        }

        return drawableRes;
    }

    public long getId() {
        return id;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    public String getLastStatusName() {
        return lastStatusName;
    }

    public List<DocumentParam> getParams() {
        return params;
    }

    /**
     * Inverse of convertParamsInMap: each map entry becomes a PARAM with no rows, and a non-null
     * table adds one TABLE param named _Table whose rows carry the four cells in a fixed order.
     * Entries follow HashMap iteration order, not the order of any earlier list. The result also
     * replaces params. paramsInMap must be non-null here.
     */
    public List<DocumentParam> getParamsFromMap() {
        List<DocumentParam> res = new ArrayList<>();
        for (Map.Entry<String, String> entry : this.paramsInMap.entrySet()) {
            res.add(new DocumentParam(entry.getKey(), DocumentParamType.PARAM, entry.getValue(), null));
        }
        if (getTable() != null) {
            List<RowTableParam> resTable = new ArrayList<>();
            for (TableObject tableObject : getTable()) {
                List<CellTableParam> cells = new ArrayList<>();
                cells.add(new CellTableParam("Npp1", tableObject.getNumber()));
                cells.add(new CellTableParam("Name1", tableObject.getUserName()));
                cells.add(new CellTableParam("Nch2", tableObject.getAccountNumber()));
                cells.add(new CellTableParam("Sum1", tableObject.getAmount()));
                resTable.add(new RowTableParam(cells));
            }
            res.add(new DocumentParam("_Table", DocumentParamType.TABLE, null, resTable));
        }
        this.params = res;
        return res;
    }

    public Map<String, String> getParamsInMap() {
        return paramsInMap;
    }

    public int getPaymentType() {
        // Classifies by getAccountNumber, which is empty for beans that are not a
        // ReceiverAccountHolder, so those give 7.
        return getPaymentType(getAccountNumber());
    }

    public int getSignGroupCode() {
        return signGroupCode;
    }

    public Integer getSignType() {
        return signType;
    }

    public DocumentStatusForSort getStatusForSort() {
        // The second argument is true when enabledSignType is zero or more.
        return DocumentStatusForSort.getByStatus(getLastStatus(), enabledSignType >= 0);
    }

    public List<TableObject> getTable() {
        return table;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isVal() {
        return isVal;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCurrCode(int currCode) {
        this.currCode = currCode;
    }

    public void setCurrIso(String currIso) {
        this.currIso = currIso;
    }

    public void setDateTimeIn(Date dateTimeIn) {
        this.dateTimeIn = dateTimeIn;
    }

    public void setDocumentStatusForSort(DocumentStatusForSort documentStatusForSort) {
        this.documentStatusForSort = documentStatusForSort;
    }

    public void setEnabledSignType(int enabledSignType) {
        this.enabledSignType = enabledSignType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public void setLastStatusName(String lastStatusName) {
        this.lastStatusName = lastStatusName;
    }

    public void setParams(List<DocumentParam> params) {
        this.params = params;
    }

    public void setParamsInMap(Map<String, String> params) {
        this.paramsInMap = params;
    }

    public void setSignGroupCode(int signGroupCode) {
        this.signGroupCode = signGroupCode;
    }

    public void setSignType(Integer signType) {
        this.signType = signType;
    }

    public void setTable(List<TableObject> table) {
        this.table = table;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setVal(boolean isVal) {
        this.isVal = isVal;
    }

    /**
     * Looks at the account text from index 8 on. Null or empty gives 7, a length of 8 or less
     * gives 0, a tail starting with 3600 or 3602 gives 2, one of the listed prefixes gives 1, and
     * anything else gives 0. For example, an account whose characters after the first eight begin
     * with 3602 returns 2, and one whose tail begins with 2500 returns 0.
     */
    public static int getPaymentType(@NonNull String accountNumber) {
        if (accountNumber != null && !accountNumber.isEmpty()) {
            String trimedAccount;
            if (accountNumber.length() > 8) {
                trimedAccount = accountNumber.substring(8);
                if (trimedAccount.startsWith("3600")
                        || trimedAccount.startsWith("3602")) {
                    return 2;
                } else if (trimedAccount.startsWith("3014")
                        || trimedAccount.startsWith("3104")
                        || trimedAccount.startsWith("3114")
                        || trimedAccount.startsWith("3124")
                        || trimedAccount.startsWith("3134")
                        || trimedAccount.startsWith("3154")
                        || trimedAccount.startsWith("3164")
                        || trimedAccount.startsWith("3174")
                        || trimedAccount.startsWith("3404")
                        || trimedAccount.startsWith("3414")
                        || trimedAccount.startsWith("3424")
                        || trimedAccount.startsWith("24")
                        || trimedAccount.startsWith("3812")) {
                    return 1;
                } else if (trimedAccount.startsWith("2")
                        || trimedAccount.startsWith("3")
                        || trimedAccount.startsWith("8")
                        || trimedAccount.startsWith("6")) {
                    return 0;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 7;
        }
    }

    @Override
    public int compareTo(@NonNull DocumentBean another) {
        // The operands are swapped so that sorting puts the newest first: if this date is later,
        // another's date compares lower, the result is negative and this bean sorts earlier. Both
        // dateTimeIn values must be non-null.
        return another.dateTimeIn.compareTo(dateTimeIn);
    }

}
