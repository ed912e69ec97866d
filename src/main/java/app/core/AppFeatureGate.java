/*
 * Singleton that returns AppFeatures from a delegate built with Providers.doubleCheck around an
 * AppFeaturesFactory provider. isEnabled reports the result's isAvailable.
 */
package app.core;

public final class AppFeatureGate implements ResultProducer<AppFeatures> {
    public static final AppFeatureGate INSTANCE = new AppFeatureGate();
    public final ResultProducer<AppFeatures> delegate = Providers.doubleCheck(Providers.provider(new AppFeaturesFactory()));

    public static boolean isEnabled() {
        return INSTANCE.produce().isAvailable();
    }

    @Override
    public final AppFeatures produce() {
        return this.delegate.produce();
    }
}
