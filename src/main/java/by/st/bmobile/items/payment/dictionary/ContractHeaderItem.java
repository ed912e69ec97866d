/*
 * Header row for a contract. bind attaches the two text views from convertView through ButterKnife
 * and fills them from the ContractBean passed to the constructor.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;
import by.st.vtb.business.R;

import app.core.BindableItem;

public class ContractHeaderItem extends BindableItem {

    @BindView(R.id.ipch_name)
    public TextView tvName;

    @BindView(R.id.ipch_name_add)
    public TextView tvAddName;

    public ContractBean bean;

    public ContractHeaderItem(ContractBean bean) {
        this.bean = bean;
    }

    @Override
    public void bind(Context cxt, View convertView) {
        ButterKnife.bind(this, convertView);
        // Builds two lines: the type, a number sign and the mnemo, then the category. For example,
        // type A, mnemo M1 and category C show "A № M1" above "C". A null part prints as "null".
        tvName.setText(bean.getType() + " № " + bean.getMnemo() + "\n" + bean.getCategory());
        tvAddName.setText(cxt.getString(R.string.payment_self_commision_percent_format, (bean.getCommisFeePercent())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_contract_header;
    }
}
