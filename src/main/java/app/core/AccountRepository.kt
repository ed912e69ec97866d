/*
 * Declares suspending operations to save a list of accounts and fetch one by id, both returning
 * wrapped outcomes, plus a non-suspending clear.
 */
package app.core

import app.core.Response2 as Outcome2
import quavavel.MBAccount

interface AccountRepository {

    suspend fun saveAccounts(accounts: List<MBAccount>): Outcome2<List<MBAccount>>
    suspend fun getAccount(id: Int): Outcome2<AccountResponse>
    fun clear()
}
