/*
 * Deposit actions, replenishment with code 2 and withdrawal with code 3, exposed as
 * StatusUtilClass.IStatus so the StatusUtilClass helpers can turn a code into its label.
 */
package by.st.bmobile.enumes.documents;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

public enum DepositActionType implements StatusUtilClass.IStatus {
    REPLENISHMENT(2, R.string.deposit_action_full),
    WITHDRAWALL(3, R.string.deposit_action_dish);

    private int code;
    @StringRes
    private int statusText;
    /**
     * Never assigned here, so getAlowedStatuses returns null for both constants.
     */
    private StatusUtilClass.IStatus[] alowedStatuses;

    DepositActionType(int code, int statusText) {
        this.code = code;
        this.statusText = statusText;
    }

    @Override
    public StatusUtilClass.IStatus[] getAlowedStatuses() {
        return alowedStatuses;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public int getStatusText() {
        return statusText;
    }
}
