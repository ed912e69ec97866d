/*
 * Wraps an injected suspend extract loader as a RatesSource. loadRates passes the card number and
 * date range to that loader on the IO dispatcher and returns its outcome unchanged.
 */
package by.st.bmobile.module_corpcard.data

import app.core.CorpCardsDescEntity
import app.core.Response2 as Outcome2
import app.core.RatesSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class CorpCardDescRepositoryImpl(
    private val getCorpExtractUseCase: suspend (String, Date, Date) -> Outcome2<CorpCardsDescEntity>
) : RatesSource {
    override suspend fun loadRates(number: String, beginDate: Date, endDate: Date): Outcome2<CorpCardsDescEntity> {
        val res = withContext(Dispatchers.IO) {
            getCorpExtractUseCase.invoke(number, beginDate, endDate)
        }
        return res
    }
}
