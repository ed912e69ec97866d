/*
 * Keeps one process-wide ConnectionManager, created lazily under a lock from the application
 * context, and declares abstract bind and unbind operations keyed by ServiceKey. ServiceKey
 * bundles an action, a package name, an optional component and flags, turns them into an Intent
 * and compares by value. A key rebuilt from the same strings and flags, as unbindByName does,
 * therefore equals the one used to bind.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Base class for managing service connections
 */
public abstract class ConnectionManager {
    public static final Object lock = new Object();
    public static ConnectionManager instance;

    /**
     * Returns the singleton instance
     */
    public static ConnectionManager getInstance(Context context) {
        // Holding the lock means concurrent first calls still create only one instance. Passing
        // the application context ties the instance to the process rather than to the caller's
        // context.
        synchronized (lock) {
            if (instance == null) {
                instance = new f40(context.getApplicationContext());
            }
            return instance;
        }
    }

    public abstract boolean bindService(ServiceKey serviceKey, ServiceConnection connection, String tag);

    public abstract void unbindService(ServiceKey serviceKey, ServiceConnection connection, String tag);

    /**
     * Unbinds the service given by action and package name
     */
    public final void unbindByName(String str, String str2, int flags, ServiceConnection connection, String tag) {
        // Equality is by value, so this fresh key matches a key built earlier from the same
        // action, package and flags.
        unbindService(new ServiceKey(str, str2, flags), connection, tag);
    }

    /**
     * Represents a service connection key
     */
    public static final class ServiceKey {
        public final String action;
        public final String packageName;
        public final ComponentName componentName;
        public final int flags;

        public ServiceKey(String action, String packageName, int flags) {
            this.action = b30.g(action);
            this.packageName = b30.g(packageName);
            // This constructor always leaves componentName null, so keys built here differ only by
            // action, package and flags.
            this.componentName = null;
            this.flags = flags;
        }

        public final ComponentName getComponentName() {
            return componentName;
        }

        public final String getPackageName() {
            return packageName;
        }

        public final Intent createIntent(Context context) {
            // With an action, the intent targets that action restricted to packageName; without
            // one, it is addressed by componentName.
            return action != null ? new Intent(action).setPackage(packageName) : new Intent().setComponent(componentName);
        }

        public final int getFlags() {
            return flags;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ServiceKey)) {
                return false;
            }
            ServiceKey serviceKey = (ServiceKey) obj;
            // Value equality covers all four fields, and hashCode combines the same fields, so
            // equal keys hash alike.
            return a30.a(action, serviceKey.action) && 
                   a30.a(packageName, serviceKey.packageName) && 
                   a30.a(componentName, serviceKey.componentName) && 
                   flags == serviceKey.flags;
        }

        @Override
        public final int hashCode() {
            return a30.b(action, packageName, componentName, flags);
        }

        @Override
        public final String toString() {
            return action == null ? componentName.flattenToString() : action;
        }
    }
}
