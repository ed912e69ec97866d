/*
 * Shows one salary account as a two-line row in item_two_element, with the holder's fio above the
 * card and an optional divider below. createItems builds a section that starts with a
 * ContractHeaderItem for the parent contract and continues with one row per account. bind attaches
 * the views, paints the theme background and toggles the divider from the final showDivider flag.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;
import by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ListItem;
import app.core.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;

public class SalaryAccountItem extends BindableItem {

    @BindView(R.id.ite_header)
    public TextView headerText;
    @BindView(R.id.ite_content)
    public TextView contentText;
    @BindView(R.id.ite_divider)
    public View divider;

    /**
     * Fixed at construction, so a row always shows the same account and divider choice.
     */
    public final SalaryAccountBean bean;
    public final boolean showDivider;

    /**
     * Defaults to no divider.
     */
    public SalaryAccountItem(SalaryAccountBean bean) {
        this(bean, false);
    }

    public SalaryAccountItem(SalaryAccountBean bean, boolean showDivider) {
        this.bean = bean;
        this.showDivider = showDivider;
    }

    /**
     * Rows built here use the one-argument constructor, so none of them shows a divider. The
     * header comes first even for null or empty list: two accounts give three items.
     */
    public static List<ListItem> createItems(List<SalaryAccountBean> list, ContractBean parent) {
        List<ListItem> res = new ArrayList<>();
        res.add(new ContractHeaderItem(parent));
        if (list != null && !list.isEmpty()) {
            for (SalaryAccountBean sab : list) {
                res.add(new SalaryAccountItem(sab));
            }
        }
        return res;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_two_element;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        ButterKnife.bind(this, viewPattern);
        // The background is read from the theme attribute colorBMobileLightBackground on each
        // bind, using the given context.
        viewPattern.setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileLightBackground));
        headerText.setText(bean.getFio());
        contentText.setText(bean.getCard());
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public SalaryAccountBean getBean() {
        return bean;
    }
}
