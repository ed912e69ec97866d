package app.core

import org.koin.java.KoinJavaComponent

/**
 * Gets an instance from the app's Koin container, for Java code that cannot use `by inject()`.
 */
object ServiceLocator {
    @JvmStatic
    fun <T : Any> inject(type: Class<T>): T = KoinJavaComponent.get(type)
}
