/*
 * Coroutine scope that creates its body's continuation unintercepted at construction and starts it
 * when onStart runs.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class ScopedCoroutine(
    context: CoroutineContext,
    block: BinaryFunction<CoroutineScope, Continuation<Unit>, Any?>
) : CoroutineScopeBase<Unit>(context, false) {
    /**
     * The scope itself serves as both receiver and completion.
     */
    private val continuation = block.createCoroutineUnintercepted(this, this)

    override fun onStart() {
        startCoroutineUnit(continuation, this)
    }
}
