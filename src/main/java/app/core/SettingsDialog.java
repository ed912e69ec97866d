/*
 * A message dialog that shows an error with two buttons. The settings button opens the device
 * security settings through FingerprintHelper, and the cancel button adds no action.
 */
package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import by.st.vtb.business.R;

public class SettingsDialog extends MessageDialog {
    public SettingsDialog(@NonNull final Activity activity, @NonNull String errorMessage) {
        super(activity, errorMessage,
                new Callback3() {
                    @Override
                    public void run() {
                        // Uses the activity captured from the constructor argument.
                        FingerprintHelper.openSecuritySettings(activity);
                    }
                },
                activity.getString(R.string.settings), null,
                activity.getString(R.string.bmobile_cancel), null);
    }
}
