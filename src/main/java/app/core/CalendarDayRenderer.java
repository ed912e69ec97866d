/*
 * Draws one calendar day cell: a circle behind the selected day, a small event dot under the other
 * days that have events, and the day number, whose weight and color depend on the day's state.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

public class CalendarDayRenderer extends DayView {

    public CalendarDayRenderer(Context context, AttributeSet attrs, CalendarSettings calendarSettings) {
        super(context, attrs, calendarSettings);
    }

    @Override
    public void drawDay(Canvas canvas, int year, int month, int day, int paintX, int paintY, int dayWidth, int dayHeight, int dayGapX, int dayGapY) {
        // The selection circle is centered a third of the static day height above the text
        // baseline.
        if (selectedDay == day) {
            canvas.drawCircle(paintX, paintY - DayView.dayHeight / 3, selectedRadius, circlePaint);
        }

        // The event dot and bold weight go only to event days that are not selected. Every other
        // day starts out with normal weight.
        if (hasEvent(year, month, day) && selectedDay != day) {
            canvas.drawCircle(paintX, paintY + DayView.dayHeight - DayView.eventOffset, DayView.eventRadius, circlePaint);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        } else {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));

        }

        // The color is chosen in this order: special day, then selected day (made bold), then
        // highlighted day when highlighting is on, then event or default color. A selected special
        // day therefore gets the special color with normal weight.
        if(dateHelper.isSpecialDay(year,month,day)){
            textPaint.setColor(specialColor);
        }else if (selectedDay == day) {
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            textPaint.setColor(selectedTextColor);
        } else if (highlightEnabled && highlightedDay == day) {
            textPaint.setColor(highlightColor);
        } else {
            textPaint.setColor(hasEvent(year, month, day) ? eventColor : defaultColor);
        }


        // The number is formatted with the date helper's locale, so its digits follow that locale.
        canvas.drawText(String.format(dateHelper.getLocale(), "%d", day), paintX, paintY, textPaint);
    }
}
