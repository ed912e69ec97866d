/*
 * Exposes two boolean measurement SDK flags, both defaulting to true, read from the flag store at
 * the measurement package's content URI. The flags are created once in the static initializer.
 * isReady returns the manual screen-view logging flag, isClosed returns the
 * disabling-automatic-reporting flag, and isActive always returns true.
 */
package app.core;

public final class MeasurementFlags implements StateQuery {
    public static final BaseFlag<Boolean> DISABLING_AUTOMATIC_REPORTING;
    public static final BaseFlag<Boolean> MANUAL_SCREEN_VIEW_LOGGING;

    static {
        FeatureFlags featureFlags = new FeatureFlags(PackageNameLookup.getContentUri("com.google.android.gms.measurement"));
        MANUAL_SCREEN_VIEW_LOGGING = featureFlags.getBooleanFlag("measurement.sdk.screen.manual_screen_view_logging", true);
        DISABLING_AUTOMATIC_REPORTING = featureFlags.getBooleanFlag("measurement.sdk.screen.disabling_automatic_reporting", true);
    }

    @Override
    public final boolean isReady() {
        return MANUAL_SCREEN_VIEW_LOGGING.get().booleanValue();
    }

    @Override
    public final boolean isClosed() {
        return DISABLING_AUTOMATIC_REPORTING.get().booleanValue();
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
