package app.core;

import androidx.annotation.NonNull;

/**
 * A check of a field's text that can set its own message: a subclass overrides isValid, or
 * validate and calls showError with the message to show when it fails.
 */
public abstract class TextValidator extends CharSequenceValidator {
    public TextValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        return validate(text, isEmpty);
    }

    /** The check itself; forcibly is true for an empty text. Everything passes by default. */
    public boolean validate(@NonNull CharSequence text, boolean forcibly) {
        return true;
    }

    /** The message shown when this check fails. */
    public void showError(String message) {
        setErrorMessage(message);
    }
}
