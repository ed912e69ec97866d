/*
 * Declares three measurement flags, read from a FeatureFlags source for the package resolved by
 * PackageNameLookup and created once in the static initializer when the class loads. isEnabled
 * reports only the redundant engagement removal flag, whose default is false.
 */
package app.core;

public final class MeasurementFlags3 implements MeasurementFlags {
    public static final BaseFlag<Boolean> engagementReportingEnabled;
    public static final BaseFlag<Boolean> redundantEngagementRemovalEnabled;
    public static final BaseFlag<Long> redundantEngagementRemovalId;

    @Override
    public final boolean isEnabled() {
        return (redundantEngagementRemovalEnabled.get()).booleanValue();
    }
    static {
        FeatureFlags ff = new FeatureFlags(PackageNameLookup.lookup("com.google.android.gms.measurement"));
        engagementReportingEnabled = ff.getBooleanFlag("measurement.collection.efficient_engagement_reporting_enabled_2", true);
        redundantEngagementRemovalEnabled = ff.getBooleanFlag("measurement.collection.redundant_engagement_removal_enabled", false);
        redundantEngagementRemovalId = ff.getLongFlag("measurement.id.collection.redundant_engagement_removal_enabled", 0L);
    }
}
