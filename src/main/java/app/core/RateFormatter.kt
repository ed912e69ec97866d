package app.core

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Conversion rates are shown with four decimal places, rounded half up.
 */
object RateFormatter {
    private const val RATE_SCALE = 4

    fun round(value: Double, places: Int): Double =
        BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()

    fun formatRate(rate: Double, places: Int): String =
        BigDecimal.valueOf(rate).setScale(places, RoundingMode.HALF_UP).toPlainString()

    /**
     * A missing rate gives an empty text.
     */
    fun format(rate: BigDecimal?): String =
        rate?.setScale(RATE_SCALE, RoundingMode.HALF_UP)?.toPlainString() ?: ""
}
