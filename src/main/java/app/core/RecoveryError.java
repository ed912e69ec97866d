/*
 * Empty-field validator whose error text is the first-name recovery message from the string
 * resources, resolved once in the constructor.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.vtb.business.R;

/**
 * Ошибка поля ввода имени пользователя
 */
public class RecoveryError extends EmptyFieldValidator {

    public RecoveryError(@NonNull Context context) {
        super(context.getString(R.string.recovery_error_firth_name));
    }
}
