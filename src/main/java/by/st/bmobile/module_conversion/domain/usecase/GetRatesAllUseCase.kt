/*
 * Fetches a quotes summary from the deal data source, maps it into a holder of client currency
 * pairs, overlays locally saved position and active flags, then sorts pairs by position. The
 * outcome is Success with the sorted list, Empty when no pair is active, or Failure carrying the
 * source error. applySavedRates changes the pair objects in place, so it must run before sorting
 * for saved positions to decide the order.
 */
package by.st.bmobile.module_conversion.domain.usecase

import android.content.Context
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import app.core.ClientCurrencyPairsHolder
import app.core.CurrencyPairSource
import app.core.DataResult
import app.core.DataResult.DataError
import app.core.DataResult.DataSuccess
import app.core.DealDataSource
import app.core.Outcome
import app.core.QuotesBean
import app.core.QuotesMapper
import app.core.RateSavingStore
import app.core.buySellIsoHash

/**
 * Загружает пары валют, применяя сохранённые локально настройки (позиция и активность).
 * Если активных пар нет — возвращает Empty; ошибки пробрасываются дальше.
 */
class GetRatesAllUseCase(
    @JvmField val conversionPreferenceProvider: RateSavingStore,
    @JvmField val tradeManager: DealDataSource
) : CurrencyPairSource {

    override suspend fun fetchCurrencyPairs(context: Context): Outcome<List<ClientCurrencyPairModel>> {
        return when (val result = mapRatesResult(tradeManager.fetchSummary(context))) {
            is DataSuccess -> {
                val bean = result.value
                val clientCurrencyPairs = bean.clientCurrencyPairs

                applySavedRates(clientCurrencyPairs)

                val pairsList = clientCurrencyPairs
                    .sortedWith(CurrencyPairComparator())
                    .toList()

                // Empty carries a new empty list and drops the pairs; for example, three pairs
                // that are all inactive yield Empty, not Success.
                if (pairsList.filter { it.isActive }.isEmpty()) {
                    Outcome.Empty(ArrayList())
                } else {
                    Outcome.Success(pairsList)
                }
            }
            is DataError -> Outcome.Failure(result.error)
        }
    }

    /**
     * Only the success payload is converted by QuotesMapper; an error is rewrapped unchanged.
     */
    fun mapRatesResult(
        result: DataResult<QuotesBean>
    ): DataResult<ClientCurrencyPairsHolder> = when (result) {
        is DataSuccess -> DataSuccess(QuotesMapper.toHolder(result.value))
        is DataError -> DataError(result.error)
    }

    /**
     * Применяет настройки пользователя (позиция/активность) к загруженным парам.
     * Если сохранений нет — все пары считаются активными.
     */
    fun applySavedRates(clientCurrencyPairs: List<ClientCurrencyPairModel>) {
        // Saved entries are matched by comparing buySellIsoHash with isoCode; a saved entry with
        // no matching remote pair is ignored, and only the first match is updated.
        conversionPreferenceProvider.loadRates()?.let { allLocalRatesList ->
            allLocalRatesList.forEach { localPair ->
                clientCurrencyPairs.find { remotePair ->
                    remotePair.buySellIsoHash == localPair.isoCode
                }?.apply {
                    position = localPair.position
                    isActive = localPair.isActive
                }
            }
        }

        // Активируем все тарифы, если отсутствуют данные о сохраненном состоянии
        if (conversionPreferenceProvider.loadRates().isNullOrEmpty()) {
            // loadRates is read a second time here, and both null and an empty list count as
            // having no saved state.
            clientCurrencyPairs.forEach { it.isActive = true }
        }
    }


}
