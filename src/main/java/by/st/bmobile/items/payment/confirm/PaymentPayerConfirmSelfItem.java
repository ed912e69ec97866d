/*
 * Shows a payer's name and account in one row, with the account passed through AccountFormatter on
 * each bind. Both strings are fixed at construction, and the view fields come from
 * PaymentPayerConfirmSelfItem_ViewBinding.
 */
package by.st.bmobile.items.payment.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.BindableItem;

public class PaymentPayerConfirmSelfItem extends BindableItem {

    @BindView(R.id.ipsc_name) public TextView payerName;
    @BindView(R.id.ipsc_acc) public TextView payerAcc;
    public String name, account;

    public PaymentPayerConfirmSelfItem(String name, String account) {
        this.name = name;
        this.account = account;
    }

    @Override
    public void bind(Context context, View v) {
        payerName.setText(name);
        payerAcc.setText(AccountFormatter.format(account));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_self_confirm;
    }
}
