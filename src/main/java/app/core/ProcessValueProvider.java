package app.core;

/**
 * Stateless shared supplier; each get() queries SharedProvider again.
 */
public final class ProcessValueProvider implements Supplier2 {
    public static final Supplier2 INSTANCE = new ProcessValueProvider();

    @Override
    public final Object get() {
        // Reading the key makes sure ConfigKeys is initialized
        ConfigKey<Long> key = ConfigKeys.LONG_VALUE_KEY;
        return SharedProvider.hasValue();
    }
}
