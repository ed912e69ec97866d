/*
 * List item for one PaymentContractorBean. createItems turns a list of beans into items, one per
 * bean and in the same order. bind attaches the four text views through ButterKnife, then fills in
 * the title, the name, the UNP and the formatted account, and getLayoutId gives the row layout.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ContragentItem extends BindableItem {

    @BindView(R.id.ipc_name)
    public TextView etName;

    @BindView(R.id.ipc_title)
    public TextView etTitle;

    @BindView(R.id.ipc_unp)
    public TextView etUnp;

    @BindView(R.id.ipc_acc)
    public TextView etAcc;

    public PaymentContractorBean bean;

    public ContragentItem(PaymentContractorBean bean) {
        this.bean = bean;
    }

    public static List<ListItem> createItems(List<PaymentContractorBean> contragents) {
        List<ListItem> list = new ArrayList<>();
        // Null or empty input returns an empty list.
        if (contragents != null && !contragents.isEmpty()) {
            for (PaymentContractorBean contragent : contragents) {
                ContragentItem item = new ContragentItem(contragent);
                list.add(item);
            }
        }
        return list;
    }

    @Override
    public void bind(Context cxt, View convertView) {
        ButterKnife.bind(this, convertView);
        etTitle.setText(bean.getTitle());
        etName.setText(bean.getName());

        // A missing UNP is replaced by an empty string, so the format receives nothing instead of
        // the text "null".
        String unp = bean.getUnp() != null ? bean.getUnp() : "";

        etUnp.setText(cxt.getString(R.string.payment_contragent_unp, unp));
        // The account goes through AccountFormatter before it is inserted into the
        // payment_contragent_acc format.
        etAcc.setText(cxt.getString(R.string.payment_contragent_acc, AccountFormatter.format(bean.getAccount())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_contragent;
    }

    public PaymentContractorBean getBean() {
        return bean;
    }
}
