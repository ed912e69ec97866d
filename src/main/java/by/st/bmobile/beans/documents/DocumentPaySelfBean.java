/*
 * A payment document whose values mostly come from DocumentBean's string parameter map, looked up
 * by fixed keys. A key that is absent makes the getter return null. The class also turns
 * table-type parameters into TableObject rows and computes a commission from the amount and a
 * percentage parameter. The map getters call getParamsInMap() without a null check, so they expect
 * the map to be set.
 */
package by.st.bmobile.beans.documents;

import android.text.TextUtils;

import by.st.bmobile.beans.payment.table.TableObject;

import app.core.AmountFormatter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds nothing to DocumentBean's state; every extra value is read from the inherited parameter map
 * or the parameter list.
 */
public class DocumentPaySelfBean extends DocumentBean {

    public static final int DOCUMENT_TYPE_PAY_SELF_NOT_USED = 61000;

    public DocumentPaySelfBean() {
    }

    /**
     * Получить основной номер сводного
     */
    public String getMainNumber() {
        return getParamsInMap().get("N_poruch");
    }

    /**
     * Получить номер договора
     */
    public String getContract() {
        return getParamsInMap().get("ContractNum");
    }



    /**
     * Получить номер платежа комиссии
     */
    public String getCommissNumber() {
        return getParamsInMap().get("CommisPPNum");
    }

    /**
     * Получить количество получателей
     */
    public int getReceiversCount() {
        // An absent or empty "AccCount" gives 0. Any other text must parse as an int, or
        // NumberFormatException is thrown.
        return !TextUtils.isEmpty(getParamsInMap().get("AccCount")) ? Integer.parseInt(getParamsInMap().get("AccCount")) : 0;
    }

    /**
     * Получить период сводного платежа
     */
    public String getPeriod() {
        return getParamsInMap().get("Period");
    }

    /**
     * Получить вид дохода
     */
    public String getVidDohoda() {
        return getParamsInMap().get("Vid_dohoda");
    }

    /**
     * Получить процент комиссии
     */
    public String getCommissionPercent() {
        return getParamsInMap().get("CommisPPPerc");
    }

    /**
     * Посчитать сумму комиссии
     */
    public String calculateCommission() {
        // The percentage is applied to the amount. For example, amount 1500 with "CommisPPPerc" =
        // "2.5" gives 15 * 2.5 = 37.5 before formatting. A missing percent makes
        // Double.parseDouble throw.
        double amount = (getAmount() / 100) * Double.parseDouble(getCommissionPercent());
        return AmountFormatter2.formatAmount(amount, 2, 2);
    }

    /**
     * Получить ИД основного платежа
     */
    public String getMainPaymentId() {
        return getParamsInMap().get("RefPltID1");
    }

    /**
     * Получить ИД платежа для начисления комиссии
     */
    public String getCommissionPaymentId() {
        return getParamsInMap().get("RefPltID2");
    }

    /**
     * Makes one TableObject for each row of each table parameter and skips parameters that are not
     * tables. Cells whose names match none of the cases are ignored. A row with no matching cells
     * still adds an empty TableObject, and if a name repeats within a row, the last cell wins.
     */
    public List<TableObject> getTableObjectList() {
        List<TableObject> objectList = new ArrayList<>();

        for (DocumentParam param : getParams()) {
            if (param.isTableParam()) {
                for (RowTableParam rowTableParam : param.getRows()) {
                    TableObject o = new TableObject();
                    for (CellTableParam cell : rowTableParam.getCells()) {
                        // A switch on a String throws NullPointerException when the cell name is
                        // null.
                        switch (cell.getName()) {
                            case "Npp1":
                                o.setNumber(cell.getValue());
                                break;
                            case "Name1":
                                o.setUserName(cell.getValue());
                                break;
                            case "Nch2":
                                o.setAccountNumber(cell.getValue());
                                break;
                            case "Sum1":
                                o.setAmount(cell.getValue());
                                break;
                        }
                    }
                    objectList.add(o);
                }
            }
        }

        return objectList;
    }

    @Override
    public String getDocCreationDate() {
        // Overridden so the creation date and number come from the parameter map instead of
        // DocumentBean's own logic.
        return getParamsInMap().get("Date");
    }

    @Override
    public String getDocNum() {
        return getParamsInMap().get("N_sp");
    }

}
