/*
 * Declares callbacks for fingerprint authentication: an error, a help hint, a failed attempt, and
 * success carrying the FingerprintManager result.
 */
package app.core;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintCallback {

    void onAuthenticationError(int errorCode, CharSequence errString);

    void onHelp(int helpCode, CharSequence helpString);

    void onAuthenticationFailed();

    void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result);
}
