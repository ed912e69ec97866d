package app.core

/**
 * Has one suspending load, so it must be called from a coroutine.
 */
interface SuspendLoader {
    suspend fun load(): PayKindResult
}
