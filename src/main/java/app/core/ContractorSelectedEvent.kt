package app.core

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean

/**
 * Posted on the session bus when a foreign contractor is picked from the list.
 */
class ContractorSelectedEvent(val bean: ForeignContractorBean)
