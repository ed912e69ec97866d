package app.core

import by.st.bmobile.beans.payment.analytic.AnalyticBean

/**
 * Codes of analytic items whose contents are paths such as "/10101/1": the code is the first
 * segment, the correspondent (kor) code the second.
 */
object AnalyticCodeFormatter {
    @JvmStatic
    fun formatCode(item: AnalyticBean): String = segment(item, 1) ?: item.measure

    @JvmStatic
    fun formatKorCode(item: AnalyticBean): String? = segment(item, 2)

    private fun segment(item: AnalyticBean, index: Int): String? =
        item.contents.split("/").getOrNull(index)?.trim()?.takeIf { it.isNotEmpty() }
}
