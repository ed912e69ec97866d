/*
 * Maps numeric currency codes to a letter code, an icon drawable and a full name. Lookups by
 * number scan values() in declaration order and fall back to XXXX, whose code is -1 and whose
 * letter code and name are empty, so they never return null. Lookups by text first search the
 * currency list in currencyListBean when one is set, then the built-in table. Several functions
 * are plain aliases exposed to Java through @JvmStatic.
 */
package by.st.bmobile.enumes

import androidx.annotation.DrawableRes
import by.st.vtb.business.R
import app.core.CurrencyListBean

enum class NbrbRates(val code: Int, val iso: String, val iconId: Int, val fullName: String) {
    AUD(36, "AUD", R.drawable.ic_rate_aud, "АВСТРАЛИЙСКИЙ ДОЛЛАР"),
    AMD(51, "AMD", R.drawable.ic_armenia, "АРМЯНСКИЙ ДРАМ"),
    BGN(975, "BGN", R.drawable.ic_rate_bgn, "БОЛГАРСКИЙ ЛЕВ"),
    UAH(980, "UAH", R.drawable.ic_rate_uah, "ГРИВНА"),
    DKK(208, "DKK", R.drawable.ic_rate_dkk, "ДАТСКАЯ  КРОНА"),
    USD(840, "USD", R.drawable.ic_rate_usd, "ДОЛЛАР  США"),
    EUR(978, "EUR", R.drawable.ic_rate_eur, "ЕВРО"),
    PLN(985, "PLN", R.drawable.ic_rate_pln, "ЗЛОТЫЙ"),
    IRR(364, "IRR", R.drawable.ic_rate_irr, "ИРАНСКИЙ  РИАЛ"),
    ISK(352, "ISK", R.drawable.ic_rate_isk, "ИСЛАНДСКАЯ КРОНА"),
    JPY(392, "JPY", R.drawable.ic_rate_jpy, "ЙЕНА"),
    CAD(124, "CAD", R.drawable.ic_rate_cad, "КАНАДСКИЙ ДОЛЛАР"),
    CNY(156, "CNY", R.drawable.ic_rate_cny, "КИТАЙСКИЙ ЮАНЬ"),
    KWD(414, "KWD", R.drawable.ic_rate_kwd, "КУВЕЙТСКИЙ ДИНАР"),
    MDL(498, "MDL", R.drawable.ic_rate_mdl, "МОЛДАВСКИЙ ЛЕЙ"),
    DZD(12, "DZD", R.drawable.ic_rate_xdr, "АЛЖИРСКИЙ ДИНАР"),
    KRW(410, "KRW", R.drawable.ic_rate_xdr, "ВОНА"),
    NZD(554, "NZD", R.drawable.ic_rate_nzd, "НОВОЗЕЛАНДСКИЙ ДОЛЛАР"),
    NOK(578, "NOK", R.drawable.ic_rate_nok, "НОРВЕЖСКАЯ КРОНА"),
    RUB(643, "RUB", R.drawable.ic_rate_rub, "РОССИЙСКИЙ РУБЛЬ"),
    XXXX(-1, "", R.drawable.ic_rate_xdr, ""),
    XDR(960, "XDR", R.drawable.ic_rate_xdr, "Специальные права заимствования"),
    SGD(702, "SGD", R.drawable.ic_rate_sgd, "СИНГАПУРСКИЙ ДОЛЛАР"),
    KGS(417, "KGS", R.drawable.ic_rate_kgs, "COM"),
    KZT(398, "KZT", R.drawable.ic_rate_kzt, "ТЕНГЕ"),
    TRY(949, "TRY", R.drawable.ic_rate_try, "ТУРЕЦКАЯ ЛИРА"),
    GBR(826, "GBP", R.drawable.ic_rate_gbr, "ФУНТ СТЕРЛИНГОВ"),
    CZK(203, "CZK", R.drawable.ic_rate_czk, "ЧЕШСКАЯ КРОНА"),
    SEK(752, "SEK", R.drawable.ic_rate_sek, "ШВЕДСКАЯ КРОНА"),
    CHF(756, "CHF", R.drawable.ic_rate_chf, "ШВЕЙЦАРСКИЙ ФРАНК"),
    BYN(933, "BYN", R.drawable.ic_rate_byn, "БЕЛОРУССКИЙ РУБЛЬ");

    companion object {
        /**
         * Shared mutable state, null until assigned; only the text-based lookups read it, so the
         * Int lookups always use the built-in table.
         */
        @JvmField
        var currencyListBean: CurrencyListBean? = null

        /**
         * An unknown code such as 999 yields XXXX's icon, the same drawable that DZD, KRW and XDR
         * use.
         */
        @JvmStatic
        @DrawableRes
        fun getIconByCode(code: Int): Int = values().firstOrNull { it.code == code }?.iconId ?: XXXX.iconId

        @JvmStatic
        fun getIsoByCode(code: Int): NbrbRates = values().firstOrNull { it.code == code } ?: XXXX

        fun getFullNameByCode(code: Int): String = values().firstOrNull { it.code == code }?.fullName ?: XXXX.fullName

        // Looks the code up in the loaded currency list first, then falls back to the built-in table
        @JvmStatic
        fun getIsoByCode(code: String?): String = if (code.isNullOrEmpty()) "" else {
            // A list entry with a non-null iso wins over the table; otherwise code.toInt() parses
            // the text, so "840" gives "USD", "1" gives "", and non-numeric text such as "USD"
            // throws NumberFormatException instead of falling back.
            currencyListBean?.getCurrencies()?.firstOrNull { it.code.toString() == code }?.iso?.toString()
                ?: getIsoByCode(code.toInt()).iso
        }

        /**
         * The letter code of a numeric code given as text: the lookup of getIsoByCode(String).
         */
        @JvmStatic
        fun getIsoByCodeString(code: String?): String = getIsoByCode(code)

        /**
         * Same result as getIsoByCode(String), including the exception on non-numeric text;
         * getCurrencyTitle uses toIntOrNull instead and returns empty.
         */
        @JvmStatic
        fun getCurrencyIso(code: String?): String = getIsoByCode(code)

        /**
         * The currency's name: from the loaded currency list when it holds the code, else from the
         * built-in table (empty for an unknown or non-numeric code).
         */
        @JvmStatic
        fun getCurrencyTitle(code: String?): String =
            currencyListBean?.getCurrencies()?.firstOrNull { it.code.toString() == code }?.name
                ?: code?.toIntOrNull()?.let { getFullNameByCode(it) } ?: XXXX.fullName

        /**
         * Returns the enum constant itself, XXXX for an unknown code.
         */
        @JvmStatic
        fun getByCode(code: Int): NbrbRates = getIsoByCode(code)

        @JvmStatic
        fun nameOf(code: Int): String = getFullNameByCode(code)

        @JvmStatic
        @DrawableRes
        fun getIconRes(code: Int): Int = getIconByCode(code)

    }
}
