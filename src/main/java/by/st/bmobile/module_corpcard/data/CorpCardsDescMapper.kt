/*
 * Converts a CardsResponse into a CorpCardsDescEntity built from the first card only. beanToEntity
 * is the public entry point and calls mapCorpCardExtract, which calls mapCardItem for each
 * operation. Each level is wrapped in runCatching, so any exception is logged and becomes null
 * instead of propagating. An operation that fails to map is dropped from the list, while a failed
 * card or an empty cards list makes the whole result null. All date strings are parsed by one
 * shared SimpleDateFormat.
 */
package by.st.bmobile.module_corpcard.data

import app.core.CardsResponse
import app.core.CorpCardsDescEntity
import app.core.logError
import by.st.bmobile.module_corpcard.domain.CorpCardExtractType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CorpCardsDescMapper     {

    /**
     * The quoted 'Z' is matched as literal text rather than as a zone. The timestamp is therefore
     * read as Europe/Minsk local time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("Europe/Minsk")
    }

    val beanToEntity: (CardsResponse) -> CorpCardsDescEntity? = { d ->
        mapBeanToEntity(d)
    }

    /**
     * Text that cannot be parsed is logged and gives null. A bad date clears only that one field
     * and does not drop the operation.
     */
    private fun parseDate(date: String): Date? = runCatching { dateFormat.parse(date) }.onFailure {
        it.logError()
    }.getOrNull()

    private fun mapCardItem(
        corpCardsOperations: CardsResponse.Card.Operation,
        contractCurrency: Int
    ): CorpCardsDescEntity.CorpCardOperation? = runCatching {
        CorpCardsDescEntity.CorpCardOperation(
            authorizationCode = corpCardsOperations.authorizationCode,
            balanceDate = corpCardsOperations.balanceDate?.let { parseDate(it) },
            cardPAN = corpCardsOperations.cardPAN,
            merchant = corpCardsOperations.merchant,
            operationClosingBalance = corpCardsOperations.operationClosingBalance,
            operationDate = corpCardsOperations.operationDate?.let { parseDate(it) },
            operationName = corpCardsOperations.operationName,
            contractCurrency = contractCurrency,
            operationSign = CorpCardExtractType.values().firstOrNull {
                // An unknown or null typeCode matches no CorpCardExtractType entry, which leaves
                // operationSign null.
                it.code == corpCardsOperations.typeCode?.toInt()
            },
            operationSum = corpCardsOperations.operationSum,
            rrn = corpCardsOperations.rrn,
            terminalId = corpCardsOperations.terminalId,
            terminalLocation = corpCardsOperations.terminalLocation,
            transactionCurrency = corpCardsOperations.transactionCurrency,
            transactionDate = corpCardsOperations.transactionDate?.let { parseDate(it) },
            transactionSum = corpCardsOperations.transactionSum,
            merchantCode = corpCardsOperations.merchantCode
        )
    }.onFailure {
        it.logError()
    }.getOrNull()


    private fun mapCorpCardExtract(card: CardsResponse.Card): CorpCardsDescEntity? =
        runCatching {
            val currency = card.contractCurrency
            CorpCardsDescEntity(
                closingBalance = card.closingBalance,
                contractCurrency = currency,
                contractKindName = card.contractKindName,
                ibanNum = card.ibanNum,
                incomingBalance = card.incomingBalance,
                operations = card.operations?.mapNotNull { mapCardItem(it, currency) }
            )
        }.onFailure{
            it.logError()
        }.getOrNull()


    /**
     * Any cards after the first are ignored.
     */
    private fun mapBeanToEntity(response: CardsResponse): CorpCardsDescEntity? = runCatching {
        (response.cards.firstOrNull()?.let { mapCorpCardExtract(it) })
    }.onFailure { it.logError() }
        .getOrNull()
}
