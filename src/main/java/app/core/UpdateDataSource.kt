/*
 * Declares a suspending load of analytic items wrapped in an Outcome2 result.
 */
package app.core

import app.core.Response2 as Outcome2

interface UpdateDataSource {
    suspend fun loadItems(): Outcome2<List<AnalyticItemEntity>>
}
