/*
 * Adapts a DealRepository2 to the CurrencyService interface by forwarding every call to a
 * repository method under a different name, with the arguments passed through unchanged.
 */
package by.st.bmobile.module_conversion

import android.content.Context

import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

import app.core.CurrencyService
import app.core.DealListBean
import app.core.DealRepository2
import app.core.Outcome
import app.core.toOutcome

class DealUseCase(val dealRepository: DealRepository2): CurrencyService {
    override suspend fun loadDictionary(context: Context, id: Int) = dealRepository.loadAccountById(context, id)
    override suspend fun loadCurrencyRates(context: Context, id: Long) = dealRepository.loadDealById(context, id)
    override suspend fun updateCurrencyPair(context: Context, model: ClientCurrencyPairModel, flag: Boolean, amount: Double) = dealRepository.calculateConversion(context, model, flag, amount)
    override fun getCurrencyPairs(): Set<Pair<Int, String>>  = dealRepository.getSupportedCodes()

    override suspend fun filterDocuments(context: Context, filter: DealFilterBean): Outcome<DealListBean> {
        // The predicate given to toOutcome is true only for a non-null list holding no deals, so a
        // null bean or a null list yields false rather than counting as empty.
        return toOutcome(dealRepository.filterDeals(context, filter)) { deals -> deals?.deals?.isEmpty() ?: false }
    }
}
