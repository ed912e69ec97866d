package app.core

/**
 * Told which state a loaded list is in (see DealViewModel's status strings).
 */
interface StatusListener {
    fun onEmpty()
    fun onError()
    fun onLoading()
    fun onSuccess()
}
