/*
 * Helpers that create a scope with its own Job on the app dispatcher, cancel a scope through its
 * Job, and run a block in a child scope.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

/**
 * A fresh Job lets the whole scope be cancelled as one unit.
 */
fun createScope(): CoroutineScope = CoroutineScopeHolder(Job()+AppDispatchers.dispatcherScope)

fun CoroutineScope.cancelScope(cause: CancellationException? = null){

    // A scope without a Job cannot be cancelled, so this throws IllegalStateException.
    val job = this.coroutineContext[Job]?:
        error("Scope cannot be cancelled because it does not have a job: $this")
    job.cancel(cause)
}

// Запускает блок в дочерней области, которая завершается после всех своих дочерних корутин
suspend fun <R> runScoped(block:suspend CoroutineScope.() -> R): R = coroutineScope(block)
