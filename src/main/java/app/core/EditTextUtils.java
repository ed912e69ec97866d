package app.core;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Limits on what an EditText takes.
 */
public class EditTextUtils {

    /**
     * Lets the field take at most maxLength characters.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public static void limitLength(EditText editText, int maxLength) {
        setMaxLength(editText, maxLength);
    }
}
