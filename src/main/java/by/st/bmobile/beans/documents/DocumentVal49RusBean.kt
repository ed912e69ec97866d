package by.st.bmobile.beans.documents

open class DocumentVal49RusBean : DocumentBean() {

    companion object {
        const val DOCUMENT_TYPE_VAL49_RUS_RESIDENT = 49
    }

    /**
     * Returns null when paramsInMap has no "Date" entry; the number getter below behaves the same.
     */
    override fun getDocCreationDate(): String? =
        paramsInMap["Date"]

    override fun getDocNum(): String? =
        paramsInMap["Number"]

    // Falls back to the second payment-order field when the first is missing
    override fun getNaznText(): String =
        paramsInMap?.get("OrderOfPayment") ?: paramsInMap?.get("OrderOfPayment2") ?: ""
}
