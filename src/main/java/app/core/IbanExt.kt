@file:JvmName("IbanExt")

package app.core

/** True when the text has the length of a Belarusian IBAN (IbanValidator.hasIbanLength). */
fun String.hasIbanLength(): Boolean = IbanValidator.hasIbanLength(this)
