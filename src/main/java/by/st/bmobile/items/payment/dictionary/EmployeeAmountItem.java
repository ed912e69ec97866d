/*
 * Row for one employee and an amount in a given currency. createItems wraps each EmployeeBean
 * together with the shared currency. bind attaches the views and shows the amount, the full name
 * and the formatted account, and setAmount later updates both the bean and the shown amount.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AmountFormatter2;
import app.core.BindableItem;

import java.util.ArrayList;
import java.util.List;

public class EmployeeAmountItem extends BindableItem {

    @BindView(R.id.ied_amount)
    public TextView tvAmount;

    @BindView(R.id.ied_full_name)
    public TextView tvFullName;

    @BindView(R.id.ied_acc)
    public TextView tvAcc;

    public EmployeeBean bean;
    public String currency;

    public final String defaultCurrency = "BYN";

    public EmployeeAmountItem(EmployeeBean bean, String currency) {
        this.currency = defaultCurrency;
        this.bean = bean;
        this.currency = currency;
    }

    public static List<EmployeeAmountItem> createItems(List<EmployeeBean> beans, String currency) {
        List<EmployeeAmountItem> list = new ArrayList<>();
        // beans must not be null, because the loop iterates it directly. An empty list yields an
        // empty result.
        for (EmployeeBean bean : beans) {
            EmployeeAmountItem item = new EmployeeAmountItem(bean, currency);
            list.add(item);
        }
        return list;
    }

    @Override
    public void bind(Context cxt, View convertView) {
        ButterKnife.bind(this, convertView);
        // Shows the formatted amount, a space, then the currency code. With currency "BYN", the
        // text is the formatter's output followed by " BYN".
        tvAmount.setText(String.format("%s %s", AmountFormatter2.format(bean.getAmount(), currency), currency));
        tvFullName.setText(bean.getFio());
        tvAcc.setText(AccountFormatter.format(bean.getAcc()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_employee_deletable;
    }

    public EmployeeBean getBean() {
        return bean;
    }

    /**
     * Only valid after bind, because tvAmount is set by ButterKnife.bind. The new amount is stored
     * in the bean before it is shown.
     */
    public void setAmount(Double amount) {
        bean.setAmount(amount);
        tvAmount.setText(String.format("%s %s", AmountFormatter2.format(bean.getAmount(), currency), currency));
    }
}
