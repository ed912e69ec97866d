/*
 * Narrows a list of analytic items to those matching a payment type, using AnalyticItemChecker to
 * test each item. A null or unlisted type returns the input list unchanged.
 */
package app.core

import by.st.bmobile.domain.entity.PaymentType

fun filterByPaymentType(type: PaymentType?, listAnalytic: List<AnalyticItemEntity>): List<AnalyticItemEntity> =
    when (type) {
        // PAYMENT_FIZ, PAYMENT_YUR and TRANSFER all keep the items that isPayment accepts; only
        // PAYMENT_BUDG uses isBudget.
        PaymentType.PAYMENT_FIZ -> listAnalytic.filter { analyticItem ->
            AnalyticItemChecker.isPayment(analyticItem)
        }
        PaymentType.PAYMENT_YUR -> listAnalytic.filter { analyticItem ->
            AnalyticItemChecker.isPayment(analyticItem)
        }
        PaymentType.PAYMENT_BUDG -> listAnalytic.filter { analyticItem ->
            AnalyticItemChecker.isBudget(analyticItem)
        }
        PaymentType.TRANSFER -> listAnalytic.filter { analyticItem ->
            AnalyticItemChecker.isPayment(analyticItem)
        }
        else -> listAnalytic
    }
