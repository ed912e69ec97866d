/*
 * Registers Koin factories for data sources, so every `get()` builds a fresh instance rather than
 * sharing one. Both analytics repositories are built from the application singleton, its user and
 * its `dependencies`, checked when the factory runs rather than when the module loads.
 * `ItemSource` and `ItemsSource` are layered on those bindings through `get()`, so resolving them
 * also builds the underlying repository.
 */
package by.st.bmobile.di.modules

import androidx.annotation.Keep
import by.st.bmobile.BMobileApp
import by.st.bmobile.data.CurrencyForDepositRepositoryImpl
import by.st.bmobile.data.ListOfRFBudgetAccountMasksRepositoryImpl
import app.core.AnalyticItemsRepository
import app.core.AnalyticsDataSource
import app.core.AnalyticsRepository
import app.core.ItemSource
import app.core.ItemsSource
import app.core.UpdateDataSource
import org.koin.dsl.module

@Keep
val repositoryModule = module {
    factory<AnalyticsDataSource> {
        // `requireNotNull` throws `IllegalArgumentException` on resolution if the app instance,
        // user or dependencies is null.
        val application: BMobileApp = requireNotNull(BMobileApp.getInstance())
        AnalyticsRepository(
            application = application,
            user = requireNotNull(application.requireUser()),
            requestManager = requireNotNull(application.dependencies)
        )
    }

    factory<UpdateDataSource> {
        val application: BMobileApp = requireNotNull(BMobileApp.getInstance())
        AnalyticItemsRepository(
            apl = application,
            user = requireNotNull(application.requireUser()),
            requestManager = requireNotNull(application.dependencies)
        )
    }

    // The bound reference captures the single `UpdateDataSource` resolved here, so every
    // `loadItems` call goes through it.
    factory<ItemSource> { ListOfRFBudgetAccountMasksRepositoryImpl(get<UpdateDataSource>()::loadItems) }

    factory<ItemsSource> {
        // Resolved once here; the suspend loader below reuses this instance.
        val analyticsDataSource = get<AnalyticsDataSource>()
        CurrencyForDepositRepositoryImpl { analyticsDataSource.loadAnalyticsAsync("7011") }
    }
}
