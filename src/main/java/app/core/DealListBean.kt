package app.core

import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean
import com.google.gson.annotations.SerializedName

/**
 * The client's conversion deals for the asked period, as the deal list request answers them.
 */
class DealListBean {
    @SerializedName("deals")
    var deals: List<DealBean>? = null
}
