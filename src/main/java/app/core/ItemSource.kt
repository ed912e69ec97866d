package app.core

interface ItemSource {
	/**
	 * Suspends, so it can only be called from a coroutine or another suspend function.
	 */
	suspend fun loadItems(): Response2<List<AccountMask>>
}
