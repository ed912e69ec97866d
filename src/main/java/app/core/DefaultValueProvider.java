/*
 * A shared ValueSupplier singleton whose get returns the result of FlagRegistry.getValue() each
 * time.
 */
package app.core;

public final class DefaultValueProvider implements ValueSupplier {
    public static final ValueSupplier instance = new DefaultValueProvider();

    @Override
    public final Object get() {
        FlagKey<Long> flagKey = Constants.LONG_FLAG;
        return FlagRegistry.getValue();
    }
}
