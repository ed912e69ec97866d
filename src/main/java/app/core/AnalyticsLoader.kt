package app.core

interface AnalyticsLoader {

    /**
     * Emits the analytic items for the given code.
     */
    fun loadAnalytics(code: String): Single<List<AnalyticItemEntity>>
}
