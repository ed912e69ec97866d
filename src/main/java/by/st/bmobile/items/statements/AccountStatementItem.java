package by.st.bmobile.items.statements;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core.AmountFormatter;
import app.core.AmountStyler;
import app.core.BindableItem;
import app.core.DateUtils;
import app.core.ListItem;
import app.core.ThemeAttrs;

import butterknife.BindView;

import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.items.common.HeaderOneLineItem;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One statement line: the debit or credit amount with its sign and icon, the counterparty and the
 * payment purpose. The date and a divider are optional.
 */
public class AccountStatementItem extends BindableItem {

    @BindView(R.id.ias_amount)
    public TextView amount;
    @BindView(R.id.ias_sign)
    public TextView sign;
    @BindView(R.id.ias_contractor)
    public TextView contractor;
    @BindView(R.id.ias_info)
    public TextView information;
    @BindView(R.id.ias_date)
    public TextView date;
    @BindView(R.id.ias_divider)
    public View divider;
    @BindView(R.id.ias_icon)
    public ImageView ivIcon;

    public final AccountStatementBean bean;
    public final boolean showDate;
    /**
     * Not final because createItemsWithHeaders turns it off on the row just before a day header.
     */
    public boolean showDivider;

    public AccountStatementItem(AccountStatementBean bean, boolean showDate) {
        this(bean, showDate, true);
    }

    public AccountStatementItem(@NonNull AccountStatementBean bean, boolean showDate, boolean showDivider) {
        this.bean = bean;
        this.showDate = showDate;
        this.showDivider = showDivider;
    }

    /**
     * Строит итемы (тралатит каждый бин в айтем). Срабатывает в том случае, если на входе хотя бы 1 элемент в списке
     */
    public static List<ListItem> createItems(@NonNull List<AccountStatementBean> beans) {
        List<ListItem> items = new ArrayList<>();
        // Every row shows its date, and every row except the last gets a divider. Example: three
        // beans give dividers on, on, off. An empty list gives an empty result.
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                items.add(new AccountStatementItem(beans.get(i), true, i != beans.size() - 1));
            }
        }
        return items;
    }

    /**
     * Строит итемы (трансфомит каждый бин в итем). Срабатывает в том случае, если на входе хотя бы 1 элемент в списке
     * Дополнительно проверяет есть ли разница между числами бинов и если дата сменилась, то добавляется
     * HeaderOneLineItem перед текущим итемом
     */
    public static List<ListItem> createItemsWithHeaders(@NonNull List<AccountStatementBean> beans) {
        List<ListItem> items = new ArrayList<>();
        // Only adjacent beans are compared, so beans of one day must be contiguous to share a
        // single header.
        if (beans.size() > 0) {
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTime(beans.get(0).getAcceptDate());
            Calendar working = (Calendar) dateCalendar.clone();
            items.add(new HeaderOneLineItem(DateUtils.formatDateWithPattern(dateCalendar.getTime(), "dd.MM.yyyy")));
            for (AccountStatementBean bean : beans) {
                working.setTime(bean.getAcceptDate());
                // Days are compared by year and day of year in the default time zone. The first
                // bean always matches the opening header, so at any later change the last item is
                // an AccountStatementItem and the cast below holds.
                if (dateCalendar.get(Calendar.YEAR) != working.get(Calendar.YEAR) || dateCalendar.get(Calendar.DAY_OF_YEAR) != working.get(Calendar.DAY_OF_YEAR)) {
                    ((AccountStatementItem) items.get(items.size() - 1)).showDivider = false;
                    dateCalendar.setTime(bean.getAcceptDate());
                    items.add(new HeaderOneLineItem(DateUtils.formatDateWithPattern(bean.getAcceptDate(), "dd.MM.yyyy")));
                }
                // Rows under a day header hide their own date.
                items.add(new AccountStatementItem(bean, false));
            }
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_account_statement;
    }

    @Override
    public void bind(Context context, View view) {
        // Debit wins if both amounts are nonzero. If both are zero, this bind sets neither sign,
        // amount nor icon.
        if (bean.getDbAmount() != 0) {
            sign.setText("−");
            sign.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileNegativeText));
            amount.setText(AmountStyler.applyStyle(context,
                    String.format("%s %s", AmountFormatter.formatAmount(bean.getDbAmount(), bean.getCurrIso()), bean.getCurrIso()),
                    R.style.BMobileTextView_NegativeAmount_Normal));
            amount.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileNegativeText));
            ivIcon.setImageResource(R.drawable.ic_amount_down);
        } else if (bean.getCrAmount() != 0) {
            sign.setText("+");
            sign.setTextColor(ContextCompat.getColor(context, R.color.bmobile_color_positive_text));
            amount.setText(AmountStyler.applyStyle(context,
                    String.format("%s %s", AmountFormatter.formatAmount(bean.getCrAmount(), bean.getCurrIso()), bean.getCurrIso()),
                    R.style.BMobileTextView_Positive_Normal_Statement_Positive));
            amount.setTextColor(ContextCompat.getColor(context, R.color.bmobile_color_positive_text));
            ivIcon.setImageResource(R.drawable.ic_amount_up);
        }
        contractor.setText(bean.getCorrName());
        information.setText(bean.getNaznText());
        if (showDate) {
            date.setVisibility(View.VISIBLE);
            date.setText(DateUtils.formatDateWithPattern(bean.getAcceptDate(), "dd.MM.yyyy"));
        } else {
            date.setVisibility(View.GONE);
        }
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    public AccountStatementBean getBean() {
        return bean;
    }
}
