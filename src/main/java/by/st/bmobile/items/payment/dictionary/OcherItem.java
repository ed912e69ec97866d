/*
 * Renders a PaymentOcherBean as a two-line row in item_payment_ocher. createItems turns a bean
 * list into rows in order, skipping nothing and returning an empty list for null or empty input.
 * bind attaches the code and name views from the row, then fills them from the bean.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ContentsUtils;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class OcherItem extends BindableItem {

    @BindView(R.id.ipo_code)
    public TextView etCode;
    @BindView(R.id.ipo_name)
    public TextView etName;

    public PaymentOcherBean bean;

    public OcherItem(PaymentOcherBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_ocher;
    }

    /**
     * The returned list is always a new ArrayList, even when beans is null.
     */
    public static List<ListItem> createItems(List<PaymentOcherBean> beans) {
        List<ListItem> res = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            for (PaymentOcherBean p : beans) {
                res.add(new OcherItem(p));
            }
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        // Attaches etCode and etName; the setText calls below depend on it.
        ButterKnife.bind(this, viewPattern);
        // The code view shows the bean's contents passed through ContentsUtils.normalize, not a
        // separate code value.
        etCode.setText(ContentsUtils.normalize(bean.getContents()));
        etName.setText(bean.getName());
    }

    public PaymentOcherBean getBean() {
        return bean;
    }
}
