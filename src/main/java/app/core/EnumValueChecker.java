/*
 * Shared validator that accepts an int only when zzef.zza returns a non-null value for it.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzef;

public final class EnumValueChecker implements EnumValidator {
  public static final EnumValidator INSTANCE = new EnumValueChecker();
  @Override
  public final boolean isValid(int x) {
    return zzef.zza(x) != null;
  }
}
