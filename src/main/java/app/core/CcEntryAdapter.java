/*
 * Declares a TypedConverter for zzcc, adding no members of its own.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcc;

public final class CcEntryAdapter implements TypedConverter<zzcc> {
}
