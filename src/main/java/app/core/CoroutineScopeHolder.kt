/*
 * Wraps a given coroutine context as a CoroutineScope whose toString shows that context.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

internal class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope {

    override fun toString(): String {
        return "CoroutineScope(coroutineContext=$coroutineContext)"
    }
}
