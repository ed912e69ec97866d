/*
 * Loads analytic items for a code from the data source, subscribing on one scheduler and
 * delivering results on the other.
 */
package app.core

import io.reactivex.Scheduler

class AnalyticsRepositoryImpl(
    private val repository: AnalyticsDataSource,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : AnalyticsLoader {

    override fun loadAnalytics(code: String): io.reactivex.Single<List<AnalyticItemEntity>> =
        repository.loadAnalytics(code)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
}
