package app.core;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Fails on empty text and on text of spaces only, so a required field shows its message.
 */
public class EmptyTextValidator extends CharSequenceValidator {

    public EmptyTextValidator(MaterialEditText field, @NonNull String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        return !isEmpty && text.toString().trim().length() > 0;
    }
}
