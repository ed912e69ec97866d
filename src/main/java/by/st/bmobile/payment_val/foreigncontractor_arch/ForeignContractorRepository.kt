/*
 * Loads foreign contractors through the manager and returns either the full list or the list
 * filtered to one payment type. getAllList runs on the IO dispatcher and maps the manager's
 * outcome onto ContractorListResult. getYurList and getBudgList call it and then narrow the
 * contained bean in place with payment type 0 or 2. Because the filter replaces the bean's
 * contractors list, the result they return holds only matching entries. A result without a bean
 * passes through unfiltered.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch

import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean
import app.core.ContractorListResult
import app.core.ContractorRepository
import app.core.ContractorOutcome as FetchResult
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorManager
import app.core.Log2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class ForeignContractorRepository(private val manager: ForeignContractorManager) :
	ContractorRepository {
	override suspend fun getYurList(): ContractorListResult {
		return withContext(Dispatchers.IO) {
			val repositoryResult = getAllList()
			// filterContractors returns nothing but rewrites this bean's list, so the same result
			// object returned below is already filtered.
			repositoryResult.bean?.let {
				filterContractors(it, 0)
			}
			repositoryResult
		}
	}

	override suspend fun getBudgList(): ContractorListResult {
		return withContext(Dispatchers.IO) {
			val repositoryResult = getAllList()
			repositoryResult.bean?.let {
				filterContractors(it, 2)
			}
			repositoryResult
		}
	}

	override suspend fun getAllList(): ContractorListResult {
		return withContext(Dispatchers.IO) {
			when (val managerResult = manager.loadContractors()) {
				is FetchResult.Success -> ContractorListResult.Success(managerResult.bean)
				is FetchResult.Failure -> ContractorListResult.Failure(managerResult.error)
			}
		}
	}

	/**
	 * Keeps a contractor only when DocumentBean.getPaymentType of its account equals paymentType,
	 * and keeps the original order. For example, with paymentType 2 an entry whose account yields
	 * 0 is dropped.
	 */
	private fun filterContractors(listBean: ForeignContractorListBean, paymentType: Int) {
		val filteredResult: MutableList<ForeignContractorBean> = ArrayList()
		val contractors = listBean.contractors
		for (bean in contractors) {
			var isOk = false
			try {
				// A missing account is checked as an empty string instead of being skipped.
				val account = bean.account ?: ""
				if (DocumentBean.getPaymentType(account) == paymentType) isOk =
					true
			} catch (e: Exception) {
				// If getPaymentType throws for a contractor, the error is logged and that
				// contractor is left out, so the rest of the list still loads.
				Log2.d(e)
			}
			if (isOk) {
				filteredResult.add(bean)
			}
		}
		listBean.contractors = filteredResult
	}
}
