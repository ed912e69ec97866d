/*
 * Reports whether the device runs API level N or later, caching the inverse in isPreNougat when
 * the class loads.
 */
package app.core;

import android.os.Build;

public final class SdkCheck {
    public static volatile boolean isPreNougat = !isAtLeastNougat();

    public static boolean isAtLeastNougat() {
        int sdk = Build.VERSION.SDK_INT;

        return sdk >= Build.VERSION_CODES.N;
    }
}
