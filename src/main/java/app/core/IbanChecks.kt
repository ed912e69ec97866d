package app.core

/** The IBAN check of IbanValidator for this text. */
fun String.isValidIban(): Boolean = IbanValidator.isValidIban(this)

/** The UNP check of IbanValidator for this text. */
fun String.isValidUnp(): Boolean = IbanValidator.isValidUnp(this)

/** This account number split into groups for display. */
fun String.formatAccount(): String? = AmountFormatter.formatAccount(this)
