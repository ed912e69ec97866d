/*
 * Shows one salary ContractBean as a row in item_contract with a number-and-date line and a
 * formatted description line. createItems builds rows from the contracts of a PayContractListBean,
 * in order. bind attaches the views and keeps the row view in itemView, which getViewPosition
 * later reads to find the row's adapter position.
 */
package by.st.bmobile.items.payment.dictionary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.DateUtils;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class SalaryContractItem extends BindableItem {

    /**
     * Set only by bind; null before the first bind.
     */
    public View itemView;
    @BindView(R.id.ipch_doc_number_date)
    public TextView tvDocNumberDate;
    @BindView(R.id.ipch_name)
    public TextView tvName;

    public ContractBean bean;

    public SalaryContractItem(ContractBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contract;
    }

    /**
     * list itself must not be null; a null or empty contract list gives an empty result.
     */
    public static List<ListItem> createItems(PayContractListBean list) {
        List<ListItem> res = new ArrayList<>();
        if (list.getContracts() != null && !list.getContracts().isEmpty()) {
            for (ContractBean e : list.getContracts()) {
                res.add(new SalaryContractItem(e));
            }
        }
        return res;
    }

    @Override
    public void bind(Context context, View viewPattern) {
        ButterKnife.bind(this, viewPattern);
        // Stored so getViewPosition can reach the row view after binding.
        itemView = viewPattern;
        tvDocNumberDate.setText(formatMnemoAndDate());
        // Joins currency code and currency with " - ", so codes "X" and "Y" give "X - Y".
        String currency = bean.getCurrCode() + " - " + bean.getCurrency();
        // The format resource receives five arguments in this order: type, category, the joined
        // currency, commission fee percent, then id.
        tvName.setText(context.getString(R.string.payment_salary_contract_format, bean.getType(), bean.getCategory(), currency, bean.getCommisFeePercent(), bean.getId()));

    }

    /**
     * Needs bind to have run, or itemView is null and this throws NullPointerException. The tag
     * stored under R.id.view_pos_tag_id must be a RecyclerView.ViewHolder, or the cast fails.
     */
    public int getViewPosition() {
        return ((RecyclerView.ViewHolder) itemView.getTag(R.id.view_pos_tag_id)).getAdapterPosition();
    }

    public ContractBean getBean() {
        return bean;
    }

    /**
     * Gives the mnemo, one space, then the open date in dd.MM.yyyy pattern as produced by
     * DateUtils.formatDateMinsk.
     */
    public final String formatMnemoAndDate() {
        return bean.getMnemo() + " " + DateUtils.formatDateMinsk(bean.getOpenDate(), "dd.MM.yyyy");
    }
}
