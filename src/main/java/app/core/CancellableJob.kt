/*
 * A Job that can also report its cancellation exception, or null.
 */
package app.core

import java.util.concurrent.CancellationException

interface CancellableJob :
    Job {
    fun getCancellationException(): CancellationException?
}
