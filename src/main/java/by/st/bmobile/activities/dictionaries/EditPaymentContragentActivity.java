/*
 * Shows the edit-payment-contragent layout and adds no behaviour of its own; the class is marked
 * deprecated.
 */
package by.st.bmobile.activities.dictionaries;

import android.os.Bundle;

import by.st.vtb.business.R;

import app.core.BaseActivity;

@Deprecated
public class EditPaymentContragentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_payment_contragent);
    }
}
