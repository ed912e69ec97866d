/*
 * Inline helpers that time a block with System.nanoTime and return the elapsed milliseconds as a
 * Double, optionally with the block's result.
 */
package app.core

import kotlin.Pair

inline fun <T> timeWithResult(code: () -> T): Pair<T, Double> {
    val startTime = System.nanoTime()
    val result = code()
    // Long divided by Double yields a fractional value: 2,500,000 ns gives 2.5 ms.
    val endTime = (System.nanoTime() - startTime) / 1000000.toDouble()
    return Pair(result, endTime)
}

inline fun timeMillis(code: () -> Unit): Double {
    val startTime = System.nanoTime()
    code()
    val endTime = (System.nanoTime() - startTime) / 1000000.toDouble()
    return endTime
}
