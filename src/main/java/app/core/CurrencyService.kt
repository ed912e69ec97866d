/*
 * Declares currency operations: loading dictionaries and rates, updating a client currency pair
 * with an auto-exchange flag and selling rate, listing pairs, and filtering deal documents.
 */
package app.core

import android.content.Context
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

interface CurrencyService {

    suspend fun loadDictionary(context: Context, dictionaryId: Int): DataResult<RegisterBean>

    suspend fun loadCurrencyRates(context: Context, timestamp: Long): DataResult<DepositListBean?>

    suspend fun updateCurrencyPair(
            context: Context,
            pair: ClientCurrencyPairModel,
            autoExchange: Boolean,
            sellingRate: Double
    ): DataResult<DealResponse>

    /**
     * The only member that does not suspend and takes no context.
     */
    fun getCurrencyPairs(): Set<Pair<Int, String>>

    suspend fun filterDocuments(context: Context, filter: DealFilterBean): Outcome<DealListBean>

}
