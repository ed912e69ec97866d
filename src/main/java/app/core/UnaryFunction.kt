package app.core

/**
 * The bound on P is Any?, so the argument may be null.
 */
interface UnaryFunction<P : Any?, R> : Function<R> {
    /**
     * Invokes the function with [p].
     *
     * @return the result of the invocation.
     */
    operator fun invoke(p: P): R
}
