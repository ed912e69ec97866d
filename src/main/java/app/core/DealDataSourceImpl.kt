/*
 * Each request is turned into a suspend call through load. The given factory builds an anonymous
 * request whose onSuccess and onError resume the coroutine with DataSuccess or DataError. load
 * then either resumes at once with the request's default result, when the user is a demo user, or
 * hands the request to the app's dependencies to execute. The callers only see DataResult and
 * never the callback request classes.
 */
package app.core

import android.content.Context
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.bmobile.network.requests.BaseBMobileRequest
import by.st.mbank_utils.exceptions.MBNetworkException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The conversion requests: quotes, the deal list, proposing, registering and refusing a deal. A
 * demo user gets each request's default result from the assets; other users go to the server.
 * A null context stands for the application.
 */
class DealDataSourceImpl : DealDataSource {

    /**
     * Lets callers pass null and still get a Context for building the request.
     */
    private fun contextOf(context: Context?): Context = context ?: BMobileApp.instance

    /**
     * create gets the resume callback before the request exists, so the request's handlers can
     * finish the suspension. Each path must resume exactly once, because a second resume of a
     * suspendCoroutine continuation throws IllegalStateException.
     */
    private suspend fun <T> load(create: ((DataResult<T>) -> Unit) -> BaseBMobileRequest<T>): DataResult<T> =
        suspendCoroutine { continuation ->
            val request = create { result -> continuation.resume(result) }
            // A missing user counts as not demo, so the request goes to the server.
            if (BMobileApp.instance.requireUser()?.isDemo == true) {
                // The demo path never executes the request, so its onSuccess and onError are not
                // called.
                continuation.resume(DataResult.DataSuccess(request.defaultResult))
            } else {
                // The coroutine stays suspended until the request's handler calls done.
                BMobileApp.instance.dependencies.execute(request)
            }
        }

    override suspend fun fetchSummary(userCredentials: Context?): DataResult<QuotesBean> = load { done ->
        object : QuotesRequest(contextOf(userCredentials)) {
            override fun onSuccess(response: QuotesBean) = done(DataResult.DataSuccess(response))
            override fun onError(error: MBNetworkException) = done(DataResult.DataError(error))
        }
    }

    override suspend fun fetchDeals(userCredentials: Context?, filter: DealFilterBean): DataResult<DealListBean> = load { done ->
        object : DealListRequest(contextOf(userCredentials), filter) {
            override fun onSuccess(response: DealListBean) = done(DataResult.DataSuccess(response))
            override fun onError(error: MBNetworkException) = done(DataResult.DataError(error))
        }
    }

    /**
     * The infoId is passed as the deal id of DealRegisterRequest, so this call registers that
     * deal.
     */
    override suspend fun fetchItems(userCredentials: Context?, infoId: Int): DataResult<RegisterBean> = load { done ->
        object : DealRegisterRequest(contextOf(userCredentials), infoId) {
            override fun onSuccess(response: RegisterBean) = done(DataResult.DataSuccess(response))
            override fun onError(error: MBNetworkException) = done(DataResult.DataError(error))
        }
    }

    /**
     * Builds a RefuseDealRequest with userId as its id, and its answer is typed as
     * DepositListBean.
     */
    override suspend fun fetchDepositList(userCredentials: Context?, userId: Long): DataResult<DepositListBean> = load { done ->
        object : RefuseDealRequest(contextOf(userCredentials), userId) {
            override fun onSuccess(response: DepositListBean) = done(DataResult.DataSuccess(response))
            override fun onError(error: MBNetworkException) = done(DataResult.DataError(error))
        }
    }

    /**
     * Proposes a deal for the chosen currency pair, direction (isBuy) and fromAmount, and gives
     * the proposal as DealResponse.
     */
    override suspend fun fetchDeal(
        userCredentials: Context?,
        selectedCurrencyPair: ClientCurrencyPairModel,
        isBuy: Boolean,
        fromAmount: Double
    ): DataResult<DealResponse> = load { done ->
        object : ProposeDealRequest(contextOf(userCredentials), selectedCurrencyPair, isBuy, fromAmount) {
            override fun onSuccess(response: DealResponse) = done(DataResult.DataSuccess(response))
            override fun onError(error: MBNetworkException) = done(DataResult.DataError(error))
        }
    }
}
