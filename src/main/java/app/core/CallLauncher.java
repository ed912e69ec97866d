package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import by.st.vtb.business.R;

/**
 * Starts a Viber call to a number (digits only, with the country code): viber://call?number=+...
 * Without Viber a message says the call cannot be made.
 */
public final class CallLauncher {

    private CallLauncher() {
    }

    public static Uri viberCallUri(String digits) {
        return Uri.parse("viber://call?number=" + Uri.encode("+" + digits));
    }

    public static void launch(Activity activity, String digits) {
        Intent intent = new Intent(Intent.ACTION_VIEW, viberCallUri(digits));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.enter_info_call_bank_number_error, Toast.LENGTH_SHORT).show();
        }
    }
}
