package app.core;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Accepts an amount above zero, as shown or typed ("1 234.50", "0,01"). Empty text, zero, a
 * negative amount or text that is not a number fail.
 */
public class AmountValidator extends CharSequenceValidator {

    public AmountValidator(MaterialEditText field, @NonNull String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        if (isEmpty) {
            return false;
        }
        try {
            return AmountFormatter2.parseAmount(text.toString()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
