package app.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Strict parsing of typed dates: "31.02.2020" or "1.1.20x" are not dates.
 */
object DateParser {
    const val DATE_PATTERN = "dd.MM.yyyy"

    /** The date, or null when the text does not match the pattern exactly. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date? {
        if (text == null) return null
        val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
        return try {
            val position = java.text.ParsePosition(0)
            val date = format.parse(text, position)
            if (date == null || position.index != text.length) null else date
        } catch (e: ParseException) {
            null
        }
    }

    /** True for a whole, existing date of the form dd.MM.yyyy. */
    @JvmStatic
    fun isValid(text: String): Boolean = parse(text, DATE_PATTERN) != null
}
