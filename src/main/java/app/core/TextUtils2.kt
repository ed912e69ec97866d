/*
 * Open subclass of Kotlin's StringsKt__StringsKt class that adds nothing.
 */
package app.core

import kotlin.text.StringsKt__StringsKt

open class TextUtils2: StringsKt__StringsKt()
