/*
 * Turns callback-style HTTP requests for corporate card accounts into suspend calls. getAccount
 * and fetchCorpCardDesc each build an anonymous request whose onSuccess or onError resumes the
 * suspended continuation, then hand it to the injected dataSource. If the current user is not
 * known to be non-demo, they instead resume at once with the request's defaultResult. saveAccounts
 * gets client info from a companion-level cache, or through fetchCorpCardDesc when that cache is
 * empty, and pairs each contract with a matching account. The cache is filled on a network success
 * and emptied by clear, so calling clear makes the next saveAccounts fetch again.
 */
package by.st.bmobile.module_corpcard.data

import android.app.Application
import quavavel.MBAccount
import by.st.bmobile.BMobileApp
import by.st.bmobile.data.MBNetworkExceptionMappingError
import by.st.mbank_utils.exceptions.MBNetworkException
import app.core.AccountRepository
import app.core.AccountResponse
import app.core.AccountResponseMapper
import app.core.BaseHttpRequest
import app.core.ClientInfo
import app.core.ClientInfoRequest
import app.core.CorpCardsBpcListRequest
import app.core.CorpCardsBpcListResponse
import app.core.Response2 as Outcome2
import app.core.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class CorpCardRepositoryImpl(
    private val dataSource: (BaseHttpRequest<*>) -> Unit,
    private val apl: Application
) : AccountRepository {

    companion object {
        /**
         * The companion shares this value across every instance. Only fetchCorpCardDesc's
         * onSuccess sets it and only clear resets it, so it lasts until clear is called.
         */
        private var cachedCorpData: ClientInfo? = null
    }

    override suspend fun getAccount(contractId: Int): Outcome2<AccountResponse> =
        suspendCancellableCoroutine { continuation ->
            val mapper = AccountResponseMapper()
            val request = object : CorpCardsBpcListRequest(
                apl,
                contractId
            ) {
                override fun onSuccess(result: CorpCardsBpcListResponse) {
                    val account = mapper.mapResponse(result)
                    if (account == null) {
                        logMessage("mapping Error")
                        continuation.resume(
                            Outcome2.Failure(
                                MBNetworkExceptionMappingError()
                            )
                        )
                    } else {
                        continuation.resume(Outcome2.Success(account))
                    }
                }

                override fun onError(exception: MBNetworkException) {
                    continuation.resume(Outcome2.Failure(exception))
                }
            }

            // Only a user known to be non-demo goes to the network; otherwise the request's default result is used
            if (BMobileApp.instance.requireUser()?.isDemo == false) dataSource.invoke(request)
            else continuation.resume(Outcome2.Success(mapper.mapResponse(request.defaultResult)!!))
        }

    override suspend fun saveAccounts(accounts: List<MBAccount>): Outcome2<List<MBAccount>> {
        return withContext(Dispatchers.IO) {
            // When loading client info fails, its exception is passed through, and none of the
            // input accounts are returned.
            when (val contractsResponse = checkDataListToMakeRequest()) {
                is Outcome2.Failure -> {
                    Outcome2.Failure(
                        contractsResponse.exception
                    )
                }
                is Outcome2.Success -> {
                    val mappedAccounts =
                        mapAccounts(contractsResponse.data, accounts)
                    return@withContext Outcome2.Success(mappedAccounts)
                }
            }
        }
    }

    override fun clear() {
        cachedCorpData = null
    }

    suspend fun checkDataListToMakeRequest(): Outcome2<ClientInfo> {
        // A missing cache, or one whose infoContracts is null or empty, triggers a fetch, so a
        // cached empty contract list never short-circuits. Otherwise the cached value is returned
        // without any request.
        return if (cachedCorpData?.infoContracts.isNullOrEmpty()) {
            fetchCorpCardDesc()
        } else
            Outcome2.Success(cachedCorpData!!)
    }

    private fun mapAccounts(
        clientInfo: ClientInfo,
        accounts: List<MBAccount>
    ): List<MBAccount> {
        // Null contracts give an empty list even when accounts is non-empty. The result follows
        // contract order, not the order of the input accounts.
        val contracts = clientInfo.infoContracts ?: return emptyList()
        val list = mutableListOf<MBAccount>()

        for (contract in contracts) {
            // The first account whose number equals currAcc is used. For example, contracts with
            // currAcc A and B and accounts [A] give [A, stub(B)]. The caller's MBAccount object is
            // changed in place, so if two contracts share a currAcc, the same object appears twice
            // and keeps the later contractID.
            val account = accounts.firstOrNull { it.number == contract.currAcc } ?: createStubAccount(contract.currAcc)
            account.corpCardContractID = contract.contractID
            list.add(account)
        }
        return list
    }

    private suspend fun fetchCorpCardDesc(): Outcome2<ClientInfo> =
        suspendCancellableCoroutine { continuation ->

            val request = object : ClientInfoRequest(apl) {
                override fun onSuccess(result: ClientInfo) {
                    // Only a network success is cached. The demo path below resumes with
                    // defaultResult without storing it.
                    cachedCorpData = result
                    continuation.resume(Outcome2.Success(result))
                }

                override fun onError(exception: MBNetworkException) {
                    continuation.resume(Outcome2.Failure(exception))
                }
            }

            // This uses the same non-demo gate as getAccount.
            if (BMobileApp.instance.requireUser()?.isDemo == false) dataSource.invoke(request)
            else continuation.resume(Outcome2.Success(request.defaultResult))

        }

    /**
     * Builds a placeholder for a contract whose current account is not among the inputs. The
     * number fills both string slots, and the numeric fields are set to -1.
     */
    private fun createStubAccount(number: String?): MBAccount {
        return MBAccount(
            -1,
            -1,
            -1,
            number,
            number,
            true,
            "",
            -1,
            -1,
            null,
            false,
            false,
            null,
            null,
            null,
            -1,
            -1
        )
    }
}
