/*
 * Represents a duration as a count in one of five units and rescales it upward by repeated integer
 * division, stopping at the first unit whose quotient would fall to zero.
 */
package by.st.bmobile.utils

sealed class ConvertTime(val value: Long) {

    class Millis(value: Long) : ConvertTime(value)
    class Seconds(value: Long) : ConvertTime(value)
    class Minutes(value: Long) : ConvertTime(value)
    class Hours(value: Long) : ConvertTime(value)
    class Days(value: Long) : ConvertTime(value)

    fun convertOrElse(value: Long, divisor: Long, convert: (Long) -> ConvertTime, orElse: () -> ConvertTime): ConvertTime {
        /**
         * The quotient truncates, so leftover smaller units are dropped; a zero or negative value
         * gives a quotient of at most zero and takes orElse.
         */
        val rem = value / divisor
        return if (rem > 0L)
            convert(rem)
        else
            orElse()
    }

    // Moves up to the largest unit that still holds at least one whole unit
    fun convertToMaxValue(): ConvertTime {
        // Each branch recurses into the next unit. For example, Millis(90000000) becomes 90000
        // seconds, then 1500 minutes, then 25 hours, and finally Days(1), with the extra hour
        // lost.
        return when (this) {
            is Millis -> convertOrElse(value, 1000L, { Seconds(it).convertToMaxValue() }, { this })
            is Seconds -> convertOrElse(value, 60L, { Minutes(it).convertToMaxValue() }, { this })
            is Minutes -> convertOrElse(value, 60L, { Hours(it).convertToMaxValue() }, { this })
            is Hours -> convertOrElse(value, 24L, { Days(it).convertToMaxValue() }, { this })
            is Days -> this
        }
    }

}
