/*
 * Header row of a pay-code list showing the name of the parent PaymentKindBean in
 * item_payment_pay_code_header. PayCodeItem.createItems puts one of these ahead of the codes. bind
 * attaches tvName first, and any exception raised while setting the text is discarded, so bind
 * returns normally.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean;
import by.st.vtb.business.R;

import app.core.BindableItem;

public class PayCodeHeaderItem extends BindableItem {

    @BindView(R.id.ippch_name)
    public TextView tvName;

    public PaymentKindBean bean;

    public PayCodeHeaderItem(PaymentKindBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_pay_code_header;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        ButterKnife.bind(this, viewPattern);

        try {
            tvName.setText(bean.getName());
        } catch (Exception e) {
        }
    }
}
