/*
 * Names three date patterns and builds SimpleDateFormat instances for them in the GMT zone.
 * getGMTDateFormat keeps one static instance and the pattern it was made for.
 */
package by.st.bmobile.enumes;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public enum BMobileDateFormat {
    COMMON("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
    HEADER_DATE("dd.MM.yyyy"),
    DASH_DATE("yyyy-MM-dd");

    private final String stringFormat;

    BMobileDateFormat(String stringFormat) {
        this.stringFormat = stringFormat;
    }

    private static DateFormat dateFormat;
    // format the cached dateFormat was built with
    private static BMobileDateFormat dateFormatType;

    public static DateFormat getGMTDateFormat(@NonNull BMobileDateFormat bMobileFormat) {

        // Only the last pattern is cached: COMMON then COMMON reuses one object, but COMMON,
        // HEADER_DATE, COMMON builds three.
        if(dateFormat == null || dateFormatType != bMobileFormat) {
            dateFormat = new SimpleDateFormat(bMobileFormat.stringFormat, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            dateFormatType = bMobileFormat;
        }
        return dateFormat;
    }

    public String getFormat() {
        return stringFormat;
    }
}
