/*
 * Value-compared record pairing a currency's iso string, numeric code and name.
 */
package app.core

data class CurrencyForDepositEntity (
    val iso: String,
    val code: Int,
    val name: String
)
