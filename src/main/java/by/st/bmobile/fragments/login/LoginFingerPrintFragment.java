/*
 * Shows the fingerprint login screen. It gives the base fingerprint fragment the texts for its
 * dialog, starts authentication when the finger icon is tapped, and after a successful scan asks
 * the host activity to log in with the saved user. The other button asks the host to reset to
 * ordinary login. Both host calls cast the activity to FastLogInActivity, so the fragment must be
 * attached to that activity.
 */
package by.st.bmobile.fragments.login;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.activities.FastLogInActivity;
import by.st.vtb.business.R;

import app.core.BaseFingerprintFragment;
import app.core.FingerprintDialogInfo;

public class LoginFingerPrintFragment extends BaseFingerprintFragment {

    public static final String FRAGMENT_TAG = LoginFingerPrintFragment.class.getName();

    @BindView(R.id.ff_message)
    public TextView tvMessage;

    public static LoginFingerPrintFragment newInstance() {
        return new LoginFingerPrintFragment();
    }

    @NonNull
    @Override
    public FingerprintDialogInfo createDialogInfo() {
        // The second argument is left null and the last one is 0; the three strings come from
        // resources.
        return new FingerprintDialogInfo(
                APP_KEY,
                null,
                getString(R.string.fingerprint_dialog_content_login),
                getString(R.string.fingerprint_touch_recognized),
                getString(R.string.fingerprint_touch_not_recognized),
                0
        );
    }

    @Override
    public void onViewReady() {
        tvMessage.setText(R.string.fingerprint_login_message);
    }

    /**
     * The result object is not read: any success hands straight off to the saved-user login.
     */
    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        ((FastLogInActivity) getActivity()).loginWithSavedUser();
    }

    @OnClick(R.id.ff_finger_icon)
    public void onClickFingerIcon() {
        startFingerprintAuth();
    }

    @OnClick(R.id.ff_standart_login_btn)
    public void onClickEnterByLogin() {
        ((FastLogInActivity) getActivity()).resetLogin();
    }
}
