package app.core

/**
 * Paths of the corporate card service, by the request's name.
 */
object ServiceUrls {
    private const val CORP_CARDS = "corpcards/"

    fun url(name: String): String = CORP_CARDS + name
}
