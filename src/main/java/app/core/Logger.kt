/*
 * Logging contract with error, warning, debug and info levels plus an enable switch.
 */
package app.core

interface Logger {
    fun error(msg: String, error: Throwable)
    fun debug(msg: String)
    fun warning(msg: String, error: Throwable)
    fun info(msg: String)
    fun setEnabled(enabled: Boolean)
}
