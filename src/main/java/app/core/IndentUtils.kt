/*
 * Exposes the standard library's string indent helpers through an open subclass.
 */
package app.core

import kotlin.text.StringsKt__IndentKt

open class IndentUtils : StringsKt__IndentKt()
