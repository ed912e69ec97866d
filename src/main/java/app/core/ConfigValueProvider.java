package app.core;

/**
 * Stateless shared supplier; each get() reads the value again.
 */
public final class ConfigValueProvider implements Supplier2 {
    public static final Supplier2 INSTANCE = new ConfigValueProvider();

    @Override
    public final Object get() {
        // Reading the key makes sure ConfigKeys is initialized
        ConfigKey<Long> key = ConfigKeys.LONG_VALUE_KEY;
        return ConfigValues.getOtherLongValue();
    }
}
