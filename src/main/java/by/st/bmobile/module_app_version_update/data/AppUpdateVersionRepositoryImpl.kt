/*
 * Fetches the latest app version info for an id on the IO dispatcher and turns the raw response
 * into a domain result. A successful response goes through the mapper, and a null from the mapper
 * becomes a Failure with a mapping error. A failed response keeps its original exception.
 */
package by.st.bmobile.module_app_version_update.data

import by.st.bmobile.data.MBNetworkExceptionMappingError
import app.core.AppVersionUpdateBean
import app.core.AppVersionUpdateEntity
import app.core.EmployeeRequestSource
import app.core.Response2
import app.core.Response2.Failure
import app.core.Response2.Success
import app.core.exhaustive
import app.core.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppUpdateVersionRepositoryImpl(
    private val getAppVersionInfoFromApi: suspend (Int) -> Response2<AppVersionUpdateBean>,
) : EmployeeRequestSource {
    /**
     * Holds only the mapping lambda, which returns null instead of throwing when a required field
     * is missing.
     */
    private val mapper = AppVersionUpdateMapper().beanToEntity

    override suspend fun getLastAppVersionInfo(employeeId: Int): Response2<AppVersionUpdateEntity.Info> {
        return withContext(Dispatchers.IO) {
            val response = getAppVersionInfoFromApi.invoke(employeeId)
            when (response) {
                is Success -> {
                    val entity = mapper.invoke(response.data)
                    if (entity != null) {
                        logMessage("Success")
                        Success(entity)
                    } else {
                        logMessage("mapping Error")
                        Failure(MBNetworkExceptionMappingError())
                    }

                }
                is Failure -> Failure(response.exception)
            }.exhaustive
        }
    }
}
