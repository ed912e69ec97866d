/*
 * Suspending source that fetches a FetchResult for an optional index.
 */
package app.core

interface Fetcher {
    suspend fun fetch(index: Int?): FetchResult
}
