/*
 * Treats a resource type as valid when zzdn.zza returns non-null for it. VALIDATOR is one shared
 * instance for callers to reuse.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzdn;

public final class ResourceValidator implements Validator {
  public static final Validator VALIDATOR = new ResourceValidator();

  @Override
  public final boolean isValid(int resourceType) {
    return zzdn.zza(resourceType) != null;
  }
}
