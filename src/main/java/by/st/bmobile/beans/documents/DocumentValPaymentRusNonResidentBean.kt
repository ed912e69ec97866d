package by.st.bmobile.beans.documents

class DocumentValPaymentRusNonResidentBean : DocumentBean() {
    override val docCreationDate: String?
        get() = paramsInMap!!.get("Date")

    override val docNum: String?
        get() = paramsInMap!!.get("Number")

    override val naznText: String?
        get() =   paramsInMap?.get("OrderOfPayment")
                ?: paramsInMap?.get("OrderOfPayment2")
                ?: ""

    companion object {
        const val TYPE = 49
    }
}
