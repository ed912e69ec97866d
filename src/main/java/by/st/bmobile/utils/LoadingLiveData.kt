/*
 * Merges several Boolean LiveData sources into one loading flag. The flag is recomputed from the
 * current values of all sources whenever any one of them emits.
 */
package by.st.bmobile.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.core.setBooleanValue

class LoadingLiveData(vararg liveData: LiveData<Boolean>) : MediatorLiveData<Boolean>() {
    init {
        // toSet drops duplicate sources, because MediatorLiveData.addSource throws when the same
        // source is added again with a different observer.
        val listLd = liveData.toSet()
        // Loading while any of the sources reports true
        val sendNewState = {
            val listValues = listLd.map { it.value ?: false }
            var result =  listValues.firstOrNull() ?: false
            for (i in 1.until(listValues.size)) {
                // Once result is true it stays true, and a source with no value yet counts as
                // false. The loop therefore ends true exactly when at least one source holds true.
                if (!result && listValues.getOrNull(i) == true) {
                    result = true
                } else if (!result) {
                    result = false
                }
            }
            setBooleanValue(result)
        }
        listLd.forEach { ld ->
            addSource(ld) {
                sendNewState()
            }
        }
    }
}
