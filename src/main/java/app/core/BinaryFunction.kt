/*
 * Two-argument function type, callable as f(a, b) through the invoke operator.
 */
package app.core

interface BinaryFunction<in P1, in P2, out R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
