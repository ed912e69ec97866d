/*
 * Holds the deal list filter: an operation type and a status on top of the period type and date
 * range kept by PeriodFilter. createDefaultFilter builds the starting filter, which covers one
 * month back from today's midnight. equals and hashCode compare filters across all five values.
 * The setters change only operation type and status; period and dates stay as set through the
 * constructor.
 */
package by.st.bmobile.beans.documents;

import by.st.bmobile.beans.analytics.AnalyticItemBean;
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType;

import app.core.PeriodFilter;

import java.util.Calendar;
import java.util.Date;

public class DealFilterBean extends PeriodFilter {

    private static final int DEFAULT_PERIOD = -1;

    /**
     * Shared default status; because equals compares statuses by reference, default filters match
     * on status only while they hold this same instance.
     */
    public static final AnalyticItemBean STATUS_ALL_DEALS = new AnalyticItemBean(0, "Все статусы");

    private OperationType operationType;

    private AnalyticItemBean status;

    public DealFilterBean(OperationType operationType,
                          AnalyticItemBean status,
                          int period,
                          Date startDate,
                          Date endDate) {
        super(period, startDate, endDate);
        this.operationType = operationType;
        this.status = status;
    }

    /**
     * Ends at today's midnight and starts one calendar month earlier. A call at 14:30 on the 15th
     * gives an end of the 15th at 00:00:00.000 and a start of the 15th of the previous month at
     * 00:00. Called on the 31st, Calendar.add clamps the start to the last day of a shorter month.
     */
    public static DealFilterBean createDefaultFilter() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final Date endDate = calendar.getTime();

        Calendar startCalendar = (Calendar) calendar.clone();
        // The clone already carries the zeroed time, so only the month shift changes it.
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.add(Calendar.MONTH, -1);
        final Date startDate = startCalendar.getTime();

        return new DealFilterBean(OperationType.ALL, STATUS_ALL_DEALS, PERIOD_TYPE_MONTH, startDate, endDate);
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public AnalyticItemBean getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o ) return true;
        if (!(o instanceof DealFilterBean)) return false;

        DealFilterBean that = (DealFilterBean) o;

        // Status is compared by identity: two distinct AnalyticItemBean objects with the same
        // contents make the filters unequal.
        if (getOperationType() != that.getOperationType()) return false;
        if (getPeriodType() != that.getPeriodType()) return false;
        if (getStatus() != that.getStatus()) return false;
        if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null)
            return false;
        return getEndDate() != null ? getEndDate().equals(that.getEndDate()) : that.getEndDate() == null;

    }

    @Override
    public int hashCode() {
        // Starts from the enum ordinal and mixes in each field with the usual multiplier of 31;
        // operationType and status are read without null checks, so both must be set before
        // hashing.
        int result = getOperationType().ordinal();
        result = 31 * result + getPeriodType();
        result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
        result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
        result = 31 * result + getStatus().toString().hashCode();
        return result;
    }

    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }

    public void setStatus(AnalyticItemBean status) {
        this.status = status;
    }

}
