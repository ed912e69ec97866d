/*
 * Cancellation callback that disposes its ExceptionListener handle; invoke casts its argument to
 * Throwable? and forwards it to onCancel.
 */
package app.core

class DisposeOnCancel(
        val handle: ExceptionListener
) : CancellationCallback() {

	override fun onCancel(cause: Throwable?) {
		handle.dispose()
	}

	override fun invoke(p1: Any?): UnitValue {
		onCancel(p1 as Throwable?)
		return UnitValue
	}

	override fun toString(): String = "DisposeOnCancel[$handle]"

}
