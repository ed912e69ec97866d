/*
 * Attaches exception to cause through Throwable.addSuppressed, with no other handling.
 */
package app.core

open class ThrowableSuppressor2 : BaseThrowableSuppressor() {

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }

}
