/*
 * An open class that adds nothing to CancellationSignalBase, so callers can subclass it.
 */
package app.core

open class CancellationSignal : CancellationSignalBase()
