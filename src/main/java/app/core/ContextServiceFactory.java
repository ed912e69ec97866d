/*
 * A MonthAdapter whose day views are CalendarDayRenderer instances built from the given context, a
 * null second argument and the inherited settings.
 */
package app.core;

import android.content.Context;

public class ContextServiceFactory extends MonthAdapter {
    public ContextServiceFactory(ProcessorConfig settings) {
        super(settings);
    }

    @Override
    public Service2 createDayView(Context context) {
        return new CalendarDayRenderer(context, null, settings);
    }
}
