/*
 * Wraps one EmployeeSetBean as a list row that shows the bean's name and description in the
 * item_employee_set layout. createItems turns a bean list into rows in the same order, and bind
 * copies the two texts into views that must already be attached.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeSetBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSetItem extends BindableItem {

    @BindView(R.id.ies_name)       public TextView tvName;
    @BindView(R.id.ies_description) public TextView tvDescription;

    public EmployeeSetBean bean;

    public EmployeeSetItem(EmployeeSetBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_employee_set;
    }

    /**
     * beans must not be null because it is iterated directly; an empty list gives an empty result.
     */
    public static List<ListItem> createItems(List<EmployeeSetBean> beans) {
        List<ListItem> res = new ArrayList<>();
        for (EmployeeSetBean e : beans) {
            res.add(new EmployeeSetItem(e));
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        tvName.setText(bean.getName());
        tvDescription.setText(bean.getDescription());
    }

    public EmployeeSetBean getBean() {
        return bean;
    }
}
