/*
 * Wraps a handler: invoke and a both pass the cause, which may be null, straight to it.
 */
package app.core

import app.core.al1

class InvokeOnCancel(
    private val handler: (Throwable?) -> Unit
) : al1() {

    override fun a(cause: Throwable?) {
        handler.invoke(cause)
    }

    override fun invoke(cause: Throwable?) {
        a(cause)
    }

    override fun toString() = "InvokeOnCancel[${handler.classSimpleName}@${hexAddress}]"
}
