package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * The budget pay code is required: under pay type 2 (budget payment) an empty or blank field
 * fails; under any other pay type the field always passes.
 */
public class PayCodeEmptyValidator extends ValidatedEditText {
    public PayCodeEmptyValidator(@NonNull MaterialEditText editText, @NonNull String errorMessage, final int payType) {
        super(editText, new CharSequenceValidator(errorMessage) {
            @Override
            public boolean isValid(@NonNull CharSequence s, boolean isEmpty) {
                return payType != 2 || (!isEmpty && !TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }
}
