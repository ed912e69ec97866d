/*
 * Shows one payment for confirmation: its number, an optional title, the correspondent's name and
 * account, the amount with currency and the full purpose text, plus a link that opens the details
 * in a dialog. bind reads each value from the PaymentFinishBean map by key. It needs the
 * ViewBinding fields set, and a PaymentConfirmationSalaryActivity as Context so the dialog can be
 * shown.
 */
package by.st.bmobile.items.payment.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.activities.payment.salary.PaymentConfirmationSalaryActivity;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.enumes.NbrbRates;
import by.st.bmobile.views.PaymentSelfThreeLineTextView;
import by.st.bmobile.views.PaymentSelfTwoLineTextView;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;
import app.core.PaymentConfirmDialog;

public class PaymentPayItem extends BindableItem {

    @BindView(R.id.ipp_number) public TextView tvNumber;
    @BindView(R.id.ipp_title) public TextView payerTittle;
    @BindView(R.id.ipp_contragent) public PaymentSelfThreeLineTextView tvContragent;
    @BindView(R.id.ipp_amount) public PaymentSelfTwoLineTextView tvAmount;
    @BindView(R.id.ipp_nazn) public TextView tvNazn;

    public PaymentFinishBean paymentBean;
    /**
     * Empty by default so bind can test it without a null check; an empty title leaves the
     * layout's own title text in place.
     */
    public String title = "";

    public PaymentPayItem(PaymentFinishBean paymentBean) {
        this.paymentBean = paymentBean;
    }

    public PaymentPayItem(PaymentFinishBean paymentBean, String title) {
        this.paymentBean = paymentBean;
        this.title = title;
    }

    @Override
    public void bind(final Context context, View v) {
        String number = paymentBean.getValueFromMap("N_plt");
        // INVISIBLE rather than GONE keeps the number's space, so the rest of the row does not
        // shift.
        if (number == null || number.isEmpty()) {
            tvNumber.setVisibility(View.INVISIBLE);
        }
        if (!title.isEmpty()) {
            payerTittle.setText(title);
        }
        tvNumber.setText(String.format("N%s", number));
        tvContragent.setTextContent(paymentBean.getValueFromMap("KorName"));
        tvContragent.setTextContentAdd(paymentBean.getValueFromMap("KorAcc"));
        tvAmount.setTextContent(formatAmount());
        tvNazn.setText(paymentBean.getFullNazn());
        v.findViewById(R.id.ipp_show_req).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentConfirmDialog df = new PaymentConfirmDialog(paymentBean,
                        context.getResources().getString(R.string.payment_confirm_header));
                // The cast ties this item to PaymentConfirmationSalaryActivity; with any other
                // Context the click throws ClassCastException.
                df.show(((PaymentConfirmationSalaryActivity)context).getSupportFragmentManager(), "confirm_dialog_tag");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_pay;
    }

    /**
     * Field 004 holds the amount and ISO the currency code. Unlike the self-payment item, the
     * string code is passed straight to NbrbRates and its result is printed as is.
     */
    public final String formatAmount() {
        String amount = paymentBean.getValueFromMap("004");
        String cur = NbrbRates.getIsoByCode(paymentBean.getValueFromMap("ISO"));
        return String.format("%s %s", AmountFormatter2.format(amount, 2, 2), cur);
    }
}
