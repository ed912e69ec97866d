package app.core;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * A check of a MaterialEditText's text (MaterialEditText.addValidator): isValid(text, isEmpty)
 * decides, and the error message is shown when it fails.
 */
public abstract class CharSequenceValidator extends METValidator {

    public CharSequenceValidator(String errorMessage) {
        super(errorMessage);
    }
}
