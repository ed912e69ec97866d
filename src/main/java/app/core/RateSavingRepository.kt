/*
 * Receives loaded rates through the callback and hands the whole list to the store to save.
 */
package app.core

import by.st.bmobile.beans.RateSavingBean

class RateSavingRepository(private val rateSettingPref: RateSavingStore) : RateSavingCallback {

    override fun onRatesLoaded(data: ArrayList<RateSavingBean>) {
        rateSettingPref.saveRates(data)
    }
}
