package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.vtb.business.R;

/**
 * The contact's middle name on the password recovery form must be filled in.
 */
public class MiddleNameValidator extends EmptyFieldValidator {

    public MiddleNameValidator(@NonNull Context context) {
        super(context.getString(R.string.recovery_error_middle_name));
    }
}
