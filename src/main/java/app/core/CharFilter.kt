package app.core

/**
 * Characters that typed numbers carry only for reading: spaces of any kind, no-break spaces
 * included (amount and account groups).
 */
object CharFilter {
    @JvmStatic
    fun isWhitespace(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    /** Group separators of a typed amount, dropped before it is parsed as a number. */
    @JvmStatic
    fun isIgnorable(c: Char): Boolean = isWhitespace(c)
}
