/*
 * Keeps SharedPrefsCache holders in a static map keyed by preference file name. getInstance
 * returns an existing holder under a lock on the class. clearAll is static synchronized, so it
 * takes the same class monitor and cannot run alongside a lookup.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Iterator;
import java.util.Map;

/**
 * Registry of cached {@link SharedPreferences} holders.
 */
public final class SharedPrefsCache implements SettingsStore {

    @GuardedBy("SharedPreferencesLoader.class")
    public static final Map<String, SharedPrefsCache> instances = new ArrayMap<>();

    @Nullable
    public SharedPreferences prefs;

    /**
     * @param pAppContext application ctx
     * @param pPrefsName  pref name
     * @return cached instance, if one is present
     */
    @NonNull
    public static SharedPrefsCache getInstance(@NonNull final Context pAppContext, @NonNull final String pPrefsName) {
        if (SdkCheck.isAtLeastNougat()) {
            throw null;
        }
        // The map is checked and filled only while holding the class lock, so concurrent callers
        // cannot race on the same name.
        synchronized (SharedPrefsCache.class) {
            final SharedPrefsCache cache = instances.get(pPrefsName);
            if (cache != null) {
                return cache;
            }
            // Disk reads are temporarily allowed for this thread, and the previous policy is
            // restored in the finally block whatever the outcome.
            final StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(policy);
            }
        }
    }

    /**
     * Clear all caches
     */
    public static synchronized void clearAll() {
        final Map<String, SharedPrefsCache> loader = instances;
        final Iterator<SharedPrefsCache> iterator = loader.values().iterator();
        // Only the first holder is inspected, and the map is cleared only after that check.
        if (iterator.hasNext()) {
            final SharedPreferences prefs = iterator.next().prefs;
            throw null;
        }
        loader.clear();
    }

    @Override
    @Nullable
    public final Object getValue(@NonNull final String pKey) {
        throw null;
    }

}
