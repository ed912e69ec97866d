package app.core

import com.google.gson.annotations.SerializedName

/**
 * A proposed conversion deal: its id (sent back to register it), the two amounts and the rate.
 */
class DealResponse {
    @SerializedName("dealId")
    var dealId: Int = 0
    @SerializedName("amountBuy")
    var buyAmount: Double = 0.0
    @SerializedName("amountSell")
    var sellAmount: Double = 0.0
    @SerializedName("rate")
    var rate: Double = 0.0
}
