package app.core

import io.reactivex.Scheduler

class AnalyticsRepositoryImpl(
    private val repository: AnalyticRepository,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : AnalyticsLoader {

    /**
     * Work runs on subscribeScheduler, and results are delivered on observeScheduler.
     */
    override fun loadAnalytics(code: String): Observable<List<PathHolder>> =
        repository.getAnalytic(code)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
}
