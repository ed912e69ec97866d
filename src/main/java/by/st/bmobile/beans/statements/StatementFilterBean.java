/*
 * Statement search filter that adds an account to the period type and date range held by
 * PeriodFilter. createDefaultFilter builds the starting filter, and equals and hashCode both cover
 * all four values, treating two nulls as a match, so equal filters also hash alike.
 */
package by.st.bmobile.beans.statements;

import app.core.PeriodFilter;

import java.util.Calendar;
import java.util.Date;

/**
 * Объект, реализующий фильтр поиска для выписки
 *
 */
public class StatementFilterBean extends PeriodFilter {

    /**
     * Признак выбора всех счетов для отображения
     */
    public static final int STATEMENT_ACCOUNT_ALL = 0;

    /**
     * Сдвиг начала периода по умолчанию, в месяцах
     */
    private static final int DEFAULT_PERIOD = -1;

    private String account;

    public StatementFilterBean(int periodType, Date startDate, Date endDate, String account) {
        super(periodType, startDate, endDate);
        this.account = account;
    }

    /**
     * Builds a filter with period type 3 and no account, ending at 23:59:59 today and starting at
     * 00:00:00 on the same day one month earlier. For example, a call on the 15th gives a range
     * from the 15th of the previous month to today. Calendar.add clamps a missing day, so a call
     * on the 31st after a 30-day month starts on the 30th. Milliseconds are never reset, so both
     * dates keep those of the moment of the call.
     */
    public static StatementFilterBean createDefaultFilter() {
        Calendar cEndDate = Calendar.getInstance();
        cEndDate.set(Calendar.HOUR_OF_DAY, 23);
        cEndDate.set(Calendar.MINUTE, 59);
        cEndDate.set(Calendar.SECOND, 59);

        Calendar cStartDate = (Calendar) cEndDate.clone();
        cStartDate.set(Calendar.HOUR_OF_DAY, 0);
        cStartDate.set(Calendar.MINUTE, 0);
        cStartDate.set(Calendar.SECOND, 0);
        cStartDate.add(Calendar.MONTH, DEFAULT_PERIOD);

        return new StatementFilterBean(3, cStartDate.getTime(), cEndDate.getTime(), null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StatementFilterBean)) return false;

        StatementFilterBean that = (StatementFilterBean) o;

        // Each nullable value matches when both sides are null or when they are equal, so a null
        // account equals only another null account.
        return getPeriodType() == that.getPeriodType()
                && !(getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null)
                && !(getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null)
                && !(getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null);

    }

    public String getAccount() {
        return account;
    }

    @Override
    public int hashCode() {
        int result = getPeriodType();
        result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
        result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
        result = 31 * result + (getAccount() != null ? getAccount().hashCode() : 0);
        return result;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
