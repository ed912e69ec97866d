package app.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base of the fragments that ask for a fingerprint. startFingerprintAuth shows a prompt built from
 * createDialogInfo and listens to the sensor; the prompt then shows whether a touch was recognized.
 * Listening stops when the fragment pauses or the prompt closes.
 */
public abstract class BaseFragment2 extends Fragment implements FingerprintCallback {

    public CancellationSignal cancellationSignal;
    public FingerprintDialogInfo dialogInfo;
    public MaterialDialog fingerprintDialog;

    @NonNull
    public abstract FingerprintDialogInfo createDialogInfo();

    /**
     * A prompt already shown is closed first, so only one listens at a time.
     */
    public void startFingerprintAuth() {
        stopFingerprintAuth();
        dialogInfo = createDialogInfo();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(requireContext())
                .content(dialogInfo.message)
                .negativeText(android.R.string.cancel)
                .dismissListener(dialog -> {
                    if (dialog == fingerprintDialog) {
                        cancelListening();
                    }
                });
        if (dialogInfo.title != null) {
            builder.title(dialogInfo.title);
        }
        if (dialogInfo.iconRes != 0) {
            builder.iconRes(dialogInfo.iconRes);
        }
        fingerprintDialog = builder.show();

        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        FingerprintManager manager = (FingerprintManager) requireContext().getSystemService(Context.FINGERPRINT_SERVICE);
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (signal == cancellationSignal) {
                    BaseFragment2.this.onAuthenticationError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                BaseFragment2.this.onHelp(helpCode, helpString);
            }

            @Override
            public void onAuthenticationFailed() {
                BaseFragment2.this.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                BaseFragment2.this.onAuthenticationSucceeded(result);
            }
        }, null);
    }

    public void stopFingerprintAuth() {
        cancelListening();
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
            fingerprintDialog = null;
        }
    }

    public void cancelListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * The sensor stopped for good (too many attempts, cancelled, ...): the prompt closes.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        stopFingerprintAuth();
    }

    @Override
    public void onHelp(int helpCode, CharSequence helpString) {
        if (fingerprintDialog != null) {
            fingerprintDialog.setContent(helpString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (fingerprintDialog != null) {
            fingerprintDialog.setContent(dialogInfo.notRecognizedText);
        }
    }

    /**
     * Subclasses act on the recognized touch; this only shows it and closes the prompt.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (fingerprintDialog != null) {
            fingerprintDialog.setContent(dialogInfo.recognizedText);
        }
        stopFingerprintAuth();
    }

    @Override
    public void onPause() {
        stopFingerprintAuth();
        super.onPause();
    }
}
