/*
 * Defines a flag that is always named measurement.test.double_flag and parses its raw value as a
 * Double. An unparsable string is logged under the PhenotypeFlag tag and yields null.
 */
package app.core;

import android.util.Log;

public final class DoubleFlag extends BaseFlag {
    // The name and flag arguments are ignored; the flag name is fixed.
    public DoubleFlag(FeatureFlags featureFlags, String name, Double defaultValue, boolean flag) {
        super(featureFlags, "measurement.test.double_flag", defaultValue, true, null);
    }

    @Override
    public final Object parseValue(Object value) {
        try {
            // The value must be a String; any other type throws ClassCastException, which is not
            // caught here.
            return Double.valueOf(Double.parseDouble((String) value));
        } catch (NumberFormatException e) {
            String name = super.getName();
            String text = (String) value;
            // The capacity covers the 27 fixed characters, 25 for "Invalid double value for " and
            // 2 for ": ", plus the name and the text.
            StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 27 + text.length());
            sb.append("Invalid double value for ");
            sb.append(name);
            sb.append(": ");
            sb.append(text);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
