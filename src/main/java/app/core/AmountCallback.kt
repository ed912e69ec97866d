/*
 * Declares a callback that receives one amount as a Double.
 */
package app.core

interface AmountCallback {
    fun onAmount(amount: Double)
}
