/*
 * Converts an analytic item bean into an analytic bean, passing its five fields in constructor
 * order.
 */
@file:JvmName("AnalyticMapper")

package app.core

import by.st.bmobile.beans.analytics.AnalyticItemBean
import by.st.bmobile.beans.payment.analytic.AnalyticBean

fun AnalyticItemBean.mapToEntity() =
    AnalyticBean(
        code,
        contents,
        measure,
        name,
        quantity
    )
