package app.core

import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

/**
 * Turns the quotes answer into the client's currency pairs. The base currency is the one the client
 * buys or sells (currCodeSell), the quote currency the one paid or received (currCodeBuy); the
 * position is the pair's place in the answer.
 */
object QuotesMapper {
    fun toHolder(bean: QuotesBean): ClientCurrencyPairsHolder {
        val pairs = bean.quotesList.orEmpty().mapIndexed { index, quotes ->
            ClientCurrencyPairModel().apply {
                setCurrPairCode(quotes.currencyPairCode)
                baseCurrencyISO = quotes.baseCurrencyISO
                quoteCurrencyISO = quotes.quoteCurrencyISO
                currCodeSell = quotes.baseCurrencyCode
                currCodeBuy = quotes.quoteCurrencyCode
                buyingRates = quotes.rates?.buyingRates.orEmpty()
                sellingRates = quotes.rates?.sellingRates.orEmpty()
                position = index
                isActive = true
            }
        }
        return ClientCurrencyPairsHolder().apply { clientCurrencyPairs = pairs }
    }
}
