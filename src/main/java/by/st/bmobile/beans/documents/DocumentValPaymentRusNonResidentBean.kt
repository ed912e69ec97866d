/*
 * Document bean of type 49 that takes its date and number from paramsInMap; the purpose text tries
 * two keys, then falls back to empty.
 */
package by.st.bmobile.beans.documents

class DocumentValPaymentRusNonResidentBean : DocumentBean() {
    override fun getDocCreationDate(): String? =
        paramsInMap!!.get("Date")

    override fun getDocNum(): String? =
        paramsInMap!!.get("Number")

    override fun getNaznText(): String? =
        paramsInMap?.get("OrderOfPayment")
                ?: paramsInMap?.get("OrderOfPayment2")
                ?: ""

    companion object {
        const val TYPE = 49
    }
}
