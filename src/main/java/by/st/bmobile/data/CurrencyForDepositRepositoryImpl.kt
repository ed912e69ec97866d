/*
 * Loads deposit currencies by calling the injected analytic use case on the IO dispatcher and
 * turning each returned analytic item into a CurrencyEntity. A failure is passed on with the same
 * exception, and every loadItems call runs the use case again.
 */
package by.st.bmobile.data

import app.core.AnalyticItemEntity
import app.core.CurrencyEntity
import app.core.ItemsSource
import app.core.Response2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrencyForDepositRepositoryImpl (private val getAnalyticUseCase: suspend () -> Response2<List<AnalyticItemEntity>>) : ItemsSource {

    override suspend fun loadItems(): Response2<List<CurrencyEntity>> = withContext(Dispatchers.IO) {

        return@withContext when (val analyticData = getAnalyticUseCase()) {

            is Response2.Success -> {
                // Item order is kept, and contents, code and name go to the CurrencyEntity
                // constructor by position in that order.
                val map = analyticData.data.map { analItem -> CurrencyEntity(analItem.contents, analItem.code, analItem.name) }
                Response2.Success(map)
            }
            is Response2.Failure -> Response2.Failure(analyticData.exception)
        }
    }
}
