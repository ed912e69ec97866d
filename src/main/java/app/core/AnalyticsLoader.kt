/*
 * Loads analytic items for a code as a Single; execute simply delegates to loadAnalytics.
 */
package app.core

import io.reactivex.Single

interface AnalyticsLoader {

    fun loadAnalytics(code: String): Single<List<AnalyticItemEntity>>

    /** The same call as loadAnalytics. */
    fun execute(resource: String): Single<List<AnalyticItemEntity>> = loadAnalytics(resource)
}
