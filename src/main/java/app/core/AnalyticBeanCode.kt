/*
 * Left-pads an analytic bean's code with zeros up to a requested length.
 */
package app.core

import by.st.bmobile.beans.payment.analytic.AnalyticBean

fun AnalyticBean.upCodeToNCharacters(length: Int?): String {
    var code = "${this.code}"
    // A null or -1 length leaves the code as is; code 7 with length 3 becomes 007.
    if (length != null && length != -1 && code.length < length) {
        do {
            code = "0$code"
        } while (code.length < length)
    }
    Log2.debug("$length")
    return code
}
