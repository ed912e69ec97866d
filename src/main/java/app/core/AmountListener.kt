/*
 * Callback contract through which a changed numeric value is reported to a listener.
 */
package app.core

interface AmountListener {
    fun onValueChanged(value: Double)
}
