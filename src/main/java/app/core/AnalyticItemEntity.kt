/*
 * Immutable analytic item record; the quantity may be absent.
 */
package app.core

data class AnalyticItemEntity(
        val code: Int,
        val name: String,
        val measure: String,
        val contents: String,
        val quantity: Int?
)
