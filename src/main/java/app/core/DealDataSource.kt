/*
 * Declares suspend calls for loading quotes, deal lists, registers, deposit lists and single
 * deals. Each returns its bean wrapped in DataResult, and each takes a nullable Context.
 */
package app.core

import android.content.Context
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

interface DealDataSource {
    suspend fun fetchSummary(userCredentials: Context?): DataResult<QuotesBean>

    suspend fun fetchDeals(userCredentials: Context?, filter: DealFilterBean): DataResult<DealListBean>

    suspend fun fetchItems(userCredentials: Context?, infoId: kotlin.Int): DataResult<RegisterBean>

    suspend fun fetchDepositList(userCredentials: Context?, userId: kotlin.Long): DataResult<DepositListBean>

    /**
     * The deal's direction comes from isBuy, and fromAmount is the amount on the source side of
     * the selected pair.
     */
    suspend fun fetchDeal(
        userCredentials: Context?,
        selectedCurrencyPair: ClientCurrencyPairModel,
        isBuy: kotlin.Boolean,
        fromAmount: kotlin.Double
    ): DataResult<DealResponse>

}
