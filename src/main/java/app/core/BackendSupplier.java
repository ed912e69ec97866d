/*
 * A shared ValueSupplier singleton whose get returns the result of Registry.getValue() each time.
 */
package app.core;

public final class BackendSupplier implements ValueSupplier {
    public static final ValueSupplier instance = new BackendSupplier();

    @Override
    public final Object get() {
        FlagKey<Long> flagKey = Constants.LONG_FLAG;
        return Registry.getValue();
    }
}
