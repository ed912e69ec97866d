/*
 * Builds the Koin module for the app version update feature. It binds a repository that fetches
 * the last version and a store of ignored versions, then one use case that combines them. A view
 * model is built from that use case's items and its select function.
 */
package by.st.bmobile.module_app_version_update

import app.core.EmployeeRequestSource
import app.core.IgnoredVersionStore
import app.core.ItemSelectionSource
import app.core.LastIgnoredVersionStore
import app.core.LastVersionRequest
import by.st.bmobile.module_app_version_update.data.AppUpdateVersionRepositoryImpl
import by.st.bmobile.module_app_version_update.domain.AppVersionUpdateUseCaseImpl
import by.st.bmobile.module_app_version_update.ui.AppVersionViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

class AppUpdateVersionDIModule {

    val module = module {

        // A factory gives a new repository on each get, and the lambda passes the running
        // Application to LastVersionRequest.
        factory<EmployeeRequestSource> {
            AppUpdateVersionRepositoryImpl { version ->
                LastVersionRequest.fetchLastVersion(androidApplication(), version)
            }
        }

        factory<IgnoredVersionStore> { LastIgnoredVersionStore(androidApplication()) }

        // As a single, one use case is shared by every AppVersionViewModel. The repository and
        // store it holds are resolved only once, when it is first created.
        single<ItemSelectionSource> {
            val lastVersionSource = get<EmployeeRequestSource>()
            val ignoredVersionSource = get<IgnoredVersionStore>()
            AppVersionUpdateUseCaseImpl(
                lastVersionSource::getLastAppVersionInfo,
                68,
                ignoredVersionSource::isIgnored
            ) { ignoredVersionSource.setIgnoredVersion(it) }
        }

        viewModel<AppVersionViewModel> {
            val useCase = get<ItemSelectionSource>()
            // items() is called once when each view model is created, and select is passed as a
            // bound reference to the shared use case.
            AppVersionViewModel(useCase.items(), useCase::select)
        }
    }
}
