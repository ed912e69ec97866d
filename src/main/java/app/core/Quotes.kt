/*
 * Gson-mapped currency pair quote with value equality over all six fields. When a key is missing
 * from the JSON, the codes stay 0 and the other fields stay null.
 */
package app.core

import com.google.gson.annotations.SerializedName

class Quotes {
  @SerializedName("baseCurrencyCode")
  val baseCurrencyCode: Int = 0
  @SerializedName("baseCurrencyISO")
  val baseCurrencyISO: String? = null
  @SerializedName("currencyPairCode")
  val currencyPairCode: String? = null
  @SerializedName("quoteCurrencyCode")
  val quoteCurrencyCode: Int = 0
  @SerializedName("quoteCurrencyISO")
  val quoteCurrencyISO: String? = null
  @SerializedName("rates")
  val rates: Rates? = null

  /**
   * Two quotes are equal if they are the same object, or if every field matches, with rates
   * compared through its own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Quotes) return false

    if (baseCurrencyCode != other.baseCurrencyCode) return false
    if (baseCurrencyISO != other.baseCurrencyISO) return false
    if (currencyPairCode != other.currencyPairCode) return false
    if (quoteCurrencyCode != other.quoteCurrencyCode) return false
    if (quoteCurrencyISO != other.quoteCurrencyISO) return false
    if (rates != other.rates) return false

    return true
  }

  /**
   * Combines the fields in declaration order with multiplier 31, counting nulls as 0. For example,
   * base code 1 with every other field 0 or null gives 1, 31, 961, 29791, 923521 and finally
   * 28629151.
   */
  override fun hashCode(): Int {
    var result = baseCurrencyCode
    result = 31 * result + (baseCurrencyISO?.hashCode() ?: 0)
    result = 31 * result + (currencyPairCode?.hashCode() ?: 0)
    result = 31 * result + quoteCurrencyCode
    result = 31 * result + (quoteCurrencyISO?.hashCode() ?: 0)
    result = 31 * result + (rates?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Quotes(baseCurrencyCode=$baseCurrencyCode, baseCurrencyISO=$baseCurrencyISO, currencyPairCode=$currencyPairCode, quoteCurrencyCode=$quoteCurrencyCode, quoteCurrencyISO=$quoteCurrencyISO, rates=$rates)"
  }


}
