/*
 * After a resume, this continuation recovers the result from the state and resumes the wrapped
 * continuation while that continuation's context is installed on the current thread.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

class ScopedContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ContinuationBase<T>(context, uCont) {

    override fun afterResume(state: Any?) {

        val result = recoverState(
            state,
            uCont
        )

        val scopeContext: CoroutineContext = uCont.context

        val oldValue = updateThreadContext(scopeContext, null)
        try {
            uCont.resumeWith(
                result
            )
        } finally {
            // The previous thread context is restored even if resumeWith throws.
            restoreThreadContext(scopeContext, oldValue)
        }
    }
}
