/*
 * Holds AppVersionDownloadModel's type so Gson can serialize and parse the model.
 */
package by.st.bmobile.module_app_version_update.ui

import com.google.gson.reflect.TypeToken

class ModelTypeToken: TypeToken<AppVersionDownloadModel>()
