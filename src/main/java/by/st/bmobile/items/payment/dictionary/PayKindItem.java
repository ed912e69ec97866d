/*
 * Shows one PaymentKindBean as a code and name row in item_payment_pay_kind. createItems maps a
 * bean list to rows one to one, in order, with no header. bind attaches the views from the row and
 * copies the bean's code and name into them.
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
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class PayKindItem extends BindableItem {

    @BindView(R.id.ippk_code)
    public TextView etCode;
    @BindView(R.id.ippk_name)
    public TextView etName;

    public PaymentKindBean bean;

    public PayKindItem(PaymentKindBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_pay_kind;
    }

    /**
     * Null or empty input returns an empty list, never null.
     */
    public static List<ListItem> createItems(List<PaymentKindBean> list) {
        List<ListItem> res = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (PaymentKindBean pk : list) {
                res.add(new PayKindItem(pk));
            }
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        // Must precede the setText calls, which need the attached views.
        ButterKnife.bind(this, viewPattern);
        etCode.setText(bean.getCode());
        etName.setText(bean.getName());
    }

    public PaymentKindBean getBean() {
        return bean;
    }
}
