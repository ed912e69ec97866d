/*
 * Declares the deal operations: supported code pairs, loading an account or a deal by id,
 * filtering deals and calculating a conversion. Each suspend call takes a Context and wraps its
 * outcome in DataResult.
 */
package app.core

import android.content.Context
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

public interface DealRepository2 {
  public fun getSupportedCodes(): Set<Pair<Int, String>>

  public suspend fun loadAccountById(context: Context, id: Int): DataResult<RegisterBean>

  public suspend fun loadDealById(context: Context, id: Long): DataResult<DepositListBean?>

  public suspend fun filterDeals(context: Context, filter: DealFilterBean): DataResult<DealListBean>

  public suspend fun calculateConversion(
    context: Context,
    selected: ClientCurrencyPairModel,
    compressedExchange: Boolean,
    amount: Double,
  ): DataResult<DealResponse>

}
