/*
 * Shows a payer's name, account and optional title. The two-argument constructor leaves title
 * null, so the layout's own title text stays.
 */
package by.st.bmobile.items.payment.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class PaymentPayerItem extends BindableItem {

    @BindView(R.id.ipp_name) public TextView payerName;
    @BindView(R.id.ipp_acc) public TextView payerAcc;
    @BindView(R.id.ipp_title) public TextView payerTittle;
    public String name, account, title;

    public PaymentPayerItem(String name, String account) {
        this.name = name;
        this.account = account;
    }

    public PaymentPayerItem(String name, String account, String title) {
        this.name = name;
        this.account = account;
        this.title = title;
    }

    @Override
    public void bind(Context context, View v) {
        payerName.setText(name);
        payerAcc.setText(account);
        // Only a non-null title replaces the layout text; an empty string would blank it.
        if (title != null) {
            payerTittle.setText(title);
        }
        // A null or empty account hides its line with GONE, after setText has already been called
        // with that value.
        if (account == null || account.isEmpty()) {
            payerAcc.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_payer;
    }
}
