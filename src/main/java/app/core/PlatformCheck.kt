/*
 * Detects Android by whether the class android.os.Build can be loaded by name.
 */
package app.core

internal object PlatformCheck {
    val isAndroid = runCatching { Class.forName("android.os.Build") }.isSuccess
}
