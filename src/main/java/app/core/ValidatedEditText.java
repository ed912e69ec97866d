package app.core;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * A check of one MaterialEditText made of another validator: it is valid when that validator
 * says so, and shows that validator's current message. validate runs it on its field.
 */
public class ValidatedEditText extends CharSequenceValidator {

    public final MaterialEditText editText;
    public final METValidator validator;

    public ValidatedEditText(@NonNull MaterialEditText editText, @NonNull METValidator validator) {
        super(validator.getErrorMessage());
        this.editText = editText;
        this.validator = validator;
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        boolean valid = validator.isValid(text, isEmpty);
        setErrorMessage(validator.getErrorMessage());
        return valid;
    }

    @Override
    public String getErrorMessage() {
        return validator.getErrorMessage();
    }

    public boolean validate() {
        return editText.validateWith(this);
    }
}
