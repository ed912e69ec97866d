/*
 * Two length limits, 14 and 35, read through maxLength.
 */
package by.st.bmobile.domain

enum class MaxLengthForPhysIdNum(val maxLength: Int) {
    MAX_LENGTH_FOURTEEN(14), MAX_LENGTH_THIRTY_FIVE(35)
}
