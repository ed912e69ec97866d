/*
 * Wraps the list of analytic entries found under the JSON key items.
 */
package by.st.bmobile.beans.payment.analytic

import com.google.gson.annotations.SerializedName

data class AnalyticListBean(
        @SerializedName("items") var items: List<AnalyticBean>
)
