/*
 * Empty final class that declares itself a TypedConverter over the measurement event type.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzef;

public final class MeasurementEventFactory implements TypedConverter<zzef> {
}
