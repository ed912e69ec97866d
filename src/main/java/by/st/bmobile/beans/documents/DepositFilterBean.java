package by.st.bmobile.beans.documents;

import app.core.PeriodFilter;

import java.util.Date;

/**
 * Filter of the deposits list: the period the deposit's end date falls in and its currency
 * (0 for every currency).
 */
public class DepositFilterBean extends PeriodFilter {

    private int currCode;

    public DepositFilterBean(int periodType, Date startDate, Date endDate, int currCode) {
        super(periodType, startDate, endDate);
        this.currCode = currCode;
    }

    /**
     * A month up to today, every currency. With limitedByCurrentDay the month ends at the start of
     * today, otherwise at its last second.
     */
    public static DepositFilterBean newInstance(boolean limitedByCurrentDay) {
        DepositFilterBean filter = new DepositFilterBean(PERIOD_TYPE_MONTH, null, null, 0);
        filter.setPeriodType(PERIOD_TYPE_MONTH, limitedByCurrentDay);
        return filter;
    }

    public int getCurrCode() {
        return currCode;
    }

    public void setCurrCode(int currCode) {
        this.currCode = currCode;
    }
}
