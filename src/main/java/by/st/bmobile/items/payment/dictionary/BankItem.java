/*
 * List item that shows one bank from a PaymentBankBean. createItems wraps each bean of a list in
 * its own item, in order. bind attaches the item to its row view through ButterKnife and writes
 * the bank name and BIC code, and getLayoutId names the row layout to inflate.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class BankItem extends BindableItem {
    @BindView(R.id.ipb_name)
    public TextView etName;

    @BindView(R.id.ipb_bic)
    public TextView etBic;

    public PaymentBankBean bean;

    public BankItem(PaymentBankBean bean) {
        this.bean = bean;
    }

    public static List<ListItem> createItems(List<PaymentBankBean> beans) {
        List<ListItem> list = new ArrayList<>();
        // A null or empty list yields an empty, mutable list, never null.
        if (beans != null && !beans.isEmpty()) {
            for (PaymentBankBean bean : beans) {
                BankItem item = new BankItem(bean);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void bind(Context context, View convertView) {
        // Must run before the setText calls, because this is what fills etName and etBic from
        // convertView.
        ButterKnife.bind(this, convertView);
        etName.setText(bean.getName());
        etBic.setText(bean.getBicCode());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_bank;
    }

    public PaymentBankBean getBean() {
        return bean;
    }
}
