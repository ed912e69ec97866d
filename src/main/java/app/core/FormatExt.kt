@file:JvmName("FormatExt")

package app.core

import android.widget.EditText
import java.util.Date

/** The server form of an amount: no grouping, '.' before exactly [fractionDigits] digits. */
fun Double.formatAmount(fractionDigits: Int): String = AmountFormatter2.formatAmountString(this, fractionDigits)

/** A shown amount: groups of three digits, between [minFractionDigits] and [maxFractionDigits] fraction digits. */
fun String?.formatFixed(minFractionDigits: Int, maxFractionDigits: Int): String =
    AmountFormatter2.format(this, minFractionDigits, maxFractionDigits)

/** The amount as it is shown when its field loses the focus: grouped, two fraction digits. */
fun Double.toFormatedStringAmount(): String? = AmountFormatter2.format(this, 2, 2)

/** Typed amount text as a number; null when it is not one. */
fun String.toNumber(): Double? = toDoubleOrNull()

/** Characters a typed amount carries only for reading (group separators), dropped before parsing. */
fun Char.exclude(): Boolean = CharFilter.isIgnorable(this)

fun Date.formatAs(pattern: String): String = DateUtils.formatDateWithPattern(this, pattern)

/** Puts the cursor after the last character. */
fun EditText.moveCarriageToEnd() {
    setSelection(text.length)
}
