/*
 * A process-wide ConfigValues instance wraps a memoized supplier of one ConfigImpl, and every
 * static getter reads its value from that single snapshot through produce(), so all callers see
 * the same object.
 */
package app.core;

/**
 * Singleton pattern to access config values
 */
public final class ConfigValues implements Supplier<ConfigSnapshot> {

    /**
     * Singleton instance
     */
    public static final ConfigValues instance = new ConfigValues();

    public final Supplier<ConfigSnapshot> provider;

    public ConfigValues() {
        // Memoizing means repeated produce() calls return the same ConfigImpl rather than building
        // new ones.
        provider = Providers.memoize(Providers.ofInstance(new ConfigImpl()));
    }

    @Override
    public final ConfigSnapshot produce() {
        return provider.produce();
    }

    public static String getStringValue() {
        return instance.produce().getStringValue();
    }

    public static long getLongValue() {
        return instance.produce().getLongValue();
    }

    public static long getOtherLongValue() {
        return instance.produce().getOtherLongValue();
    }

    public static double getDoubleValue() {
        return instance.produce().getDoubleValue();
    }

    public static boolean getBooleanValue() {
        return instance.produce().getBooleanValue();
    }
}
