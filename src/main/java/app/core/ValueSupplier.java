package app.core;

/**
 * Represents a interface for supplying values.
 */
public interface ValueSupplier<V> {

    /**
     * Returns a value.
     */
    V get();
}
