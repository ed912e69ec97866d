package app.core

import java.text.DecimalFormat

/**
 * A payment priority ("ocher") as the field shows it: a numeric value has at least two digits
 * ("7" is "07"), other text is only trimmed.
 */
object ContentsUtils {
    @JvmStatic
    fun normalize(contents: String?): String {
        val text = contents?.trim().orEmpty()
        return text.toIntOrNull()?.let { DecimalFormat("#00").format(it) } ?: text
    }
}
