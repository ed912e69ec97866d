package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.views.MBEditText;
import by.st.vtb.business.R;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Accepts a UNP (the payer's registration number) of exactly 9 digits; spaces around it are
 * ignored. Works as a check of a MaterialEditText and of an MBEditText form field.
 */
public class UnpValidator extends CharSequenceValidator implements Predicate<MBEditText> {
    private static final int UNP_LENGTH = 9;

    public UnpValidator(MaterialEditText editText, @NonNull String errorMessage) {
        super(errorMessage);
    }

    public UnpValidator(@NonNull MBEditText unpField) {
        super(lengthError(unpField.getContext()));
    }

    public static String lengthError(Context context) {
        return context.getString(R.string.recovery_error_unp,
                context.getResources().getInteger(R.integer.recover_unp_length));
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        return text.toString().trim().matches("\\d{" + UNP_LENGTH + "}");
    }

    /**
     * A wrong UNP sets the error on the field and moves the focus there.
     */
    @Override
    public boolean test(MBEditText unpField) {
        String unp = unpField.getTextContent();
        if (!isValid(unp, unp.isEmpty())) {
            unpField.setError(getErrorMessage());
            unpField.requestFocus();
            return false;
        }
        return true;
    }
}
