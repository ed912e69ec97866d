/*
 * A shared ValueSupplier singleton whose get returns the result of Clock.getValue() each time.
 */
package app.core;

public final class SupplierProvider implements ValueSupplier {
    public static final ValueSupplier instance = new SupplierProvider();

    @Override
    public final Object get() {
        FlagKey<Long> flagKey = Constants.LONG_FLAG;
        return Clock.getValue();
    }
}
