/*
 * A feature flag whose raw string value becomes a Boolean by matching two shared regular
 * expressions; a value that matches neither is logged as an error and yields null.
 */
package app.core;

import android.util.Log;

public final class BooleanFlag extends BaseFlag {
    public BooleanFlag(FeatureFlags flag, String str, Boolean bool, boolean z) {
        super(flag, str, bool, true, null);
    }

    @Override
    public final Object parseValue(Object obj) {
        Boolean bool;
        // The true pattern is tested first, so a string matching both becomes TRUE. An argument
        // that is not a CharSequence throws ClassCastException here.
        if (BooleanPatterns.truePattern.matcher((CharSequence) obj).matches()) {
            bool = Boolean.TRUE;
        } else if (BooleanPatterns.falsePattern.matcher((CharSequence) obj).matches()) {
            bool = Boolean.FALSE;
        } else {
            String name = super.getName();
            int length = String.valueOf(name).length();
            String str = (String) obj;
            int length2 = str.length();
            // Capacity is the name length plus 28 fixed characters plus the value length; for name
            // "x" and value "maybe" that is 1 + 28 + 5 = 34.
            StringBuilder sbAppend = new StringBuilder(length + 28 + length2);
            sbAppend.append("Invalid boolean value for ").append(name).append(": ").append(str);
            Log.e("PhenotypeFlag", sbAppend.toString());
            bool = null;
        }
        return bool;
    }
}
