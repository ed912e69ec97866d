/*
 * Keeps one shared instance whose FeatureToggles come from a FeatureTogglesImpl wrapped by
 * Providers.memoize. The static checks read through that instance.
 */
package app.core;

public final class FeatureFlags3 implements ResultProducer<FeatureToggles> {
    public static final FeatureFlags3 instance = new FeatureFlags3();
    public final ResultProducer<FeatureToggles> supplier = Providers.memoize(Providers.of(new FeatureTogglesImpl()));

    public static boolean ensureInitialized() {
        // The isAvailable result is discarded: the call only triggers produce(), and the method
        // then returns true.
        instance.produce().isAvailable();
        return true;
    }

    public static boolean isEnabled() {
        return instance.produce().isEnabled();
    }

    @Override
    public final FeatureToggles produce() {
        return this.supplier.produce();
    }
}
