/*
 * Closed integer range with step 1, built on IntProgression.
 */
package app.core

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    Range<Int> {
    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    /**
     * Empty whenever first exceeds last, e.g. 1..0.
     */
    override fun isEmpty(): Boolean {
        return first > last
    }

    /**
     * All empty ranges are equal to one another whatever their bounds, so 5..2 equals EMPTY.
     */
    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            if (isEmpty() && other.isEmpty()) return true
            return first == other.first && last == other.last
        }
        return false
    }

    /**
     * Empty ranges hash to -1 to match equals; otherwise 2..5 gives 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        if (isEmpty()) return -1
        return 31 * first + last
    }

    override fun toString(): String {
        return "$first..$last"
    }

    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
