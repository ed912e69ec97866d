/*
 * Supplies the client's currency pairs, loaded with an Android context, wrapped in an Outcome.
 */
package app.core

import android.content.Context
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel

interface CurrencyPairSource {
    suspend fun fetchCurrencyPairs(context: Context): Outcome<List<ClientCurrencyPairModel>>
}
