/*
 * Holds a version-update payload read by Gson, where every field is nullable and stays null when
 * its JSON key is absent.
 */
package app.core

import com.google.gson.annotations.SerializedName as JsonKey

data class AppVersionUpdateBean(
    @field:JsonKey("code")
    val code: Int? = null,
    @field:JsonKey("descriptions")
    val descriptions: List<String>? = null,
    @field:JsonKey("fileSize")
    val fileSize: Int? = null,
    @field:JsonKey("mobileVersion")
    val mobileVersion: String? = null,
    @field:JsonKey("url")
    val url: String? = null
)
