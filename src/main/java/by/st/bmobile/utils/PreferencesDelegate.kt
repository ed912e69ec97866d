/*
 * Exposes one SharedPreferences entry as a Kotlin delegated property. The typed getter or editor
 * method is chosen from the runtime type of the default value on reads and of the assigned value
 * on writes. Only Boolean, Int, Float, Long and String are handled; any other type throws
 * NotFoundRealizationException.
 */
package by.st.bmobile.utils

import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PreferencesDelegate<TValue>(private val preferences: SharedPreferences, private val name: String, private val defaultValue: TValue) : ReadOnlyProperty<Any?, TValue> {

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): TValue {
        // The branch is chosen from defaultValue, not from the stored entry. An entry already
        // written under this name with another type makes the SharedPreferences getter throw
        // ClassCastException.
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(name, defaultValue) ?: defaultValue
            is Int -> preferences.getInt(name, defaultValue)
            is Float -> preferences.getFloat(name, defaultValue)
            is Long -> preferences.getLong(name, defaultValue)
            is String -> preferences.getString(name, defaultValue) ?: defaultValue
            else -> throw NotFoundRealizationException(defaultValue)
        } as TValue
    }

    /**
     * Declared as an operator so that a var can use this delegate, even though the implemented
     * interface is read-only.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: TValue) {
        with(preferences.edit()) {
            when (value) {
                is Boolean -> putBoolean(name, value)
                is Int -> putInt(name, value)
                is Float -> putFloat(name, value)
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                else -> throw NotFoundRealizationException(value)
            }
            // apply updates the in-memory preferences at once and writes to disk asynchronously.
            apply()
        }
    }

    class NotFoundRealizationException(value: Any?) : Exception("not found realization for $value")

}
