/*
 * Summarises a salary-style payment for confirmation: who receives it, the period and the amount,
 * plus a link that opens a dialog with the full details. All values come from the
 * PaymentFinishBean. Its parameter map supplies the account count, period and amount fields, and
 * its table objects supply the recipient when there is a single account. bind relies on fields
 * filled by the ViewBinding and on the Context being a PaymentConfirmationSalaryActivity, whose
 * fragment manager shows the dialog. formatPeriod builds on formatPeriodMonth.
 */
package by.st.bmobile.items.payment.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.activities.payment.salary.PaymentConfirmationSalaryActivity;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.enumes.NbrbRates;
import by.st.bmobile.views.PaymentSelfThreeLineTextView;
import by.st.bmobile.views.PaymentSelfTwoLineTextView;
import by.st.vtb.business.R;

import app.core.AccountFormatter;
import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.DateUtils;
import app.core.ErrorLogger;
import app.core.PaymentConfirmSelfDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PaymentPayConfirmSelfItem extends BindableItem {

    @BindView(R.id.ippcs_number) public TextView tvNumber;
    @BindView(R.id.ippcs_contragent) public PaymentSelfThreeLineTextView tvContragent;
    @BindView(R.id.ippcs_period) public PaymentSelfTwoLineTextView tvPeriod;
    @BindView(R.id.ippcs_amount) public PaymentSelfTwoLineTextView tvAmount;

    public PaymentFinishBean paymentBean;
    public String title;

    public PaymentPayConfirmSelfItem(PaymentFinishBean paymentBean, String title) {
        this.paymentBean = paymentBean;
        this.title = title;
    }

    @Override
    public void bind(final Context context, View v) {
        // An AccCount above 1 shows a count line instead of one recipient. A missing count, or a
        // count of 1 or less, takes the first table row, so the table must then hold at least one
        // entry.
        String accNumber = (String) paymentBean.getParams().getParamsInMap().get("AccCount");
        if (accNumber != null && Integer.parseInt(accNumber) > 1)  {
            tvContragent.setTextContent(context.getResources().getString(R.string.document_list_pay_self_username_format, accNumber));
            // In the multi-recipient case no account line is shown.
            tvContragent.hideAddContent();
        } else {
            TableObject obj = (TableObject) paymentBean.getParams().getTableObject().get(0);
            tvContragent.setTextContent(obj.getUserName());
            tvContragent.setTextContentAdd(AccountFormatter.format(obj.getAccountNumber()));
        }
        tvPeriod.setTextContent(formatPeriod());
        tvAmount.setTextContent(formatAmount());
        v.findViewById(R.id.ippcs_show_req).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentConfirmSelfDialog df = new PaymentConfirmSelfDialog(paymentBean, title, "Список на зачисление");
                // The cast requires this item to be bound with a PaymentConfirmationSalaryActivity
                // context; any other Context fails here when the link is clicked.
                df.show(((PaymentConfirmationSalaryActivity)context).getSupportFragmentManager(), "confirm_dialog_tag");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_pay_confirm_self;
    }

    /**
     * Takes the amount from AccountCUR and a numeric currency code from Val_N. Integer.valueOf
     * throws on a missing or non-numeric Val_N. The result has the form "<formatted amount> <ISO
     * code>".
     */
    public final String formatAmount() {
        String amount = paymentBean.getValueFromMap("AccountCUR");
        String cur = NbrbRates.getIsoByCode(Integer.valueOf(paymentBean.getValueFromMap("Val_N"))).getIso();
        return String.format("%s %s", AmountFormatter2.format(amount, 2, 2), cur);
    }

    public final String formatPeriod() {
        // Month name followed by the year; for example, PeriodMonth "03" gives the name DateUtils
        // returns for March, then the PeriodYear value.
        return String.format("%s %s", formatPeriodMonth(), paymentBean.getValueFromMap("PeriodYear"));
    }

    public final String formatPeriodMonth() {
        // Parses the two-digit month into a Calendar so DateUtils can name it; only the month
        // field of the parsed date is used.
        String period = paymentBean.getValueFromMap("PeriodMonth");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleDateFormat.parse(period));
        } catch (ParseException exc) {
            ErrorLogger.logException(exc);
        }
        return DateUtils.getMonthName(calendar);
    }
}
