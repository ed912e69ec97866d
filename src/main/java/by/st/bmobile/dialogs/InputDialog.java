/*
 * DialogCallback subclass whose only constructor passes a null context, zero resources and false
 * to the parent.
 */
package by.st.bmobile.dialogs;

import android.content.Context;

import app.core.DialogCallback;

public class InputDialog extends DialogCallback {
    protected InputDialog() {
        super((Context) null, 0, 0, 0, 0, false);
    }
}
