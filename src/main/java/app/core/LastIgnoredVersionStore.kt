/*
 * Persists the highest app version the user chose to ignore in private shared preferences. The
 * stored value starts at 0.
 */
package app.core

import android.app.Application
import android.content.Context
import by.st.bmobile.utils.PreferencesDelegate

class LastIgnoredVersionStore(apl:Application) : IgnoredVersionStore {
    private val data = apl.getSharedPreferences("AppVersionSettingsREP", Context.MODE_PRIVATE)
    var lastIgnoreVersion by PreferencesDelegate(data, "lastIgnoreVersion", 0)
    /**
     * Every version at or below the stored one counts as ignored. For example, a stored 5 ignores
     * 3 and 5 but not 6.
     */
    override  fun isIgnored(version: Int): Boolean {
        return version<=lastIgnoreVersion
    }
    /**
     * Overwrites the value unconditionally, so passing a lower version lowers the threshold.
     */
    override  fun setIgnoredVersion(version:Int) {
        lastIgnoreVersion = version
    }
}
