/*
 * Suspending source whose load call produces a pay-kind result.
 */
package app.core

interface SuspendInfoSource {

    suspend fun load(): PayKindResult
}
