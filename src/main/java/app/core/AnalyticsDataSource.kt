package app.core

import app.core.Response2 as Outcome2
import io.reactivex.Single

/**
 * The analytic dictionary items of one type code (getAnalytic), as a Single or from a coroutine.
 */
interface AnalyticsDataSource {
    fun loadAnalytics(code: String): Single<List<AnalyticItemEntity>>

    suspend fun loadAnalyticsAsync(code: String): Outcome2<List<AnalyticItemEntity>>
}
