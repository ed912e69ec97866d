package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.vtb.business.R;

/**
 * The contact's position on the password recovery form must be filled in.
 */
public class StaffPositionValidator extends EmptyFieldValidator {

    public StaffPositionValidator(@NonNull Context context) {
        super(context.getString(R.string.recovery_error_staff_position));
    }
}
