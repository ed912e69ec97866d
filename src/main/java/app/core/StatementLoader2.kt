/*
 * Suspend loader of an account's statement between two dates.
 */
package app.core

import app.core.Response2 as Outcome2
import java.util.Date

interface StatementLoader2 {
    suspend fun loadStatement(account: String, dateFrom: Date, dateTo: Date): Outcome2<CorpCardsDescEntity>
}
