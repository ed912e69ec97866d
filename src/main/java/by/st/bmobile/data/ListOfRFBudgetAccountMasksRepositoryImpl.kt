/*
 * Fetches analytic items through the injected use case on the IO dispatcher and expands them into
 * account masks with ListOfRFBudgetAccountMasksMapper, which splits each item's contents. A
 * failure passes through with its exception unchanged, and every getList call invokes the use case
 * anew.
 */
package by.st.bmobile.data

import app.core.AccountMask
import app.core.AnalyticItemEntity
import app.core.ItemSource
import app.core.Response2
import by.st.bmobile.data.mappers.ListOfRFBudgetAccountMasksMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListOfRFBudgetAccountMasksRepositoryImpl (private val getAnalyticUseCase: suspend () -> Response2<List<AnalyticItemEntity>>) : ItemSource {

    /**
     * One mapper instance is made per repository, and only its function value is kept.
     */
    private val analyticToMaskMapper = ListOfRFBudgetAccountMasksMapper().analyticToMaskMapper

    override suspend fun getList(): Response2<List<AccountMask>> = withContext(Dispatchers.IO) {

        return@withContext when (val analyticData = getAnalyticUseCase()) {

            is Response2.Success ->
                Response2.Success(analyticToMaskMapper(analyticData.data))
            is Response2.Failure ->
                Response2.Failure(analyticData.exception)
        }
    }
}
