/*
 * A TypedConverter for zzdn with no members beyond a public no-argument constructor.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzdn;

public final class MeasurementBundleConverter implements TypedConverter<zzdn> {

    public MeasurementBundleConverter() {
    }
}
