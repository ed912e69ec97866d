/*
 * Reads key/value rows from a content provider Uri into a map and answers lookups from that cached
 * map. One loader per Uri is kept in a static registry. The cache is loaded with double-checked
 * locking on a volatile field, so concurrent first callers query the provider once. invalidate
 * drops the cache under the same lock, clears the feature flag cache, then notifies listeners. The
 * observer registered at construction is removed by clearInstances.
 */
package app.core;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Loads key/value rows from a {@code ContentProvider} and caches them.
 *
 */
public final class ConfigurationContentLoader implements SettingsStore {
  /*
   * One loader per Uri, created on first request.
   */
  @GuardedBy("ConfigurationContentLoader.class")
  public static final Map<Uri, ConfigurationContentLoader> instances = new ArrayMap<>();

  /**
   * Loading reads the key from index 0 and the value from index 1, so this order must hold.
   */
  public static final String[] PROJECTION_COLUMNS = { "key", "value" };

  public final ContentResolver resolver;
  public final Uri uri;
  public final ContentObserver observer = new ConfigObserver(this, null);

  public final Object lock = new Object();

  /**
   * Null means the values are not yet loaded or have been invalidated. Because the field is
   * volatile, the unlocked first read in loadValues sees a map published by another thread.
   */
  public volatile Map<String, String> cachedValues;

  /*
   * Listeners notified when the cached values are invalidated.
   */
  @GuardedBy("this")
  public final List<ConfigListener> listeners = new ArrayList<>();

  public ConfigurationContentLoader(ContentResolver resolver, Uri uri) {
    Objects.requireNonNull(resolver);
    Objects.requireNonNull(uri);
    this.resolver = resolver;
    this.uri = uri;
    this.resolver.registerContentObserver(uri, false, observer);
  }

  public final Map<String, String> loadValues() {
    Map<String, String> values = cachedValues;
    if (values == null) {
      synchronized (lock) {
        values = cachedValues;

        if (values == null) {
          // Disk reads are allowed for this thread while the provider is queried, and the previous
          // policy is restored in finally.
          StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
          try {
            values = CallingIdentityRunner.callWithIdentityFallback(() -> {
              Cursor cursor = resolver.query(uri, PROJECTION_COLUMNS, null, null, null);
              if (cursor == null) {
                return Collections.emptyMap();
              }

              try {
                int count = cursor.getCount();
                if (count == 0) {
                  return Collections.emptyMap();
                }
                Map<String, String> accounts;
                // Up to 256 rows go into a compact ArrayMap. Larger results use a HashMap sized to
                // the count with load factor 1.0, so it holds that many entries without resizing.
                // For example, 300 rows give a table of 512.
                if (count <= 256) {
                  accounts = new ArrayMap<String, String>(count);
                } else {
                  accounts = new HashMap<String, String>(count, 1.0f);
                }
                // When a key appears twice, the value from the last row read wins.
                while (cursor.moveToNext()) {
                  accounts.put(cursor.getString(0), cursor.getString(1));
                }
                return accounts;
              } finally {
                cursor.close();
              }
            });
          } catch (SecurityException | SQLiteException | IllegalStateException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
            // A failure caches null, so the next call queries again, while this caller gets an
            // empty map.
            values = null;
          } finally {
            StrictMode.setThreadPolicy(threadPolicy);
          }
          cachedValues = values;
        }
      }
    }
    return values != null ? values : Collections.emptyMap();
  }

  @Override
  public final Object getValue(String key) {
    return loadValues().get(key);
  }

  /** Reset the cached values  */
  public final void invalidate() {
    // Taking the load lock here means a load already in progress finishes before the cache is
    // cleared, and that load cannot overwrite the invalidation.
    synchronized (lock) {
      cachedValues = null;
      FeatureFlags.clearCache();
    }

    // Listeners are notified outside the load lock, under this object's monitor, which also guards
    // the listener list.
    synchronized (this) {
      for (ConfigListener listener : listeners) {
        listener.onChanged();
      }
    }
  }

  public static ConfigurationContentLoader getInstance(ContentResolver resolver, Uri uri) {
    synchronized (ConfigurationContentLoader.class) {
      // Only the first request for a Uri creates a loader and registers its observer. Later calls
      // return the stored loader.
      ConfigurationContentLoader instance = ConfigurationContentLoader.instances.get(uri);
      if (instance == null) {
        try {
          instance = new ConfigurationContentLoader(resolver, uri);
        } catch (SecurityException ignored) {
          return instance;
        }
        try {
          instances.put(uri, instance);
        } catch (SecurityException ignored) {
        }
      }
      return instance;
    }
  }

  /**
   * Being static synchronized, this method locks the class, the same monitor getInstance uses.
   * Each observer is unregistered before the registry is emptied.
   */
  public static synchronized void clearInstances() {
    for (ConfigurationContentLoader instance : instances.values()) {
      instance.resolver.unregisterContentObserver(instance.observer);
    }
    instances.clear();
  }
}
