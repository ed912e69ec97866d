/*
 * Declares one feature named user_consent at version 2 and exposes it in a single-element array.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class ConsentFeatures {
    public static final Feature USER_CONSENT_FEATURE = new Feature("user_consent", 2L);

    public static final Feature[] FEATURES = {USER_CONSENT_FEATURE};
}
