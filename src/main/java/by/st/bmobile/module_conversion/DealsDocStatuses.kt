/*
 * Defines deal status codes with Russian display names, a mutable code-to-name map built from
 * them, and the rule choosing which actions a deal offers.
 */
package by.st.bmobile.module_conversion

import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean

object DealsDocStatuses {

    val registeredStatus = Pair("\$deal_state.registered", "Зарегистрирована")
    val acceptedStatus = Pair("\$deal_state.accepted", "Подтверждена")
    val paymentRelatedStatus = Pair("\$deal_state.payment_related", "Документы приняты")
    val paidStatus = Pair("\$deal_state.paid", "Исполнена")
    val rejectedStatus = Pair("\$deal_state.rejected", "Отвергнута")
    val refusedStatus = Pair("\$deal_state.refused", "Отказ от сделки")
    val suspendedStatus = Pair("\$deal_state.suspended", "Отложена")

    /**
     * DealRepository holds this same map and adds the codes found in fetched deals.
     */
    val statusNames = hashMapOf(registeredStatus, acceptedStatus, paymentRelatedStatus, paidStatus, rejectedStatus, refusedStatus, suspendedStatus)

    fun actionFor(deal: DealBean): Action = when {

        // Checked first: any non-null refuseStatus yields NONE, even when the status is rejected,
        // registered or accepted.
        deal.refuseStatus != null -> Action.NONE

        deal.status == rejectedStatus.first -> Action.REFUSE

        deal.status == registeredStatus.first ||
                deal.status == acceptedStatus.first         -> Action.CONFIRM_AND_REFUSE

        else -> Action.NONE
    }

    enum class Action { NONE, REFUSE, CONFIRM_AND_REFUSE }
}
