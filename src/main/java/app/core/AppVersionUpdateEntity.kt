/*
 * Holds an app update's version details together with whether the user ignores it.
 */
package app.core

data class AppVersionUpdateEntity(val info: Info, val isIgnore: Boolean) {
    data class Info(val code: Int, val descriptions: List<String>, val fileSize: Int, val mobileVersion: String, val url: String)
}
