/*
 * Renders one MBAccount as a list row with a signed, coloured balance, currency code, title,
 * number, icon and an optional left padding and divider. bind attaches the views with ButterKnife
 * on each call and then sets every one of them, so a reused row carries nothing over from its
 * previous account. createList and createListWithIcon build rows for a whole list and turn the
 * divider off only for the last entry.
 */
package by.st.bmobile.items.accounts;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBAccount;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.ListItem;
import app.core.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;

public class AccountItem extends BindableItem {

    @BindView(R.id.ia_icon) public ImageView ivIcon;
    @BindView(R.id.ia_sing) public TextView tvSign;
    @BindView(R.id.ia_amount) public TextView tvAmount;
    @BindView(R.id.ia_currency) public TextView tvCurrency;
    @BindView(R.id.ia_account_name) public TextView tvName;
    @BindView(R.id.ia_account_number) public TextView tvNumber;
    @BindView(R.id.ia_left_padding) public View leftPadding;
    @BindView(R.id.ia_divider) public View vDivider;
    // -1 means the account type's own icon is used.
    @DrawableRes public int iconRes = -1;

    public MBAccount account;
    public boolean showLeftPadding;
    public boolean showDivider;

    public AccountItem(MBAccount account, boolean showLeftPadding, boolean showDivider) {
        this.account = account;
        this.showLeftPadding = showLeftPadding;
        this.showDivider = showDivider;
    }

    /**
     * iconRes replaces the account type icon, and passing -1 behaves like the three-argument
     * constructor.
     */
    public AccountItem(MBAccount account, boolean showLeftPadding, boolean showDivider, @DrawableRes int iconRes) {
        this.account = account;
        this.showLeftPadding = showLeftPadding;
        this.showDivider = showDivider;
        this.iconRes = iconRes;
    }

    @Override public int getLayoutId() {
        return R.layout.item_account;
    }

    @Override public void bind(Context context, View itemView) {
        ButterKnife.bind(this, itemView);
        // The colour starts as the strong text colour, and only a negative amount switches it to
        // the negative colour.
        int tintColor = ThemeAttrs.resolveAttr(context, R.attr.colorBMobileStrongText);
        String amount = "";
        // The sign starts hidden, so a null amount leaves it hidden and the amount text empty.
        tvSign.setVisibility(View.GONE);
        if (account.getAmount() != null) {
            // For example, -1500.5 takes the negative branch, shows the separate "-" view and
            // formats 1500.5 through Math.abs, so the minus never appears inside the amount text.
            // Zero shows a plain "0" without formatting.
            if (account.getAmount() > 0d) {
                tvSign.setVisibility(View.GONE);
                amount = AmountFormatter2.formatAmount(Math.abs(account.getAmount()), account.getCurrIso());
            } else if (account.getAmount() < 0d) {
                tintColor = ThemeAttrs.resolveAttr(context, R.attr.colorBMobileNegativeText);
                tvSign.setVisibility(View.VISIBLE);
                amount = AmountFormatter2.formatAmount(Math.abs(account.getAmount()), account.getCurrIso());
            } else {
                tvSign.setVisibility(View.GONE);
                amount = "0";
            }
        }
        ivIcon.setImageResource(iconRes == -1 ? account.getAccountType().getIconId() : iconRes);
        tvSign.setText("-");
        tvAmount.setTextColor(tintColor);
        tvCurrency.setTextColor(tintColor);
        tvAmount.setText(amount);
        // The leading space separates the code from the amount; for example, "USD" is shown as "
        // USD".
        tvCurrency.setText(String.format(" %s", account.getCurrIso()));
        tvName.setText(account.getFormattedTitle());
        tvNumber.setText(account.getFormattedNumber());
        leftPadding.setVisibility(showLeftPadding ? View.VISIBLE : View.GONE);
        vDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    /**
     * The divider flag is i != size - 1, so with three accounts rows 0 and 1 get a divider and row
     * 2 does not. A null list gives an empty list.
     */
    @NonNull public static List<ListItem> createList(@Nullable List<MBAccount> list, boolean showLeftPadding) {
        final List<ListItem> items = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MBAccount account = list.get(i);
                items.add(new AccountItem(account, showLeftPadding, i != list.size() - 1));
            }
        }
        return items;
    }

    /**
     * Same as createList, except that every row shows iconRes instead of its account type icon.
     */
    @NonNull public static List<ListItem> createListWithIcon(@Nullable List<MBAccount> list, boolean showLeftPadding, @DrawableRes int iconRes) {
        final List<ListItem> items = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MBAccount account = list.get(i);
                items.add(new AccountItem(account, showLeftPadding, i != list.size() - 1, iconRes));
            }
        }
        return items;
    }

    public MBAccount getAccount() {
        return account;
    }
}
