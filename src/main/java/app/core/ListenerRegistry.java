package app.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registry for listeners
 */
public class ListenerRegistry {

    public static volatile ListenerRegistry instance;

    // Registered listeners
    public final Set<u61> listeners = new HashSet<>();

    /**
     * Get singleton instance
     *
     * @return singleton instance
     */
    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Get set of all registered listeners
     *
     * @return unmodifiable set of listeners
     */
    public Set<u61> getListeners() {
        synchronized (listeners) {
            return Collections.unmodifiableSet(listeners);
        }
    }
}
