/*
 * A singleton whose string form is "kotlin.Unit", the same text Kotlin's Unit prints.
 */
package app.core

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
