package app.core

/**
 * A currency of the deposit currency dictionary: ISO code, numeric code and name.
 */
data class CurrencyEntity(
    val iso: String,
    val code: Int,
    val name: String
)
