/*
 * Holds the single started KoinApplication. startKoin must run before getKoinApplication, which
 * otherwise throws IllegalStateException. A second startKoin throws KoinAppAlreadyStartedException
 * and keeps the first application.
 */
package app.core

import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

public object KoinHolder {

    private var koinApplication: KoinApplication? = null

    @JvmStatic
    public fun getKoinApplication(): KoinApplication =
        koinApplication ?: error("KoinApplication has not been started")

    @JvmStatic
    public fun startKoin(koinApplication: KoinApplication) {
        if (KoinHolder.koinApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        KoinHolder.koinApplication = koinApplication
    }


}
