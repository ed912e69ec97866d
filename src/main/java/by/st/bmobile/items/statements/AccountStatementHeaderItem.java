/*
 * Shows the header of an account statement: the account number and title, the current balance, the
 * credit and debit totals for the chosen period, and the period dates. It also wires four click
 * listeners supplied by the caller. All values are fixed at construction, and bind only copies
 * them into views that the binding class has already assigned, so bind must run after binding. The
 * balance and both totals are labelled with the account's ISO currency code.
 */
package by.st.bmobile.items.statements;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quavavel.MBAccount;

import app.core.AmountFormatter;
import app.core.BindableItem;
import app.core.DateUtils;

import butterknife.BindView;

import by.st.vtb.business.R;

import java.util.Date;

public class AccountStatementHeaderItem extends BindableItem {

    @BindView(R.id.aas_account_number)
    public TextView tvAccountNumber;
    @BindView(R.id.aas_account_title)
    public TextView tvAccountTitle;
    @BindView(R.id.aas_amount_text)
    public TextView amountText;
    @BindView(R.id.aas_period)
    public TextView period;
    @BindView(R.id.aas_account_credit)
    public TextView accountCredit;
    @BindView(R.id.aas_account_debit)
    public TextView accountDebit;
    @BindView(R.id.aas_account_icon)
    public ImageView titleIcon;

    /**
     * Source of the number, title, balance and currency code; bind dereferences it, so it must be
     * non-null by then.
     */
    public MBAccount account;
    /**
     * Totals for the period, kept as plain doubles. Bind formats them with formatAmountScaled and
     * the fixed arguments 2, 2, while the balance is formatted by currency code.
     */
    public double creditAmount;
    public double debitAmount;

    /**
     * Both ends are formatted with dd.MM.yyyy in bind, so neither may be null when it runs.
     */
    public Date periodStart;
    public Date periodEnd;

    // click listeners
    public View.OnClickListener periodClickListener;
    public View.OnClickListener debitClickListener;
    public View.OnClickListener creditClickListener;
    public View.OnClickListener iconClickListener;

    public AccountStatementHeaderItem(MBAccount account, double creditAmount, double debitAmount, Date periodStart, Date periodEnd, View.OnClickListener periodClickListener, View.OnClickListener debitClickListener, View.OnClickListener creditClickListener, View.OnClickListener iconClickListener) {
        this.account = account;
        this.creditAmount = creditAmount;
        this.debitAmount = debitAmount;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
        this.periodClickListener = periodClickListener;
        this.debitClickListener = debitClickListener;
        this.creditClickListener = creditClickListener;
        this.iconClickListener = iconClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_account_statement_header;
    }

    @Override
    public void bind(Context context, View view) {
        tvAccountNumber.setText(account.getFormattedNumber());
        tvAccountTitle.setText(account.getFormattedTitle());

        // The balance is turned into a double with doubleValue and formatted for the currency. The
        // code is then appended after a space, so the text reads "<formatted amount> <code>".
        amountText.setText(String.format("%s %s", AmountFormatter.formatAmount(account.getAmount().doubleValue(), account.getCurrIso()), account.getCurrIso()));
        accountCredit.setText(String.format("%s %s", AmountFormatter.formatAmountScaled(creditAmount, 2, 2), account.getCurrIso()));
        accountDebit.setText(String.format("%s %s", AmountFormatter.formatAmountScaled(debitAmount, 2, 2), account.getCurrIso()));

        // Both dates use the pattern dd.MM.yyyy and are joined by " - ".
        period.setText(String.format("%s - %s", DateUtils.formatDateWithPattern(periodStart, "dd.MM.yyyy"), DateUtils.formatDateWithPattern(periodEnd, "dd.MM.yyyy")));
        // Visibility is set explicitly on every bind, so the period line is shown whatever state
        // the layout or an earlier use left it in.
        period.setVisibility(View.VISIBLE);

        // The listeners go on the enclosing layouts, found in the row view, rather than on the
        // bound text views, so the whole block reacts to a tap. Passing a null listener removes
        // any earlier one.
        view.findViewById(R.id.aas_period_layout).setOnClickListener(periodClickListener);
        view.findViewById(R.id.aas_debit_layout).setOnClickListener(debitClickListener);
        view.findViewById(R.id.aas_credit_layout).setOnClickListener(creditClickListener);
        titleIcon.setOnClickListener(iconClickListener);
    }
}
