/*
 * Extends the period filter with a user and an action category for the audit list, where 0 in
 * either field stands for all. Equality and hashing look only at the period fields, the user id
 * and the category type, so two filters that differ only in their display names are equal.
 */
package by.st.bmobile.beans.audit;

import android.content.res.Resources;

import by.st.vtb.business.R;

import app.core.PeriodFilter;

import java.util.Calendar;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

public class AuditFilterBean extends PeriodFilter {
    public static final long USER_ID_ALL = 0L;
    public static final int CATEGORY_TYPE_ALL = 0;

    @Getter
    @Setter
    private long userId;
    @Getter
    @Setter
    private String userName;

    @Getter
    @Setter
    private int categoryType;
    @Getter
    @Setter
    private String categoryName;


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuditFilterBean)) return false;

        AuditFilterBean that = (AuditFilterBean) o;

        if (getPeriodType() != that.getPeriodType()) return false;
        if (getUserId() != that.getUserId()) return false;
        if (getCategoryType() != that.getCategoryType()) return false;
        // Dates are compared with null handled on either side: two null start dates are equal, but
        // one null and one set date are not.
        if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null)
            return false;
        return !(getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null);

    }

    @Override
    public int hashCode() {
        int result = getPeriodType();
        result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
        result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
        // Folds the 64-bit user id into 32 bits by XORing its high and low halves; USER_ID_ALL,
        // which is 0, adds nothing.
        result = 31 * result + (int) (getUserId() ^ (getUserId() >>> 32));
        result = 31 * result + getCategoryType();
        return result;
    }

    public AuditFilterBean(int periodType, Date startDate, Date endDate, long userId, String userName, int categoryType, String categoryName) {
        super(periodType, startDate, endDate);
        this.userId = userId;
        this.userName = userName;
        this.categoryType = categoryType;
        this.categoryName = categoryName;
    }

    /**
     * Builds a filter for today from 00:00:00 to 23:59:59, with both user and category set to all
     * and the labels taken from string resources.
     */
    public static AuditFilterBean createDefaultFilter(Resources resources){
        Calendar calendarTo = Calendar.getInstance();
        calendarTo.set(Calendar.HOUR_OF_DAY, 23);
        calendarTo.set(Calendar.MINUTE, 59);
        calendarTo.set(Calendar.SECOND, 59);

        // Cloning keeps both ends on the same day, whereas a second getInstance call just after
        // midnight could give a different date.
        Calendar calendarFrom = (Calendar)calendarTo.clone();
        calendarFrom.set(Calendar.HOUR_OF_DAY,0);
        calendarFrom.set(Calendar.MINUTE, 0);
        calendarFrom.set(Calendar.SECOND, 0);

        return new AuditFilterBean(
                0,
                calendarFrom.getTime(),
                calendarTo.getTime(),
                USER_ID_ALL,
                resources.getString(R.string.audit_filter_users_all),
                CATEGORY_TYPE_ALL,
                resources.getString(R.string.audit_filter_actions_all));
    }
}
