/*
 * Represents a pay-kind list load as loading, success or network failure; bean is non-null only on
 * Success.
 */
package app.core

import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean
import by.st.mbank_utils.exceptions.MBNetworkException

sealed class PayKindResult(val bean: PayKindListBean?) {
    class Success(val value: PayKindListBean) : PayKindResult(value)
    class Failure(val exception: MBNetworkException) : PayKindResult(null)
    class Loading : PayKindResult(null)
}
