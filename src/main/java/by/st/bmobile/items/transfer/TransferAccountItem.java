/*
 * Wraps one account as a bindable list row. Its view binding fills the four view fields, then bind
 * writes the account's icon, formatted balance with currency code, title and number into them.
 * createItems turns a list of accounts into rows, one per account, in input order.
 */
package by.st.bmobile.items.transfer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AmountFormatter;
import app.core.BindableItem;
import app.core.ListItem;

import quavavel.MBAccount;

import butterknife.BindView;

import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.List;

public class TransferAccountItem extends BindableItem {
    public MBAccount account;

    @BindView(R.id.itad_icon)
    public ImageView accIcon;

    @BindView(R.id.itad_amount)
    public TextView accAmount;

    @BindView(R.id.itad_name)
    public TextView accName;

    @BindView(R.id.itad_number)
    public TextView accNumber;

    public TransferAccountItem(MBAccount account) {
        this.account = account;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_acc_dictionary;
    }

    @Override
    public void bind(Context context, View v) {
        accIcon.setImageResource(account.getAccountType().getIconId());

        // The BigDecimal balance is turned into a double before formatting, then joined to the ISO
        // code with one space, so the formatted amount comes first and the code follows.
        accAmount.setText(String.format("%s %s", AmountFormatter.format(account.getAmount().doubleValue(), 2, 2), account.getCurrIso()));

        accName.setText(account.getFormattedTitle());
        accNumber.setText(account.getFormattedNumber());
    }

    public MBAccount getAccount() {
        return account;
    }

    public static List<ListItem> createItems(List<MBAccount> accounts) {
        List<ListItem> list = new ArrayList<>();
        // Null or empty input returns an empty, still mutable list rather than null.
        if (accounts == null || accounts.isEmpty())
            return list;
        for (MBAccount account : accounts) {
            list.add(new TransferAccountItem(account));
        }

        return list;
    }

}
