/*
 * Wraps an edit text with a validator that fails empty input or input shorter than pLength. It
 * picks a distinct error message for each case.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Validates fields min length
 *
 */
public class MinLengthValidator extends ValidatedEditText {

    public MinLengthValidator(@NonNull final MaterialEditText pEt, @NonNull final String pCustomError, @Nullable final String pDigitError, final int pLength) {
        super(pEt, new TextValidator(pCustomError) {
            @Override
            public boolean isValid(@NonNull final CharSequence pS, final boolean pIsEmpty) {
                if (pIsEmpty) {
                    setErrorMessage(pCustomError);
                } else if (pS.length() < pLength) {
                    // For example, with pLength 4 the input "12" fails here and uses pDigitError,
                    // or pCustomError when that is null.
                    setErrorMessage(pDigitError ==  null ? pCustomError : pDigitError);
                }
                // Valid input leaves the last error message unchanged.
                return !pIsEmpty && pS.length() >= pLength;
            }
        });
    }
}
