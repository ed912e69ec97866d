/*
 * Turns rate rows or client currency pairs into serializable records of position, iso code and
 * active flag, one per input item in input order. Both factories presize the result to the input
 * size, so an empty input gives an empty list.
 */
package by.st.bmobile.beans

import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import app.core.buySellIsoHash
import java.io.Serializable

class RateSavingBean(val position: Int,
                     val isoCode: Int,
                     val isActive: Boolean) : Serializable {
    companion object {

        @JvmStatic
        fun fromShowingItems(showingItems: List<RateShowingBean>): ArrayList<RateSavingBean> {
            val resultArray = ArrayList<RateSavingBean>(showingItems.size)

            showingItems.forEach { resultArray.add(RateSavingBean(it.position, it.iso.code, it.isActive)) }

            return resultArray
        }

        fun fromCurrencyPairs(showingItems: List<ClientCurrencyPairModel>): ArrayList<RateSavingBean> {
            val resultArray = ArrayList<RateSavingBean>(showingItems.size)

            // The isoCode slot here takes buySellIsoHash, an extension value from app.core,
            // instead of a plain currency code.
            showingItems.forEach { resultArray.add(RateSavingBean(it.position, it.buySellIsoHash, it.isActive)) }

            return resultArray
        }
    }
}
