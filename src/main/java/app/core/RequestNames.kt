package app.core

/**
 * The path a corporate card request of this name is sent to (the service of ServiceUrls).
 */
object RequestNames {
    fun nameOf(name: String): String = ServiceUrls.url(name)
}
