package app.core

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean

/**
 * A salary contract was chosen (or, with a null bean, the choice was cleared).
 */
class PaymentContractChangeEvent(val bean: ContractBean?, val type: Int)
