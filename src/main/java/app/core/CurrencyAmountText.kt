package app.core

/** This amount formatted for display in the currency with the given ISO code. */
fun Double.formatWithCurrency(iso: String?): String? = AmountFormatter.format(this, iso)

/**
 * The amount in the form documents send it: "1234.50" (no grouping, fractionDigits fraction
 * digits); null stays null.
 */
fun Double?.formatAmount(fractionDigits: Int = 2): String? =
    this?.let { AmountFormatter2.formatDecimal(it, fractionDigits, fractionDigits) }

fun formatAmount(amount: Double?): String? = amount.formatAmount()

/** The amount this shown or typed text stands for ("1 234,50" gives 1234.5). */
fun String.parseAmount(): Double = MBNumbersUtils.parseAmount(this)

/** This amount as shown in lists: "1 234.50"; a missing amount shows as empty text. */
fun Double?.format(): String = this?.let { AmountFormatter2.format(it, 2, 2) } ?: ""
