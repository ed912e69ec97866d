package app.core

/**
 * Parses whole numbers without throwing.
 */
object IntegerParser {
    /** The number, or null for null, blank or non-numeric text. */
    @JvmStatic
    fun parseOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}
