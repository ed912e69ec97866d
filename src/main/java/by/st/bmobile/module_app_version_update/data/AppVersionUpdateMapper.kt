/*
 * Converts a version bean into an Info entity, returning null instead of throwing when the bean is
 * incomplete.
 */
package by.st.bmobile.module_app_version_update.data

import app.core.AppVersionUpdateBean
import app.core.AppVersionUpdateEntity
import app.core.logError

class AppVersionUpdateMapper {
    val beanToEntity: (AppVersionUpdateBean) -> AppVersionUpdateEntity.Info? = {
        it.toEntity()
    }

    private fun AppVersionUpdateBean.toEntity(): AppVersionUpdateEntity.Info? {
        // Any null required field makes its !! throw, and the catch logs it and returns null; null
        // entries inside descriptions are simply dropped.
        return try {
            AppVersionUpdateEntity.Info(
                code = code!!,
                descriptions = descriptions!!.mapNotNull { it },
                fileSize = fileSize!!,
                mobileVersion = mobileVersion!!,
                url = url!!
            )
        } catch (t: Throwable) {
            t.logError()
            null
        }
    }
}
