/*
 * Checks dates in two steps. A regex first requires the exact digit layout, then a strict
 * SimpleDateFormat rejects dates that do not exist, such as 31.02.2021.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks that a text is a real calendar date written dd.MM.yyyy (31.02.2021 is not).
 */
public final class DateValidator {

    public static final String FORMAT = "dd.MM.yyyy";

    private DateValidator() {
    }

    public static boolean isValidDate(String date) {
        // The regex rejects "1.1.2020" and any extra characters before parsing, which
        // SimpleDateFormat.parse alone would let through.
        if (date == null || !date.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
            return false;
        }
        // A new format is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.US);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
