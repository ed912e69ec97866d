package app.core

import by.st.bmobile.module_conversion.domain.model.bean_models.CurrencyRateModel
import com.google.gson.annotations.SerializedName

/**
 * The rates of one quoted currency pair: the bank's buying and selling rates, each by minimum
 * amount.
 */
data class Rates(
    @SerializedName("buyingRates")
    val buyingRates: List<CurrencyRateModel>? = null,
    @SerializedName("sellingRates")
    val sellingRates: List<CurrencyRateModel>? = null
)
