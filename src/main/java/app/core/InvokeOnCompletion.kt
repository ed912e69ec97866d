/*
 * A job node that passes the completion cause, which may be null, to its handler. Both invoke and
 * onCompletion end up calling the handler.
 */
package app.core

import kotlinx.coroutines.Job

/**
 * Узел задачи, вызывающий обработчик при ее завершении
 */
public class InvokeOnCompletion(
    job: Job,
    public val handler: (throwable:Throwable?)->Unit
) : JobNode<Job>(job) {
    public override fun invoke(cause: Throwable?) {
        onCompletion(cause)
    }

    public override fun onCompletion(cause:Throwable?) = handler(cause)

    override fun toString(): String = "InvokeOnCompletion[$classSimpleName@$hexAddress]"
}
