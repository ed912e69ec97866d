package app.core

import app.core.Response2 as Outcome2
import by.st.bmobile.beans.payment.analytic.AnalyticListBean

/**
 * The analytic dictionary of one type (getAnalytic), for the analytic-by-type picker.
 */
interface AnalyticService {
    suspend fun getAnalytic(dictionaryType: Int): Outcome2<AnalyticListBean>
}
