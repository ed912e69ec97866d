/*
 * Declares saving a list of rate beans and loading them back.
 */
package app.core

import by.st.bmobile.beans.RateSavingBean

interface RateSavingStore {
    fun saveRates(rates: ArrayList<RateSavingBean>)
    fun loadRates(): List<RateSavingBean>?
}
