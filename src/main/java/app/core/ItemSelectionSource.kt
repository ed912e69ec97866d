package app.core

import io.reactivex.Observable

/**
 * Emits items and takes the selection by its index.
 */
interface ItemSelectionSource {

    fun items(): Observable<ContractItem>

    fun select(itemIndex: Int)
}
