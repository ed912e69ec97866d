/*
 * A MessageDialog preset with the fingerprint warning message, title, apply label and cancel
 * label, all read from the activity's string resources, with null passed for one parameter.
 */
package app.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import by.st.vtb.business.R;

public class FingerprintWarningDialog extends MessageDialog {

    public FingerprintWarningDialog(@NonNull Activity act, Callback3 clb) {
        super(act, act.getString(R.string.fingerprint_warn_message),
                clb, act.getString(R.string.fingerprint_warn_button_apply), null, act.getString(R.string.bmobile_cancel), act.getString(R.string.warning_title));
    }

}
