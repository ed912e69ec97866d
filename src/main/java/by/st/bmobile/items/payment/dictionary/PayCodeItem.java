/*
 * Shows one PaymentPayCodeBean as a code and name row in item_payment_pay_code. createItems builds
 * a whole section: a PayCodeHeaderItem for the parent kind followed by one row per code, in list
 * order. bind attaches both views before filling them from the bean.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentKindBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class PayCodeItem extends BindableItem {

    @BindView(R.id.ippc_code)
    public TextView etCode;
    @BindView(R.id.ippc_name)
    public TextView etName;

    public PaymentPayCodeBean bean;

    public PayCodeItem(PaymentPayCodeBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_pay_code;
    }

    /**
     * The header is added even when list is null or empty, so the result holds 1 + list size
     * items; three codes give four items with the header at index 0.
     */
    public static List<ListItem> createItems(List<PaymentPayCodeBean> list, PaymentKindBean parent) {
        List<ListItem> res = new ArrayList<>();
        res.add(new PayCodeHeaderItem(parent));
        if (list != null && !list.isEmpty()) {
            for (PaymentPayCodeBean pcb : list) {
                res.add(new PayCodeItem(pcb));
            }
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        // Attaches etCode and etName before use; without it both are null.
        ButterKnife.bind(this, viewPattern);
        etCode.setText(bean.getCode());
        etName.setText(bean.getName());
    }

    public PaymentPayCodeBean getBean() {
        return bean;
    }
}
