/*
 * Holds three shared NamedSymbol markers exposed as static fields for Java.
 */
package app.core

object Sentinels {

	@JvmField val nullSentinel = NamedSymbol("NULL")
	@JvmField val uninitializedSentinel = NamedSymbol("UNINITIALIZED")
	@JvmField val doneSentinel: NamedSymbol = NamedSymbol("DONE")
}
