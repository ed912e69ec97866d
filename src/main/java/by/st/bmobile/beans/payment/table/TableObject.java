/*
 * Plain mutable holder for one table row of a payment: number, amount, account number, user name
 * and its list of cells. TableObject$$Parcelable moves it through a Parcel by way of these getters
 * and setters.
 */
package by.st.bmobile.beans.payment.table;

import java.util.List;

public class TableObject {

    /**
     * Public string keys offered to other code; nothing in this class reads them.
     */
    public static final String TABLE_PARAM_KEY_NUMBER = "Npp1";
    public static final String TABLE_PARAM_KEY_AMOUNT = "Sum1";
    public static final String TABLE_PARAM_KEY_ACC_NUMBER = "Nch2";
    public static final String TABLE_PARAM_KEY_USERNAME = "Name1";

    private String accountNumber;
    private String number;
    private String amount;
    /**
     * May be null; the parcel wrapper keeps null and an empty list distinct.
     */
    private List<Cell> cellList;
    private String userName;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public List<Cell> getCellList() {
        return cellList;
    }

    public String getNumber() {
        return number;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCellList(List<Cell> cellList) {
        // Stores the caller's list reference as-is, so later changes to that list show through
        // this object.
        this.cellList = cellList;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
