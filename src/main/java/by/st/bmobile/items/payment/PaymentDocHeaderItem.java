/*
 * Fills the detail header of a payment document from a DocumentBean. bind shows the status, with
 * the bank's answer for rejected documents, plus the number, the creation date and the amount
 * split in two parts. It then calls updateTypeLayout, which picks the visible rows by the numeric
 * document type. Several branches cast document to a concrete bean class, so the bean's class must
 * match its type code or a ClassCastException follows. Types without a branch of their own get a
 * header view built by the document's render.
 */
package by.st.bmobile.items.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DepositBean;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentPaySelfBean;
import by.st.bmobile.beans.documents.DocumentSalaryBean;
import by.st.bmobile.beans.documents.DocumentValBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.AccountFormatter;
import app.core.TextStyler;
import app.core.AmountFormatter2;

/**
 * Payment doc detail header view item
 **/
public class PaymentDocHeaderItem extends BindableItem {

    @BindView(R.id.ipdh_doc_status_color)
    public LinearLayout statusColor;
    @BindView(R.id.ipdh_status_text)
    public TextView statusText;
    @BindView(R.id.ipdh_status_text_error)
    public TextView statusTextError;
    @BindView(R.id.ipdh_number_and_date_container)
    public LinearLayout numberAndDateContainer;
    @BindView(R.id.ipdh_number)
    public TextView number;
    @BindView(R.id.ipdh_date)
    public TextView date;
    @BindView(R.id.ipdh_amount_A)
    public TextView amount_A;
    @BindView(R.id.ipdh_amount_B)
    public TextView amount_B;
    @BindView(R.id.ipdh_account)
    public TextView account;
    @BindView(R.id.ipdh_purpose_payment)
    public TextView purposePayment;
    @BindView(R.id.ipdh_counterpart_name)
    public TextView counterpartName;
    @BindView(R.id.ipdh_commission)
    public TextView commissionText;
    @BindView(R.id.ipdh_period)
    public TextView periodText;
    @BindView(R.id.ipdh_vid_dohodov)
    public TextView vidDohodaText;
    @BindView(R.id.ipdh_contract)
    public TextView contractText;
    @BindView(R.id.ipdh_status_icon)
    public AppCompatImageView statusIcon;
    @BindView(R.id.ipdh_fast)
    public TextView mTextFast;

    @BindView(R.id.ipdh_container)
    public FrameLayout container;

    /**
     * Set once in the constructor; every bind reads this same document.
     */
    public final DocumentBean document;

    public PaymentDocHeaderItem(DocumentBean document) {
        this.document = document;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_payment_doc_header;
    }

    @Override
    public void bind(Context context, View itemView) {
        // Only these two statuses color the status negative and reveal the error line with the
        // document's answer. For other statuses, bind leaves the status color and error line as
        // they are.
        if (document.getLastStatus() == DocumentStatus.REJECTED.getStatus() ||
                document.getLastStatus() == DocumentStatus.NOT_PREPARE_CONTROL.getStatus()) {
            statusText.setTextColor(context.getResources().getColor(R.color.bmobile_color_negative));
            statusTextError.setVisibility(View.VISIBLE);
            statusTextError.setText(document.getAnswer());
        }
        statusIcon.setImageResource(document.getIconByStatus());
        statusText.setText(document.getLastStatusName());
        number.setText(context.getString(R.string.transaction_num_header, document.getDocNum()));

        date.setText("Дата: " + document.getDocCreationDate());

        // Builds "amount currency", for example "1234,56 BYN", from the formatter output and the
        // ISO code.
        String amountFormat = String.format("%s %s", AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso()),
                document.getCurrIso());
        CharSequence decorAmount = TextStyler.style(context, amountFormat,
                R.style.BMobileTextView_Negative_Large);
        // Only the plain text of the styled result is split here. Splitting "1234,56 BYN" on the
        // space gives "1234,56" and "BYN". The formatted amount therefore must contain no space of
        // its own, or arr[1] would not be the currency.
        String[] arr = decorAmount.toString().split(" ");
        String amountPart = arr[0];
        String currPart = arr[1];

        // Splitting "1234,56" on the comma gives "1234" and "56". amount_A then shows "1234," and
        // amount_B shows "56 BYN". An amount without a comma leaves one element, and index 1
        // throws.
        String[] amountTwoParts = amountPart.split(",");

        String parA = amountTwoParts[0] + ",";
        String parB = amountTwoParts[1] + " " + currPart;

        this.amount_A.setText(parA);
        this.amount_B.setText(parB);

        // set view by type of payment doc
        updateTypeLayout(context);
    }

    /**
     * Sets visibility and text of the optional rows for the document's type. Most branches hide
     * the rows they don't use, so a reused header does not keep rows from an earlier type.
     */
    public final void updateTypeLayout(Context context) {
        switch (document.getType()) {
            // Types 18 and 48 show the account and the purpose text. counterpartName ends up
            // hidden, because it is set GONE again below.
            case 18:
            case 48:
                account.setVisibility(View.VISIBLE);
                counterpartName.setVisibility(View.VISIBLE);

                commissionText.setVisibility(View.GONE);
                periodText.setVisibility(View.GONE);
                vidDohodaText.setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                mTextFast.setVisibility(View.GONE);

                account.setText(context.getString(R.string.transaction_account_header,
                        AccountFormatter.format(document.getAccount())));

                counterpartName.setVisibility(View.GONE);
                // The purpose row is changed only when naznText is non-null; otherwise it keeps
                // its current visibility and text.
                if (document.getNaznText() != null) {
                    StringBuilder stringBuilder = new StringBuilder(document.getNaznText());

                    // For type 18 only, the document is read as a DocumentValBean. A non-empty
                    // payment code is appended after a blank line through the payment-code format
                    // string.
                    if (document.getType() == 18) {
                        DocumentValBean documentVal = (DocumentValBean) document;
                        String paymentCode = documentVal.getPaymentCode();
                        if (paymentCode != null && !TextUtils.isEmpty(paymentCode)) {
                            stringBuilder.append("\n").append("\n").append(context.getString(R.string.document_det_val_payment_code_format, paymentCode));
                        }
                    }

                    purposePayment.setText(stringBuilder.toString());
                    purposePayment.setVisibility(View.VISIBLE);
                }
                break;
            // Type 61 hides every optional row, then shows the commission line only when the
            // salary document has a commission.
            case 61:
                account.setVisibility(View.GONE);
                purposePayment.setVisibility(View.GONE);
                counterpartName.setVisibility(View.GONE);
                commissionText.setVisibility(View.GONE);
                periodText.setVisibility(View.GONE);
                vidDohodaText.setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                mTextFast.setVisibility(View.GONE);
                DocumentSalaryBean documentSalary = (DocumentSalaryBean) document;
                if (documentSalary.getCommission() != null) {
                    commissionText.setVisibility(View.VISIBLE);
                    String commissionPercent = documentSalary.getCommissionPercent();
                    // The percent string must parse as a double, or parseDouble throws. For
                    // example, "0.5" becomes 0.5 and is then passed to formatDecimal with 4.
                    double commissionDouble = Double.parseDouble(commissionPercent);
                    commissionPercent = AmountFormatter2.formatDecimal(commissionDouble, 4);
                    this.commissionText.setText(context.getString(R.string.document_det_commission, commissionPercent,
                            context.getString(R.string.document_det_const), documentSalary.getCommission(), documentSalary.getCurrIso()));
                }
                break;
            // Type 61000 shows commission, period, income kind and contract. The commission amount
            // comes from calculateCommission rather than a stored value.
            case 61000:
                account.setVisibility(View.GONE);
                purposePayment.setVisibility(View.GONE);
                counterpartName.setVisibility(View.GONE);
                commissionText.setVisibility(View.VISIBLE);
                periodText.setVisibility(View.VISIBLE);
                vidDohodaText.setVisibility(View.VISIBLE);
                contractText.setVisibility(View.VISIBLE);
                mTextFast.setVisibility(View.GONE);
                DocumentPaySelfBean documentPaySelf = (DocumentPaySelfBean) document;
                commissionText.setText(context.getString(R.string.document_det_commission_format, documentPaySelf.getCommissionPercent(),
                        documentPaySelf.calculateCommission(), documentPaySelf.getCurrIso()));
                periodText.setText(context.getString(R.string.document_det_period_format, documentPaySelf.getPeriod()));
                vidDohodaText.setText(context.getString(R.string.document_det_vid_dohoda_format, documentPaySelf.getVidDohoda()));
                contractText.setText(context.getString(R.string.document_det_contract_format, documentPaySelf.getContract()));
                break;
            // For deposits, date, status strip and container are hidden and number shows the
            // contract kind name. With no break, the case 49 block runs next. It sets account and
            // counterpart text, but those rows stay GONE from here.
            case 9000000:
                account.setVisibility(View.GONE);
                purposePayment.setVisibility(View.GONE);
                counterpartName.setVisibility(View.GONE);
                commissionText.setVisibility(View.GONE);
                periodText.setVisibility(View.GONE);
                vidDohodaText.setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                mTextFast.setVisibility(View.GONE);
                date.setVisibility(View.GONE);
                statusColor.setVisibility(View.GONE);
                container.setVisibility(View.GONE);

                number.setVisibility(View.VISIBLE);
                DepositBean depositBean = (DepositBean) document;
                number.setText(depositBean.getStdCntrKindName());
                // deposits continue with the account block below

            case 49:
                // When the document's render reports no amount support, the number/date block and
                // both amount parts are hidden.
                if (!RenderManager.getRender(document).isAmountSupport()) {
                    numberAndDateContainer.setVisibility(View.GONE);
                    amount_A.setVisibility(View.GONE);
                    amount_B.setVisibility(View.GONE);
                }

                // The "OrderOfPayment" parameter from the document's map is appended to the
                // account line after a blank line; a missing one appends nothing.
                account.setText(context.getString(R.string.transaction_account_header,
                        AccountFormatter.format(document.getAccount()))
                        + "\n\n" + (document.getParamsInMap().get("OrderOfPayment") != null
                        ? document.getParamsInMap().get("OrderOfPayment") : ""));

                // Only the text is set here: type 49 keeps the counterpart row's current
                // visibility, while deposits keep the GONE set above.
                counterpartName.setText(R.string.account_receiver);

                commissionText.setVisibility(View.GONE);
                periodText.setVisibility(View.GONE);
                vidDohodaText.setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                mTextFast.setVisibility(View.GONE);
                break;


            // Every other type hides the fixed rows and fills the container with the view from its
            // render.
            default:
                if (!RenderManager.getRender(document).isAmountSupport()) {
                    numberAndDateContainer.setVisibility(View.GONE);
                    amount_A.setVisibility(View.GONE);
                    amount_B.setVisibility(View.GONE);
                }

                account.setVisibility(View.GONE);
                counterpartName.setVisibility(View.GONE);

                commissionText.setVisibility(View.GONE);
                periodText.setVisibility(View.GONE);
                vidDohodaText.setVisibility(View.GONE);
                contractText.setVisibility(View.GONE);
                mTextFast.setVisibility(View.GONE);

                View detailView = RenderManager.getRender(document).createHeaderView(context);

                // Clearing first keeps repeated binds from stacking header views. A null detail
                // view leaves the container empty.
                container.removeAllViews();
                if (detailView != null) {
                    container.addView(detailView);
                }
                break;
        }
    }
}
