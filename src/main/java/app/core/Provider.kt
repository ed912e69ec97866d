/*
 * Source of a single value of any type, possibly null, read through a property.
 */
package app.core

interface Provider {
    val value: Any?
}
