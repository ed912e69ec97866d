package app.core

import by.st.bmobile.beans.RateSavingBean

/**
 * Интерфейс для передачи списка курсов.
 * */
interface RateSavingCallback {
    /**
     * Receives the loaded rates as a mutable ArrayList, not a read-only list.
     */
    fun onRatesLoaded(rateSavingBean: ArrayList<RateSavingBean>)
}
