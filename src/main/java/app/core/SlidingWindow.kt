/*
 * Keeps recent values in a growable array and computes a linearly weighted average in which the
 * newest values weigh most. head and tail bound the window. Once windowSize values are held, each
 * add moves head forward; when tail reaches the array's end, the window is moved into an array of
 * double the size.
 */
package app.core

class SlidingWindow(private val windowSize: Int) {
    private val capacity = 16
    private val noValue = -1
    private var values = DoubleArray(capacity)
    private var head = noValue
    private var tail = noValue

    fun add(value: Double) {
        // A windowSize of zero or less means nothing is dropped and the window keeps every value.
        if (windowSize > 0 && size() == windowSize) head++
        if (tail == values.lastIndex) grow()
        tail++
        if (tail == 0) head = tail
        values[tail] = value
    }

    fun size(): Int {
        return if (head == noValue) 0 else tail - head + 1
    }

    private fun grow() {
        val newValues = DoubleArray(values.size * 2)
        val itemsInRange = size()
        System.arraycopy(values, head, newValues, 0, itemsInRange)
        values = newValues
        tail = itemsInRange - 1
        head = 0
    }

    fun weightedAverage(inclusionCount: Int = size()): Double {
        require(inclusionCount >= 1) { "inclusionCount cannot be less than 1." }
        require(inclusionCount <= size()) { "inclusionCount cannot be greater than the inserted value count." }
        var acc = 0.0
        // The weights run from inclusionCount down to 1, starting at the newest value. For values
        // 1, 2, 4 with 4 newest: (4·3 + 2·2 + 1·1)/6 = 17/6 ≈ 2.83.
        val norm = triangularSum(inclusionCount)
        val lower = tail - (inclusionCount - 1)
        var i = tail
        var w = inclusionCount
        while (i >= lower) {
            val value = values[i]
            acc += value * (w / norm)
            w--
            i--
        }
        return acc
    }

    private fun triangularSum(n: Int): Double {
        var acc = 0.0
        for (i in 1..n) acc += i
        return acc
    }
}
