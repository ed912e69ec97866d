/*
 * Mutable contract data; the number defaults to an empty string and the account to null.
 */
package app.core

data class InfoContract(
    var contractCurr: Int = 0,
    var contractID: Int = 0,
    var contractNum: String? = "",
    var currAcc: String? = null
)
