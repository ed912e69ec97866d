/*
 * Presents a foreign contractor as a row of the item_payment_contragent layout with title, name,
 * unp and account lines. createItems maps beans to rows one to one, in list order. bind first
 * attaches the four views from the row, then fills them from the bean, building the last two lines
 * from string resources that take one format argument each.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ForeignContragentItem extends BindableItem {

    @BindView(R.id.ipc_title)
    public TextView etTitle;
    @BindView(R.id.ipc_name)
    public TextView etName;
    @BindView(R.id.ipc_unp)
    public TextView etUnp;
    @BindView(R.id.ipc_acc)
    public TextView etAcc;

    public ForeignContractorBean bean;

    public ForeignContragentItem(ForeignContractorBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_contragent;
    }

    /**
     * A null or empty list gives an empty result rather than null.
     */
    public static List<ListItem> createItems(List<ForeignContractorBean> beans) {
        List<ListItem> res = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            for (ForeignContractorBean b : beans) {
                res.add(new ForeignContragentItem(b));
            }
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        // Must run before the setText calls, which otherwise hit null fields.
        ButterKnife.bind(this, viewPattern);
        etTitle.setText(bean.getTitle());
        etName.setText(bean.getName());
        // A null unp is replaced by an empty string so the resource's format argument is never
        // null.
        etUnp.setText(context.getString(R.string.payment_contragent_unp, bean.getUnp() != null ? bean.getUnp() : ""));
        etAcc.setText(context.getString(R.string.payment_contragent_acc, AccountFormatter.format(bean.getAccount())));
    }

    public ForeignContractorBean getBean() {
        return bean;
    }
}
