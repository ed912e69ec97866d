/*
 * Two employee sources, dictionary with code 0 and new with code 1, exposed as
 * StatusUtilClass.IStatus for code-to-label lookups.
 */
package by.st.bmobile.enumes.documents;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

public enum EmployeeType implements StatusUtilClass.IStatus {
    DICTIONARY(0, R.string.salary_type_employee_dictionary),
    NEW(1, R.string.salary_type_employee_new);

    private int code;
    @StringRes
    private int statusText;
    /**
     * Never assigned here, so getAlowedStatuses returns null for both constants.
     */
    private StatusUtilClass.IStatus[] alowedStatuses;

    EmployeeType(int code, int statusText) {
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
