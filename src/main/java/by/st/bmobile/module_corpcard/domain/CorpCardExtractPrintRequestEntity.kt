/*
 * Holds a contract number and date range for printing an extract, with an optional DOCX or PDF
 * format.
 */
package by.st.bmobile.module_corpcard.domain

import java.util.Date

data class CorpCardExtractPrintRequestEntity(
        val contractNumber: String,
        val dateFrom: Date,
        val dateTo: Date,
        var type: Type? = null
) {
    enum class Type(val code: Int) {
        DOCX(1),
        PDF(2)
    }
}
