/*
 * Reports a boolean flag read from a FeatureFlags set for the measurement package. The flag is
 * created once in the static initializer with a default of false, and it is read again on each
 * isEnabled() call.
 */
package app.core;

public final class MeasurementFlag implements FlagSource {
    public static final BaseFlag<Boolean> internalLimitsFlag;

    static {
        FeatureFlags featureFlags = new FeatureFlags(PackageNameLookup.lookup("com.google.android.gms.measurement"));
        internalLimitsFlag = featureFlags.getBooleanFlag("measurement.validation.internal_limits_internal_event_params", false);
    }

    @Override
    public final boolean isEnabled() {
        return internalLimitsFlag.get().booleanValue();
    }
}
