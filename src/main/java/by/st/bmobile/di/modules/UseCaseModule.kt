/*
 * Binds `AnalyticsLoader` as a factory wrapping the resolved `AnalyticsDataSource`.
 */
package by.st.bmobile.di.modules

import androidx.annotation.Keep
import app.core.AnalyticsDataSource
import app.core.AnalyticsLoader
import app.core.AnalyticsRepositoryImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.dsl.module

@Keep
val useCasesModule = module {
    factory<AnalyticsLoader> {
        // The loader gets the io scheduler for subscribing and the Android main thread for
        // observing.
        AnalyticsRepositoryImpl(
            repository = get<AnalyticsDataSource>(),
            subscribeScheduler = Schedulers.io(),
            observeScheduler = AndroidSchedulers.mainThread()
        )
    }
}
