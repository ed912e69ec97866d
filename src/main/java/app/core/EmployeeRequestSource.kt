/*
 * Suspend source of app version info for an id, wrapped in Response2.
 */
package app.core

import app.core.Response2 as Outcome2

interface EmployeeRequestSource {

    suspend fun getLastAppVersionInfo(id: Int): Outcome2<AppVersionUpdateEntity.Info>

}
