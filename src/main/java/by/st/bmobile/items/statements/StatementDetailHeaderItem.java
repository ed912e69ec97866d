package by.st.bmobile.items.statements;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.AccountFormatter;
import app.core.AmountFormatter;
import app.core.AmountStyler;
import app.core.BindableItem;
import app.core.DateUtils;
import app.core.ThemeAttrs;

import butterknife.BindView;

import by.st.bmobile.beans.AccountStatementBean;
import by.st.vtb.business.R;

/**
 * Header of the detail screen for a single statement entry: signed amount, account, date, document
 * number, purpose and counterparty.
 */
public class StatementDetailHeaderItem extends BindableItem {

    @BindView(R.id.isdh_number)
    public TextView number;
    @BindView(R.id.isdh_date)
    public TextView date;
    @BindView(R.id.isdh_amount)
    public TextView amount;
    @BindView(R.id.isdh_sign)
    public TextView sign;
    @BindView(R.id.isdh_account)
    public TextView account;
    @BindView(R.id.isdh_purpose_payment)
    public TextView purposePayment;
    @BindView(R.id.isdh_counterpart_name)
    public TextView counterpartName;

    public final AccountStatementBean bean;

    public StatementDetailHeaderItem(AccountStatementBean bean) {
        this.bean = bean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_statement_deatail_header;
    }

    @Override
    public void bind(Context context, View v) {
        // Debit wins over credit. A debit labels the account with the "from" string and the
        // counterparty as receiver. A credit uses the "to" string and labels the counterparty as
        // payer.
        if (bean.getDbAmount() != 0) {
            sign.setText("−");
            sign.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileNegativeText));
            amount.setText(AmountStyler.applyStyle(context,
                    String.format("%s %s", AmountFormatter.formatAmount(bean.getDbAmount(), bean.getCurrIso()), bean.getCurrIso()),
                    R.style.BMobileTextView_NegativeAmount_Large));
            amount.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileNegativeText));
            account.setText(context.getString(R.string.account_transaction_doc_account_from, AccountFormatter.formatAccount(bean.getAccount())));
        } else if (bean.getCrAmount() != 0)
        {
            sign.setText("+");
            sign.setTextColor(ContextCompat.getColor(context, R.color.bmobile_color_positive_text));
            amount.setText(AmountStyler.applyStyle(context,
                    String.format("%s %s", AmountFormatter.formatAmount(bean.getCrAmount(), bean.getCurrIso()), bean.getCurrIso()),
                    R.style.BMobileTextView_Positive_Large_Statement_Positive));
            amount.setTextColor(ContextCompat.getColor(context, R.color.bmobile_color_positive_text));
            account.setText(context.getString(R.string.account_transaction_doc_account_to, AccountFormatter.formatAccount(bean.getAccount())));
        }

        date.setText(DateUtils.formatDateWithPattern(bean.getAcceptDate(), "dd.MM.yyyy"));

        number.setText(context.getString(R.string.account_transaction_doc_num, bean.getDocN()));

        purposePayment.setText(bean.getNaznText());

        counterpartName.setText(bean.getCorrName());

        // Looked up on each bind rather than bound as a field.
        TextView payerStatus = (TextView) v.findViewById(R.id.isdh_payer_status);
        // Same branching as above. With both amounts zero, this bind sets neither sign, amount,
        // account nor payer status.
        if (bean.getDbAmount() != 0){
            payerStatus.setText(context.getString(R.string.account_receiver));
        } else if (bean.getCrAmount() != 0) {
            payerStatus.setText(context.getString(R.string.account_payer));
        }
    }
}
