/*
 * Returns its argument unchanged; inline, so calls add no function overhead.
 */
package app.core

public inline fun <T> identity(value: T): T {
        return value
}
