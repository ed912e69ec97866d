package app.core

import java.math.BigDecimal
import java.util.Date
import java.util.regex.Pattern

/**
 * One corporate card of a card contract, as the card list and the contract screens show it.
 */
data class CorpContract(
    val contractNumber: Long? = null,
    val iban: String? = null,
    val currencyCode: Int? = null,
    val holder: String? = null,
    val cardNumber: String? = null,
    val cardName: String? = null,
    val cardDate: Date? = null,
    val isExpired: Boolean = false,
    val cardStatus: String? = null,
    val currentBalance: BigDecimal? = null,
    val minimumBalance: BigDecimal? = null,
    val lastOperationDate: Date? = null,
    val lastReplenishmentDate: Date? = null
) {
    /**
     * Whether the search pattern is found in the holder, the card number, the card name or the
     * status.
     */
    fun matches(pattern: Pattern): Boolean =
        listOf(holder, cardNumber, cardName, cardStatus).any { it != null && pattern.matcher(it).find() }
}
