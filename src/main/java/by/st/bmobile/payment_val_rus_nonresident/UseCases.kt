package by.st.bmobile.payment_val_rus_nonresident

import app.core.AccountMask
import app.core.AnalyticItemEntity
import app.core.ContractorListResult
import app.core.Outcome
import app.core.ParamDocument
import app.core.Response2
import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean
import io.reactivex.Observable
import quavavel.MBAccount

/*
 * The loaders PaymentValRusNonResidentViewModel is built with (see ViewModelModule).
 */

/** Creates the new document of type 49 and gives its start parameters. */
typealias CreateQueryUseCase = suspend () -> Response2<ParamDocument>

/** The user's accounts. */
typealias AccountListUseCase = suspend () -> List<MBAccount>

/** The user's current accounts. */
typealias AccountCurrentForYurUseCase = suspend () -> List<MBAccount>

/** The bank countries (analytic 18). */
typealias GetBankCountyListUseCase = () -> Observable<List<AnalyticItemEntity>>

/** The operation types (analytic 6089). */
typealias GetTypesOperationListUseCase = () -> Observable<List<AnalyticItemEntity>>

/** The payment priorities. */
typealias OcherListUseCase = suspend () -> Outcome<OcherListBean>

/** The account masks of Russian budget receivers. */
typealias BudgetReceiverMasksUseCase = suspend () -> Response2<List<AccountMask>>

/** The client's foreign contractors. */
typealias ForeignContractorListCase = suspend () -> ContractorListResult
