/*
 * Wraps a material edit text with a validator that calls IbanValidator.isValidUnp only when
 * languageNumberRule is 2 and the field is not empty. Any other rule, or an empty field, passes.
 */
package app.core;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;

public class PhoneNumberValidatedEditText extends ValidatedEditText {
    public PhoneNumberValidatedEditText(@NonNull final MaterialEditText editText, @NonNull final String invalidMsg, final int languageNumberRule) {
        super(editText, new CharSequenceValidator(invalidMsg) {
            @Override
            public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
                return languageNumberRule != 2 || isEmpty || IbanValidator.isValidUnp(text.toString());
            }
        });
    }
}
