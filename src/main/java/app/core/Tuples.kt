/*
 * Infix builder for a Pair, as in 1 to "a".
 */
package app.core

infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
