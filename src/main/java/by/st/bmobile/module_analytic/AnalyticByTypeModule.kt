package by.st.bmobile.module_analytic

import by.st.bmobile.BMobileApp
import by.st.bmobile.module_analytic.ui.viewmodels.AnalyticByTypeDictionaryViewModel
import app.core.AnalyticRequestProvider
import app.core.AnalyticService
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal object AnalyticByTypeModule {

    internal val analyticModule = module {
        // Takes the first Int parameter. It throws NoSuchElementException when no Int is passed.
        viewModel { params ->
            AnalyticByTypeDictionaryViewModel(get<AnalyticService>()::getAnalytic,
                    params.values.first { it is Int } as Int)
        }
        // A new provider is made for each injection. Kept requests go to the app instance, which
        // must exist.
        factory<AnalyticService> {
            AnalyticRequestProvider(
                    { request ->
                        requireNotNull(BMobileApp.getInstance()).dependencies.keepRequest(request)
                    },
                    androidApplication())
        }
    }

}
