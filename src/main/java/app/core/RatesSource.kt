/*
 * A suspending source that loads rates for one currency code between two dates.
 */
package app.core

import app.core.Response2 as Outcome2
import java.util.Date

interface RatesSource {

    suspend fun loadRates(
        currencyCode:String,
        dateFrom:Date,
        dateTo:Date
    ) : Outcome2<CorpCardsDescEntity>
}
