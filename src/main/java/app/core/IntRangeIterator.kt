/*
 * Steps from start to end inclusive by step, counting downward when step is not positive, and is
 * empty when start already lies past end.
 */
package app.core

import java.util.NoSuchElementException

class IntRangeIterator(start: Int, val end: Int, val step: Int) : IntValueIterator() {

    var hasMore = if (step > 0) start <= end else start >= end
    var next = if (hasMore) start else end

    override fun hasNext() = hasMore

    /**
     * Example: start 1, end 5, step 2 yields 1, 3, 5; returning end clears hasMore, and a further
     * call throws.
     */
    override fun nextInt(): Int {
        val value = next
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }

}
