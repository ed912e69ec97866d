/*
 * Holds a coroutine context and a fixed-size array that push fills and pop reads in the same order
 * after reset.
 */
package app.core

import kotlin.coroutines.CoroutineContext

internal class ContextStack(
        val context: CoroutineContext,
        size: Int
) {
    private var index = 0
    private val values: Array<Any?> = arrayOfNulls(size)

    fun push(value: Any?) {
        values[index++] = value
    }

    fun reset() {
        index = 0
    }

    fun pop(): Any? = values[index++]
}
