/*
 * Static helpers for fingerprint use on API 23 and later. They check and request the
 * USE_FINGERPRINT permission, ask FingerprintManager about enrolled fingerprints, ask
 * KeyguardManager whether the lock screen is secure, and open system Settings.
 */
package app.core;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

@TargetApi(23)
public class FingerprintHelper {

    /**
     * The request code sent with the permission request; the user's answer comes back to the
     * activity's onRequestPermissionsResult under this code. The field is not final, so changing
     * it also changes the code callers must match.
     */
    public static int requestCode = 124;

    /**
     * Проверить разрешение на использование сканера отпечатков и отправить запрос на
     * его установку, если он отсутствует
     * @param currentActivity {@link Activity}
     * @return true - разрешение установлено
     */
    public static boolean checkOrRequestPermission(Activity currentActivity) {
        // Returns the state before asking. False means a permission dialog was requested, and any
        // grant arrives later through the permission callback.
        boolean result = hasFingerprintPermission(currentActivity);
        if (!result) {
            requestFingerprintPermission(currentActivity);
        }
        return result;
    }

    public static boolean hasFingerprintPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasEnrolledFingerprints2(@NonNull Context context) {
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean isKeyguardSecure2(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardSecure();
    }

    public static void openSecuritySettings(Activity activity) {
        // ACTION_SETTINGS opens the main system Settings screen.
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    public static void requestFingerprintPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.USE_FINGERPRINT}, requestCode);
    }
}
