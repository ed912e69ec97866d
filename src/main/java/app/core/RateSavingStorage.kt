/*
 * Stores a rate list as a serialized string in PushPreferences and reads it back. loadRates
 * returns null when the stored value does not deserialize to a List.
 */
package app.core

import android.app.Application
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.RateSavingBean
import java.util.ArrayList

class RateSavingStorage(private val apl: Application) : RateSavingStore {

    override fun saveRates(data: ArrayList<RateSavingBean>) {
        val json = AssetReader.serialize(data)
        PushPreferences.saveValue(BMobileApp.instance, json)
    }

    override fun loadRates(): List<RateSavingBean>? {
        val json = PushPreferences.loadValue(BMobileApp.instance, null)
        val storedObject = AssetReader.deserialize(json)
        return storedObject as? List<RateSavingBean>
    }

}
