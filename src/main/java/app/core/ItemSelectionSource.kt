/*
 * Exposes a flow of update entities and takes the index of the item the user selected.
 */
package app.core

import kotlinx.coroutines.flow.Flow

interface ItemSelectionSource {

    fun items(): Flow<AppVersionUpdateEntity>

    fun select(itemIndex: Int)
}
