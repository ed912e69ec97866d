/*
 * Exposes one shared Supplier of ConfigValue, INSTANCE, built by passing a DefaultConfigSource
 * through Providers.ofInstance and then Providers.memoize. produce forwards to that delegate, and
 * the static helpers query the ConfigValue it yields.
 */
package app.core;

public final class SharedProvider implements Supplier<ConfigValue> {
    public static final SharedProvider INSTANCE = new SharedProvider();

    public final Supplier<ConfigValue> delegate;

    public SharedProvider() {
        Supplier source = Providers.ofInstance(new DefaultConfigSource());
        this.delegate = Providers.memoize(source);
    }

    public static boolean isReady() {
        ConfigValue config = INSTANCE.produce();
        config.isReady();
        return true;
    }

    public static boolean hasValue() {
        return INSTANCE.produce().hasValue();
    }

    @Override
    public final ConfigValue produce() {
        return this.delegate.produce();
    }
}
