package app.core

/**
 * Numbers for requests and for the deposit and salary screens.
 * Server form: no grouping, '.' before the fraction, e.g. format(1234.5, 2) gives "1234.50".
 * Shown form (formatSum, formatDoubleToDefaultString): grouped by three with a space, e.g.
 * "1 234.50" (see AmountFormatter2).
 * Accounts (format(String), formatDefault): no spaces, upper case (see AmountFormatter).
 */
object MBNumbersUtils {

    fun format(value: Double, fractionDigits: Int): String =
        AmountFormatter2.formatAmountString(value, fractionDigits)

    /**
     * A null value gives an empty string; text that is not a number throws NumberFormatException.
     */
    fun format(value: String?, fractionDigits: Int): String =
        if (value == null) "" else format(parse(value), fractionDigits)

    fun format(account: String): String = formatDefault(account)

    fun formatDefault(account: String): String = AmountFormatter.formatDefault(account)

    /**
     * Server form with at least minFractionDigits and at most maxFractionDigits fraction digits;
     * a null value gives an empty string.
     */
    fun formatApi(value: String?, minFractionDigits: Int, maxFractionDigits: Int): String =
        if (value == null) "" else AmountFormatter2.formatDecimal(parse(value), minFractionDigits, maxFractionDigits)

    fun formatApiString(value: String, fractionDigits: Int): String = format(parse(value), fractionDigits)

    fun formatDoubleToDefaultString(value: Double, fractionDigits: Int): String =
        AmountFormatter2.format(value, fractionDigits, fractionDigits)

    /**
     * Shown form with two fraction digits of a normalized amount: "1234.5" gives "1 234.50".
     */
    fun formatSum(amount: String): String = AmountFormatter2.format(parse(amount), 2, 2)

    /**
     * Shown or typed text to the server form with two fraction digits: "1 234.50" gives "1234.50".
     */
    fun toApiFormat(amount: String): String = AmountFormatter2.toServerAmount(amount)

    fun normalizeAmount(amount: String): String = AmountFormatter2.normalizeAmount(amount)

    fun parseAmount(amount: String): Double = AmountFormatter2.parseAmount(amount)

    fun parse(amount: String): Double = AmountFormatter2.parseAmount(amount)
}
