@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

// Result.Failure is internal to the standard library, hence the suppressed visibility checks.
fun createFailure(exception: Throwable): Any = Result.Failure(exception)

/**
 * Throws the stored exception only for a failure and does nothing for any other value, including
 * null.
 */
fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}
