package app.core;

import by.st.bmobile.views.MBEditText;

/**
 * A form field that must not be left empty: an empty field gets the error message and the focus.
 * Subclasses may check more in isValid.
 */
public class EmptyFieldValidator implements Predicate<MBEditText> {

    public final String errorMessage;

    public EmptyFieldValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isValid(MBEditText field) {
        if (field.getTextContent().trim().isEmpty()) {
            field.setError(errorMessage);
            return false;
        }
        return true;
    }

    @Override
    public boolean test(MBEditText field) {
        boolean valid = isValid(field);
        if (!valid) {
            field.requestFocus();
        }
        return valid;
    }
}
