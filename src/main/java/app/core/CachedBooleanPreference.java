/*
 * Wraps one boolean entry in the SharedPreferences held by a PreferenceStore and keeps an
 * in-memory copy. The first getValue reads the stored value, or the default when the key is
 * absent, and later calls return the copy without touching storage.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

public final class CachedBooleanPreference {
    public boolean loaded;
    public final boolean defaultValue;
    public final String key;
    public final PreferenceStore preferences;
    public boolean value;

    public CachedBooleanPreference(PreferenceStore preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        // An empty key is rejected here, before the object can read or write anything.
        ArgumentChecks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @WorkerThread
    public boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.preferences.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    @WorkerThread
    public void setValue(boolean value) {
        SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
        editor.putBoolean(this.key, value);
        editor.apply();
        // loaded stays false, so the next getValue still reads preferences once; apply updates the
        // in-memory preferences at once, so that read sees this value.
        this.value = value;
    }
}
