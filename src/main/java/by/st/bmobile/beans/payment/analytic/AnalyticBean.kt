/*
 * Holds one analytic entry that Gson fills by JSON key and lets a search pattern test its code,
 * name or code name, each by a partial find rather than a whole-string match.
 */
package by.st.bmobile.beans.payment.analytic

import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

data class AnalyticBean(
        @SerializedName("code") var code: Int,
        @SerializedName("contents") var contents: String,
        @SerializedName("measure") var measure: String,
        @SerializedName("name") var name: String,
        @SerializedName("quantity") var quantity: Int,
        var codeName: String? = code.toString()
) {
    private fun matchesName(pattern: Pattern): Boolean {
        return pattern.matcher(name).find()
    }

    private fun matchesNameCode(pattern: Pattern): Boolean {
        // A null codeName falls back to the code's digits.
        return pattern.matcher(codeName ?: code.toString()).find()
    }

    fun matchesAllFields(pattern: Pattern): Boolean {
        return matchesCode(pattern) || matchesName(pattern) || matchesNameCode(pattern)
    }

    fun matchesCode(pattern: Pattern): Boolean {
        return pattern.matcher(code.toString()).find()
    }
}
