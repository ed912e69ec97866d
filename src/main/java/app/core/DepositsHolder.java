/*
 * Holds a list of deposit beans that is stored and returned by reference.
 */
package app.core;

import by.st.bmobile.beans.documents.DepositBean;

import java.util.List;

public class DepositsHolder {
    private List<DepositBean> deposits;
    private int totalCount;

    public List<DepositBean> getDeposits() {
        return deposits;
    }

    /**
     * Returns the stored list itself, the same reference that getDeposits returns.
     */
    public List<DepositBean> getDepositsCopy() {
        return deposits;
    }

    public void setDeposits(List<DepositBean> deposits) {
        this.deposits = deposits;
    }
}
