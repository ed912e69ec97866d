/*
 * Formats and parses dates with SimpleDateFormat, building a new formatter on every call.
 * Formatting uses the Russian locale and the pattern dd.MM.yyyy HH:mm unless told otherwise, and
 * returns an empty string for a null date; the Minsk variants pin the time zone instead of using
 * the device zone. Parsing defaults to Locale.US, returns null when the text does not match, and
 * has a GMT variant.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    public static final Locale RU_LOCALE = new Locale("ru", "RU");

    public static String formatDate(@NonNull Date date) {
        // A null pattern makes formatDateWithLocale fall back to dd.MM.yyyy HH:mm.
        return formatDateWithPattern(date, null);
    }

    @NonNull
    public static String formatDateWithPattern(@Nullable Date date, @Nullable String pattern) {
        return formatDateWithLocale(date, pattern, RU_LOCALE);
    }

    @NonNull
    public static String convertDateToString(@Nullable Date date, @Nullable String pattern) {
        return formatDateWithPattern(date, pattern);
    }

    @NonNull
    public static String formatDateWithLocale(@Nullable Date date, @Nullable String pattern, @NonNull Locale locale) {
        // Stays empty for a null date, so callers never receive null.
        String result = "";
        if (date != null) {
            if (pattern == null) {
                pattern = "dd.MM.yyyy HH:mm";
            }
            // A fresh formatter per call avoids sharing SimpleDateFormat, which is not
            // thread-safe, across threads.
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            result = sdf.format(date);
        }
        return result;
    }

    @NonNull
    public static String formatDateMinsk(@Nullable Date date, @Nullable String pattern) {
        return formatDateMinskWithLocale(date, pattern, RU_LOCALE);
    }

    public static String formatDateMinskWithLocale(@Nullable Date date, @Nullable String pattern, @NonNull Locale locale) {
        String result = "";
        if (date != null) {
            if (pattern == null) {
                pattern = "dd.MM.yyyy HH:mm";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
            // With the zone fixed, the same Date gives the same text on any device; 12:00 UTC
            // formats as 15:00 in Minsk, which is UTC+3.
            sdf.setTimeZone(TimeZone.getTimeZone("Europe/Minsk"));
            result = sdf.format(date);
        }
        return result;
    }

    public static Date parseDate(@NonNull String dateToParse, @Nullable String pattern) {
        // Locale.US rather than the Russian locale, so month or day names in text must be English.
        return parseDateWithLocale(dateToParse, pattern, Locale.US);
    }

    public static Date parseDateWithLocale(@NonNull String dateToParse, @Nullable String pattern, Locale locale) {
        if (pattern == null) {
            pattern = "dd.MM.yyyy HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        Date date = null;
        try {
            date = sdf.parse(dateToParse);
        }
        catch (ParseException e) {
            // Failure is only printed; date stays null, so callers must check the result.
            e.printStackTrace();
        }
        return date;
    }

    public static Date parseDateGmt(@NonNull String dateToParse, @Nullable String pattern) {
        return parseDateGmtWithLocale(dateToParse, pattern, Locale.US);
    }

    public static Date parseDateGmtWithLocale(@NonNull String dateToParse, @Nullable String pattern, Locale locale) {
        if (pattern == null) {
            pattern = "dd.MM.yyyy HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, locale);
        // The text is read as GMT, so "01.01.2020 00:00" means midnight GMT regardless of the
        // device zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = sdf.parse(dateToParse);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getMonthName(Calendar cal) {
        // LLLL gives the standalone full month name, which is then capitalised; for January in
        // Russian this yields "Январь".
        String formMonthLabel = new SimpleDateFormat("LLLL", new Locale("ru", "RU")).format(cal.getTime());
        return String.format("%s%s", Character.valueOf(Character.toUpperCase(formMonthLabel.charAt(0))), formMonthLabel.substring(1));
    }
}
