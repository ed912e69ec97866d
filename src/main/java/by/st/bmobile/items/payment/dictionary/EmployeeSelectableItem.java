/*
 * Selectable employee row whose selection state comes from the bean's amount: a non-null, non-zero
 * amount shows the checked icon, and anything else shows the unchecked one. createItems and
 * createItemsFromList wrap each EmployeeBean with one shared currency. bind refreshes the icon,
 * amount, name and account. setAmount writes the amount into the bean and redraws both the amount
 * and the check box, so the selection follows every amount change.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;
import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AmountFormatter2;
import app.core.BindableItem;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSelectableItem extends BindableItem {
    @BindView(R.id.ies_number)
    public TextView tvNumber;

    @BindView(R.id.ies_amount)
    public TextView tvAmount;

    @BindView(R.id.ies_fio)
    public TextView tvFio;

    @BindView(R.id.ies_check_box)
    public AppCompatImageView ivCheckBox;

    public EmployeeBean bean;
    public String currency;

    public EmployeeSelectableItem(EmployeeBean bean, String currency) {
        this.bean = bean;
        this.currency = currency;
    }

    public static List<EmployeeSelectableItem> createItems(EmployeeListBean item, String currency) {
        // The list bean's employees must not be null, because createItemsFromList iterates them
        // directly.
        return createItemsFromList(item.getEmployees(), currency);
    }

    public static List<EmployeeSelectableItem> createItemsFromList(List<EmployeeBean> employees, String currency) {
        List<EmployeeSelectableItem> list = new ArrayList<>();
        for (EmployeeBean bean : employees) {
            EmployeeSelectableItem item = new EmployeeSelectableItem(bean, currency);
            list.add(item);
        }
        return list;
    }

    @Override
    public void bind(Context cxt, View convertView) {
        updateCheckBox(cxt);

        // A null amount is stored as 0.0 through setAmount, so after bind the bean never holds
        // null. For example, null becomes 0.0 and stays unchecked, while 150.0 is kept and shown
        // as checked.
        if (bean.getAmount() != null && bean.getAmount() != 0d)
            setAmount(bean.getAmount());
        else
            setAmount(0d);

        tvFio.setText(bean.getFio());
        tvNumber.setText(AccountFormatter.format(bean.getAcc()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_employee_selectable;
    }

    public EmployeeBean getBean() {
        return bean;
    }

    public void setAmount(Double amount) {
        bean.setAmount(amount);
        tvAmount.setText(String.format("%s %s", AmountFormatter2.format(amount, currency), currency));
        // Taking the context from tvAmount lets callers change the amount without passing a
        // context. The check box is redrawn on every call, so it always matches the new value.
        updateCheckBox(tvAmount.getContext());
    }

    public void setAmountVisible(boolean amountVisible) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        if (amountVisible)
            tvAmount.setVisibility(View.VISIBLE);
        else
            tvAmount.setVisibility(View.GONE);
    }

    public final void updateCheckBox(Context cxt) {
        Drawable icon = null;
        if (bean.getAmount() != null && bean.getAmount() != 0d)
            icon = ContextCompat.getDrawable(cxt, R.drawable.ic_doc_group_checked);
        else
            icon = ContextCompat.getDrawable(cxt, R.drawable.ic_doc_group_unchecked);
        ivCheckBox.setImageDrawable(icon);
    }
}
