/*
 * Logs to android.util.Log under a fixed tag, prefixing each message with a bracketed tag list and
 * formatting the arguments with Locale.US. Debug output is gated by the lowest loggable priority,
 * found once in the constructor; errors are always logged.
 */
package app.core;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Logger with tag support
 */
public class TaggedLogger {
    public final String app;
    public final String prefix;
    public final t20 loggerDelegate;
    public final int level;

    public TaggedLogger(String app, String... tags) {
        this(app, formatTags(tags));
    }

    public TaggedLogger(String app, String prefix) {
        this.prefix = prefix;
        this.app = app;
        this.loggerDelegate = new t20(app);

        // Lowest priority that is loggable for the tag
        int i;
        // Scans priorities 2 to 7 and stops at the first one that is loggable. If priorities 2 and
        // 3 are off but 4 is on, level is 4 and debug is suppressed; if none is loggable, level
        // ends at 8.
        for(i = 2; 7 >= i && !Log.isLoggable(this.app, i); ++i) {
        }

        this.level = i;
    }

    private static String formatTags(String... tags) {
        String result;
        if (tags.length == 0) {
            result = "";
        } else {
            StringBuilder str = new StringBuilder();
            str.append('[');
            int count = tags.length;

            for(int index = 0; index < count; ++index) {
                String tag = tags[index];
                // Commas go only after some content: tags {"a","b"} give "[a,b] ", while an empty
                // first tag gives "[b] " for {"","b"}.
                if (str.length() > 1) {
                    str.append(",");
                }

                str.append(tag);
            }

            result = str.append(']').append(' ').toString();
        }

        return result;
    }

    public void debug(String message, @Nullable Object... args) {
        if (this.isLoggable(3)) {
            Log.d(this.app, this.formatMessage(message, args));
        }

    }

    public void error(String message, @Nullable Object... args) {
        Log.e(this.app, this.formatMessage(message, args));
    }

    public final String formatMessage(String message, @Nullable Object... args) {
        String str = message;
        // Formatting runs only when arguments are present, so a message containing % and no
        // arguments is logged as written.
        if (args != null && args.length > 0) {
            str = String.format(Locale.US, message, args);
        }

        return this.prefix.concat(str);
    }

    public boolean isLoggable(int priority) {
        return this.level <= priority;
    }
}
