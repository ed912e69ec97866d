/*
 * Forwards deal requests to a DealDataSource and keeps a status code-to-name map that filterDeals
 * extends, so getSupportedCodes reports more statuses after deals have been fetched.
 */
package by.st.bmobile.module_conversion.data

import android.content.Context

import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.DealsDocStatuses
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

import app.core.RegisterBean
import app.core.DataResult
import app.core.DealDataSource
import app.core.DealListBean
import app.core.DealRepository2
import app.core.DealResponse
import app.core.DepositListBean
import app.core.getOrNull

class DealRepository(private val tradeManager: DealDataSource) : DealRepository2 {
    /**
     * This is the same object as DealsDocStatuses.statusNames, not a copy, so entries added here
     * show up there as well.
     */
    var statusNames = DealsDocStatuses.statusNames

    override suspend fun loadAccountById(context: Context, id: Int): DataResult<RegisterBean> = tradeManager.fetchItems(context, id)
    override suspend fun loadDealById(context: Context, id: Long): DataResult<DepositListBean?> = tradeManager.fetchDepositList(context, id)

    override suspend fun calculateConversion(
        context: Context,
        model: ClientCurrencyPairModel,
        selected: Boolean,
        targetAmount: Double
    ): DataResult<DealResponse> = tradeManager.fetchDeal(context, model, selected, targetAmount)

    /**
     * Each status code key is turned into its String hashCode and paired with its display name.
     */
    override fun getSupportedCodes(): Set<Pair<Int, String>> = statusNames.map { it.key.hashCode() to it.value }.toSet()

    override suspend fun filterDeals(context: Context, filter: DealFilterBean): DataResult<DealListBean> {
        val result = tradeManager.fetchDeals(context, filter)
        // When two deals share a status, toMap keeps the later name, and a null from getOrNull or
        // a null list adds nothing.
        val codes: Map<String, String> = getOrNull(result)?.deals?.map { deal -> Pair(deal.status, deal.statusName) }?.toMap() ?: emptyMap()
        statusNames.putAll(codes)
        return result
    }
}
