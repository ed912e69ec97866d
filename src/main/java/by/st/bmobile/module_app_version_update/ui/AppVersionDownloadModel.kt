/*
 * Carries the update info together with the network mode the user chose for downloading it.
 */
package by.st.bmobile.module_app_version_update.ui

import app.core.AppVersionUpdateEntity

data class AppVersionDownloadModel(
    val info: AppVersionUpdateEntity.Info,
    val downloadMode: DownloadMode
) {
    enum class DownloadMode {
        ALL,
        WIFI
    }
}
