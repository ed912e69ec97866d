/*
 * Shows one EnrollmentTypeBean as a single text row in the item_enrollment layout. createItems
 * builds one row per bean, and bind attaches etName from the row view before writing the code and
 * name into it.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.activities.payment.salary.SalaryRequisitesZPActivity;
import by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class EnrollmentItem extends BindableItem {

    @BindView(R.id.ieroll_name)
    public TextView etName;

    public EnrollmentTypeBean bean;

    public EnrollmentItem(EnrollmentTypeBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enrollment;
    }

    /**
     * A null or empty list yields an empty ArrayList, never null, so callers can add to it.
     */
    public static List<ListItem> createItems(List<EnrollmentTypeBean> beans) {
        List<ListItem> res = new ArrayList<>();
        if (beans != null && !beans.isEmpty()) {
            for (EnrollmentTypeBean e : beans) {
                res.add(new EnrollmentItem(e));
            }
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        // Attaches etName from viewPattern; without it etName stays null and setText below throws.
        ButterKnife.bind(this, viewPattern);
        int countOfAccount = SalaryRequisitesZPActivity.splitString(bean.getContents()).size();
        // Code and name are joined by three spaces, so code "10" and name "Salary" show as "10
        // Salary".
        etName.setText(bean.getCode() + "   " + bean.getName());
    }

    public EnrollmentTypeBean getBean() {
        return bean;
    }
}
