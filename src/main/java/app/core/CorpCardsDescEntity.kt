/*
 * Data holder for a corporate card statement: incoming and closing balances, contract currency and
 * kind, IBAN, and an optional list of operations. Each nested operation carries card, merchant,
 * terminal and transaction details, with operationSign typed as CorpCardExtractType. Both classes
 * compare by value across all their fields.
 */
package app.core

import by.st.bmobile.module_corpcard.domain.CorpCardExtractType

import java.util.Date

/**
 * operations may be null, which is distinct from an empty list.
 */
data class CorpCardsDescEntity(
        val closingBalance: Double,
        val contractCurrency: Int,
        val contractKindName: String,
        val ibanNum: String,
        val incomingBalance: Double,
        val operations: List<CorpCardOperation>?
) {
    /**
     * Only contractCurrency is non-nullable here; every other field may be null.
     */
    data class CorpCardOperation(
            val authorizationCode: String?,
            val balanceDate: Date?,
            val cardPAN: String?,
            val merchant: String?,
            val merchantCode: String?,
            val operationClosingBalance: Double?,
            val operationDate: Date?,
            val operationName: String?,
            val contractCurrency: Int,
            val operationSign: CorpCardExtractType?,
            val operationSum: Double?,
            val rrn: String?,
            val terminalId: String?,
            val terminalLocation: String?,
            val transactionCurrency: Int?,
            val transactionDate: Date?,
            val transactionSum: Double?
    )
}
