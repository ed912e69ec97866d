/*
 * Accepts an integer code only when the measurement enum lookup returns a non-null constant for
 * it. One shared instance serves all callers.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzcc;

public final class SupportedCodeValidator implements EnumValidator {
    public static final EnumValidator INSTANCE = new SupportedCodeValidator();

    @Override
    public final boolean isValid(int i) {
        return zzcc.zza(i) != null;
    }
}
