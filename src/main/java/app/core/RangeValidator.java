/*
 * Validates edited text as an amount that must fall within the inclusive range from min to max.
 */
package app.core;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;

public class RangeValidator extends CharSequenceValidator {

    public double min, max;

    public RangeValidator(MaterialEditText field, @NonNull String errorMessage, double min, double max) {
        super(errorMessage);
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        try {
            // The text is normalized and then parsed, and any exception, such as an unparsable
            // amount, makes the text invalid. With min 1 and max 100, an input of 100 passes and
            // 100.01 fails.
            double value = AmountFormatter2.parse((AmountFormatter2.normalizeAmount(text.toString())));
            return text.length() > 0
                    && value >= min
                    && value <= max;
        } catch (Exception e) {
            return false;
        }
    }
}
