/*
 * Reorders currency balances so BYN, USD, EUR and RUB come first in that order, followed by every
 * other currency in its original order.
 */
package app.core

internal fun CurrencyBalanceResponse.sortByPopularity(): CurrencyBalanceResponse {
    val sortedBalances = mutableListOf<StatementItem>()
    // A null list returns this response unchanged; otherwise a new response is built.
    val balances = currencyBalanceList ?: return this
    // Only the first balance per listed code is kept, because otherPair excludes those codes; for
    // example [EUR, GBP, BYN, EUR] becomes [BYN, EUR, GBP].
    val byn = balances.firstOrNull { it.currencyCode == "BYN" }
    val usd = balances.firstOrNull { it.currencyCode == "USD" }
    val eur = balances.firstOrNull { it.currencyCode == "EUR" }
    val rub = balances.firstOrNull { it.currencyCode == "RUB" }
    val otherPair = balances.filter {
        it.currencyCode != "BYN" &&
                it.currencyCode != "USD" &&
                it.currencyCode != "EUR" &&
                it.currencyCode != "RUB"
    }
    byn?.let { sortedBalances.add(it) }
    usd?.let { sortedBalances.add(it) }
    eur?.let { sortedBalances.add(it) }
    rub?.let { sortedBalances.add(it) }
    if (otherPair.isNotEmpty()) sortedBalances.addAll(otherPair)
    return CurrencyBalanceResponse(sortedBalances)
}
