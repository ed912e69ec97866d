package app.core;

import android.view.View;
import android.widget.EditText;

/**
 * When an edit field gains the focus, the cursor goes to the end of its text, so prefilled text
 * is continued rather than typed over from the start.
 */
public class FocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText) {
            EditText editText = (EditText) view;
            editText.setSelection(editText.length());
        }
    }
}
