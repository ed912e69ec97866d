/*
 * Reads two measurement feature flags once, in the static initializer. It reports availability
 * from the boolean flag and reports enabled as true.
 */
package app.core;

/**
 * Measurement flags for use of modified app info.
 */
public final class MeasurementFlags2 implements StatusSource {

    public static final BaseFlag<Long> serviceIdFlag;
    public static final BaseFlag<Boolean> serviceEnabledFlag;

    static {
        final FeatureFlags flags = new FeatureFlags(PackageNameLookup.lookup("com.google.android.gms.measurement"));
        // Both flags fall back to their defaults, 0 and false, when no value is set.
        serviceIdFlag = flags.getLongFlag("measurement.id.service.use_appinfo_modified", 0L);
        serviceEnabledFlag = flags.getBooleanFlag("measurement.service.use_appinfo_modified", false);
    }

    @Override
    public final boolean isAvailable() {
        return serviceEnabledFlag.get();
    }

    @Override
    public final boolean isEnabled() {
        // Enabled is constant; only isAvailable varies with flag state.
        return true;
    }
}
