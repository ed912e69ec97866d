/*
 * Suspending source of an AccountMask list wrapped in Response2.
 */
package app.core

interface ItemSource {
	suspend fun getList(): Response2<List<AccountMask>>
}
