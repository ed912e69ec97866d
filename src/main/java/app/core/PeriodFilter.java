/*
 * Date-range filter that holds a period type and start and end dates. Setting a preset period type
 * recomputes both dates from the current time. PERIOD_TYPE_OTHER keeps whatever dates were set by
 * hand. getPeriodName maps each type to a display string.
 */
package app.core;

import androidx.annotation.StringRes;

import by.st.vtb.business.R;

import java.util.Calendar;
import java.util.Date;

public abstract class PeriodFilter implements Cloneable {

	public static final int PERIOD_TYPE_TODAY = 0;
	public static final int PERIOD_TYPE_YESTERDAY = 1;
	public static final int PERIOD_TYPE_WEEK = 2;
	public static final int PERIOD_TYPE_MONTH = 3;
	public static final int PERIOD_TYPE_KVARTAL = 4;
	public static final int PERIOD_TYPE_OTHER = 5;

	public Date startDate;
	public Date endDate;
	public int periodType;

	public PeriodFilter(int periodType, Date startDate, Date endDate) {
		this.periodType = periodType;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	/**
	 * When reverseCalendar is false, the end is today at 23:59:59. When it is true, the end is
	 * today at 00:00:00. Milliseconds are not cleared in either case. Example: with WEEK and
	 * false, if today is the 15th, the range runs from the 8th at 00:00:00 to the 15th at
	 * 23:59:59.
	 */
	private void updateFilterForPeriodType(boolean reverseCalendar) {
		if(periodType != PERIOD_TYPE_OTHER) {
			Calendar c = Calendar.getInstance();
			if(reverseCalendar) {
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
			} else {
				c.set(Calendar.HOUR_OF_DAY, 23);
				c.set(Calendar.MINUTE, 59);
				c.set(Calendar.SECOND, 59);
			}
			// The clone is taken after the end time has been set and is then forced to midnight,
			// so the start always falls at the beginning of a day.
			Calendar c2 = (Calendar) c.clone();
			c2.set(Calendar.HOUR_OF_DAY, 0);
			c2.set(Calendar.MINUTE, 0);
			c2.set(Calendar.SECOND, 0);
			switch (periodType) {
			case PERIOD_TYPE_TODAY: {
				break;
			}
			case PERIOD_TYPE_YESTERDAY: {
				// Shifts both ends back one day, so YESTERDAY covers exactly the previous day.
				c.add(Calendar.DAY_OF_MONTH, -1);
				c2.add(Calendar.DAY_OF_MONTH, -1);
				break;
			}
			case PERIOD_TYPE_WEEK: {
				c2.add(Calendar.WEEK_OF_YEAR, -1);
				break;
			}
			case PERIOD_TYPE_MONTH: {
				c2.add(Calendar.MONTH, -1);
				break;
			}
			case PERIOD_TYPE_KVARTAL: {
				c2.add(Calendar.MONTH, -3);
				break;
			}
			}

			// The dates are assigned through the setters, so any subclass override of setEndDate
			// or setStartDate also takes effect here.
			setEndDate(c.getTime());
			setStartDate(c2.getTime());
		}
	}

	@Override
	public Object clone() {
		try {
			// This is a shallow copy, so the clone shares the same Date objects as the original.
			// Replacing a date through a setter affects only one copy.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public Date getEndDate() {
		return endDate;
	}

	@StringRes
    public int getPeriodString() {
        return getPeriodName(periodType);
    }

	@StringRes
    public static int getPeriodName(int periodType) {
        // Any unrecognized type falls through to the "other" string.
        switch (periodType) {
            case PERIOD_TYPE_TODAY:
                return R.string.filter_period_today;

            case PERIOD_TYPE_YESTERDAY:
                return R.string.filter_period_yesterday;

            case PERIOD_TYPE_WEEK:
                return R.string.filter_period_week;

            case PERIOD_TYPE_MONTH:
                return R.string.filter_period_month;

            case PERIOD_TYPE_KVARTAL:
                return R.string.filter_period_kvartal;

            default:
                return R.string.filter_period_other;
        }
    }

    public int getPeriodType() {
		return periodType;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Recomputes the dates right away for preset types; PERIOD_TYPE_OTHER leaves the dates
	 * unchanged.
	 */
	public void setPeriodType(int periodType, boolean reverseCalendar) {
		this.periodType = periodType;
		updateFilterForPeriodType(reverseCalendar);
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
