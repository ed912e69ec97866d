/*
 * Extension helpers for a client currency pair: a display label for the sold currency, an integer
 * key built from both codes, and the two ISO codes joined by a slash.
 */
package app.core

import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

fun ClientCurrencyPairModel.description(): String {
    // Codes 978, 840 and 643 get fixed labels prefixed with "1 ". Any other code falls back to the
    // NbrbRates lookup by code.
    return when (currCodeSell) {
        978 -> "1 "+"Евро"
        840 -> "1 "+"Доллар США"
        643 -> "1 "+"Российский рубль"
        else -> NbrbRates.getFullNameByCode(currCodeSell)
    }
}

/**
 * Sell code times 1000 plus buy code. For example, sell 840 and buy 933 give 840933. Keys stay
 * distinct only while buy codes are below 1000.
 */
val ClientCurrencyPairModel.buySellIsoHash: Int
    get() = currCodeBuy + currCodeSell * 1000

val ClientCurrencyPairModel.currPairSlashedCode: String
    get() = "$baseCurrencyISO/$quoteCurrencyISO"
