/*
 * Validation error whose message is the localized text for a missing last name during recovery.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.vtb.business.R;

public class MissingLastNameException extends EmptyFieldValidator {
    public MissingLastNameException(@NonNull Context context) {
        super(context.getString(R.string.recovery_error_last_name));
    }
}
