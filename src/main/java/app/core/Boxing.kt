/*
 * Wraps primitives in their java.lang boxed classes; the suppression permits naming those platform
 * classes directly.
 */
@file:Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")

package app.core

fun boxInt(v: Int) : java.lang.Integer = java.lang.Integer(v)

fun boxDouble(v: Double) : java.lang.Double = java.lang.Double(v)

fun boxLong(v: Long) : java.lang.Long = java.lang.Long(v)

fun boxBoolean(v: Boolean) : Boolean? = v
