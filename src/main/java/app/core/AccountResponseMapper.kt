package app.core

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Turns the card list answer into the cards the screens show. The card's period is its expiry
 * date (yyyy-MM-dd); a period that does not parse leaves the date empty. A null answer gives null.
 */
class AccountResponseMapper {

    fun mapResponse(response: CorpCardsBpcListResponse?): AccountResponse? {
        if (response == null) return null
        val periodFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cards = response.cards.orEmpty().map { bean ->
            CorpContract(
                contractNumber = bean.contractBPCNum,
                iban = bean.iban,
                currencyCode = response.contractCurrency,
                holder = bean.cardHolderFIO,
                cardNumber = bean.cardNum,
                cardName = bean.cardHolderName,
                cardDate = bean.cardPeriod?.let { runCatching { periodFormat.parse(it) }.getOrNull() },
                isExpired = bean.expireDate == true,
                cardStatus = bean.cardStatus,
                currentBalance = bean.currentBalance,
                minimumBalance = bean.irreducibleBalance,
                lastOperationDate = bean.lastDate,
                lastReplenishmentDate = bean.refillDate
            )
        }
        return AccountResponse(cards)
    }
}
