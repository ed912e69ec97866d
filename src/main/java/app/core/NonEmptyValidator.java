/*
 * Builds a validated MaterialEditText whose validator, given the error message, accepts input only
 * when it is not flagged empty and still has characters after trimming.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;

public class NonEmptyValidator extends ValidatedEditText {

    public NonEmptyValidator(@NonNull MaterialEditText editText,
                             @NonNull String errorMessage)
    {
        super(editText, new CharSequenceValidator(errorMessage) {
            @Override
            public boolean isValid(@NonNull CharSequence s, boolean isEmpty) {
                // Trimming makes whitespace-only input fail: "   " becomes "" and is rejected.
                String value = s.toString().trim();
                return !isEmpty && !TextUtils.isEmpty(value);
            }
        });
    }
}
