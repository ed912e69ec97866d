/*
 * A DialogCallback subclass whose protected constructor passes a null context, zero ids and false
 * to the base class.
 */
package by.st.bmobile.dialogs;

import android.content.Context;

import app.core.DialogCallback;

public class PaymentAllRequisitesDialog extends DialogCallback {

    protected PaymentAllRequisitesDialog() {
        super((Context) null, 0, 0, 0, 0, false);
    }
}
