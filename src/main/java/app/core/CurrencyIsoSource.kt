package app.core

/**
 * What gives the currency (ISO code) of the amount being entered; null while none is chosen.
 */
interface CurrencyIsoSource {
    fun getCurrencyIso(): String?

    val isoCode: String?
        get() = getCurrencyIso()
}
