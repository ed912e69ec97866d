/*
 * Wraps one deposit contract bean as a list row showing the contract type name and the contract
 * currency as an ISO code. createItems turns a list of beans into rows in the same order. bind
 * first attaches the row's text views through ButterKnife and then fills them from the bean.
 */
package by.st.bmobile.items.documents;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.analytics.DepositContractBean;
import by.st.bmobile.enumes.NbrbRates;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class DepositContractItem extends BindableItem {

    @BindView(R.id.idep_name)
    public TextView etName;
    @BindView(R.id.idep_val)
    public TextView etVal;


    /**
     * Source of both displayed values, read again on every bind.
     */
    public DepositContractBean bean;

    public DepositContractItem(DepositContractBean bean) {
        this.bean = bean;
    }

    /**
     * Returns a new list: empty when deposits is null or empty, otherwise one row per bean in
     * input order.
     */
    public static List<ListItem> createItems(List<DepositContractBean> deposits) {
        List<ListItem> list = new ArrayList<>();
        if (deposits == null || deposits.isEmpty())
            return list;
        for (DepositContractBean contractBean : deposits)
            list.add(new DepositContractItem(contractBean));
        return list;
    }

    @Override
    public void bind(Context context, View view) {
        // The views must be attached before the setText calls below, or etName and etVal would
        // still be null.
        ButterKnife.bind(this, view);
        etName.setText(bean.getContractTypeName());
        // getContractCurrId must not be null, because toString is called on it. Its string form is
        // looked up in NbrbRates to get the ISO code shown.
        etVal.setText(NbrbRates.getIsoByCode(bean.getContractCurrId().toString()));
    }

    public DepositContractBean getBean() {
        return bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract_deposit;
    }
}
