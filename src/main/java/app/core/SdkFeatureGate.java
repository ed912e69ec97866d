/*
 * Singleton that returns SdkFeatures from a delegate built with Providers.doubleCheck around an
 * SdkFeaturesFactory provider. isEnabled reports the result's isAvailable.
 */
package app.core;

public final class SdkFeatureGate implements ResultProducer<SdkFeatures> {
    public static final SdkFeatureGate INSTANCE = new SdkFeatureGate();
    public final ResultProducer<SdkFeatures> delegate = Providers.doubleCheck(Providers.provider(new SdkFeaturesFactory()));

    public static boolean isEnabled() {
        return INSTANCE.produce().isAvailable();
    }

    @Override
    public final SdkFeatures produce() {
        return this.delegate.produce();
    }
}
