package app.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Adapter for list of months, that contains given period; can switch between days.
 */
public abstract class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> implements
        Service2.OnDayClickListener {
    /**
     * Shared ProcessorConfig settings
     */
    public final ProcessorConfig settings;

    /**
     * Selected day
     */
    public DayDate selectedDate;

    /**
     * resetToday runs before settings are read, so selectedDate already holds today if
     * getSelectedDay yields nothing newer.
     */
    public MonthAdapter(ProcessorConfig settings) {
        this.settings = settings;

        resetToday();
        setSelectedDate(settings.getSelectedDay());

        // We generate an unique Id for each view in the adapter. A view is
        // generated for each month in the give range.
        setHasStableIds(true);
    }

    /**
     * Null days are ignored, so a click outside any day changes nothing.
     */
    @Override
    public void onDayClick(Service2 simpleMonthView, DayDate day) {
        if (day != null) {
            onDateClick(day);
        }
    }

    /**
     * Resets the selected date to today.
     */
    public void resetToday() {
        selectedDate = new DayDate(System.currentTimeMillis(), settings.getTimeZone());
    }

    @Override
    public void onBindViewHolder(@NonNull MonthViewHolder holder, int position) {
        // Every bind passes the current selection, so the highlight follows setSelectedDate after
        // a rebind.
        holder.bindMonth(position, settings, selectedDate);
    }

    @NonNull
    @Override
    public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Service2 v = createDayView(parent.getContext());
        // Set up the new view to fill the parent.
        android.widget.AbsListView.LayoutParams params =
                new android.widget.AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                        android.widget.AbsListView.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(params);
        v.setClickable(true);
        v.setOnDayClickListener(this);

        return new MonthViewHolder(v);
    }

    /**
     * Called when the user clicks on a day
     *
     * @param date The date that was clicked
     */
    public void onDateClick(DayDate date) {
        // Settings hear about the click before the adapter updates its own selection and redraws.
        settings.onDayClicked();
        settings.onDateSelected(date.year, date.month, date.day);

        setSelectedDate(date);
    }

    public void setSelectedDate(DayDate selectedDate) {
        this.selectedDate = selectedDate;
        // Rebinds all months, because both the old and the new selected day may be on screen.
        notifyDataSetChanged();
    }

    /**
     * Returns number of months between start date and end date, both included
     *
     * @return number of months
     */
    @Override
    public int getItemCount() {
        Calendar endDate = settings.getEndDate();
        Calendar startDate = settings.getStartDate();
        // Months are counted on a year*12+month scale with zero-based Calendar.MONTH. Nov 2023 to
        // Feb 2024 gives 24289 - 24286 + 1 = 4.
        final int count =
                (endDate.get(Calendar.YEAR) * 12 + endDate.get(Calendar.MONTH))
                        - (startDate.get(Calendar.YEAR) * 12 + startDate.get(Calendar
                        .MONTH)) + 1;

        return count;
    }

    /**
     * Creates the view that shows a single month
     *
     * @param context instance of {@link Context}
     */
    public abstract Service2 createDayView(Context context);

    @Override
    public long getItemId(int position) {
        // The position is the id, which matches setHasStableIds because each position is always
        // the same month.
        return position;
    }

    /**
     * ViewHolder wrapper for {@link Service2}, that allows to reuse instances during scrolling
     */
    public static class MonthViewHolder extends RecyclerView.ViewHolder {
        public MonthViewHolder(Service2 itemView) {
            super(itemView);
        }

        public void bindMonth(int position, ProcessorConfig settings, DayDate selectedDate) {
            // Example: a start month of 10 (November) with position 3 gives 13 % 12 = 1
            // (February). The year offset is 13 / 12 = 1, added to getStartYear.
            int month = (settings.getStartDate().get(Calendar.MONTH) + (position)) % 12;
            int year = (position + settings.getStartDate().get(Calendar.MONTH)) / 12 +
                    settings.getStartYear();
            // -1 means no day in this month is highlighted.
            int selectDay = isSameMonth(selectedDate, year, month) ? selectedDate.day : -1;

            ((Service2) this.itemView).setMonthParams(selectDay, year, month, settings.getFirstDayOfWeek());
            this.itemView.invalidate();
        }

        public final boolean isSameMonth(DayDate date, int year, int month) {
            return date.year == year && date.month == month;
        }
    }

    public static class DayDate {
        public TimeZone timeZone;

        public int year;
        public int month;
        public int day;

        public Calendar calendar;

        public DayDate(int year, int month, int day, TimeZone timeZone) {
            this.timeZone = timeZone;

            set(year, month, day);
        }

        public DayDate(long millis, TimeZone timeZone) {
            this.timeZone = timeZone;
            setMillis(millis);
        }

        public DayDate(TimeZone timeZone) {
            this.timeZone = timeZone;
            setMillis(System.currentTimeMillis());
        }

        /**
         * This constructor copies only the fields; calendar stays null until setMillis is called.
         */
        public DayDate(Calendar date, TimeZone timeZone) {
            this.timeZone = timeZone;

            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        }

        /**
         * Copies only year, month and day; timeZone and calendar stay this object's own.
         */
        public void copyFrom(DayDate other) {
            year = other.year;
            month = other.month;
            day = other.day;
        }

        public void set(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public final void setMillis(long timeInMillis) {
            // The calendar is made once, lazily, in this date's timeZone and reused by later
            // calls.
            if (calendar == null) {
                calendar = Calendar.getInstance(timeZone);
            }

            calendar.setTimeInMillis(timeInMillis);

            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }
}
