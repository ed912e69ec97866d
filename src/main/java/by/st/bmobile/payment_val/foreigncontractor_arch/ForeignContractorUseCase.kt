/*
 * Implements Fetcher by picking a contractor list from the repository by type. It converts the
 * repository result into a FetchResult, keeping the bean on success and the error on failure.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch

import app.core.ContractorListResult
import app.core.ContractorRepository
import app.core.FetchResult as ContragentsResult
import app.core.Fetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForeignContractorUseCase(private val rep: ContractorRepository) : Fetcher {

    /**
     * A null type falls into the else branch, so it returns the full unfiltered list.
     */
    override suspend fun fetch(type: Int?): ContragentsResult {
        return withContext(Dispatchers.IO) {
			// 2 selects budget contractors, 0 legal entities, anything else the full list
			when(val repositoryResult = when (type) {
            2 -> rep.getBudgList()
            0 -> rep.getYurList()
            else -> rep.getAllList()
	        }) {
            	is ContractorListResult.Success -> ContragentsResult.Success(repositoryResult.bean)
                is ContractorListResult.Failure -> ContragentsResult.Failure(repositoryResult.error)
			}
		}
    }
}
