/*
 * n41 whose get() returns Collections.emptySet(); a single shared instance is handed out through
 * getInstance.
 */
package app.core;

import java.util.Collections;

/**
 * Supplier that always returns an empty set
 */
public final class EmptySetSupplier implements n41 {
    public static final EmptySetSupplier _instance = new EmptySetSupplier();

    @Override
    public Object get() {
        return Collections.emptySet();
    }

    public static n41 getInstance() {
        return _instance;
    }
}
