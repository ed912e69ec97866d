/*
 * Dialog that asks for an amount and shows up to two optional messages above an amount field that
 * has its own title and hint. The constructor copies its text arguments, turning null into an
 * empty string, then updateViews applies them and a validator is attached to the field. Confirming
 * hides the keyboard and passes the entered text to the ResultListener only when the field reports
 * valid content. onPositiveClick reports onCancel and dismisses the dialog.
 */
package by.st.bmobile.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.views.MBPaymentAmountEditText;
import by.st.vtb.business.R;

import app.core.AmountValidator;
import app.core.DialogCallback;
import app.core.KeyboardUtils;

public class InputAmountDialog extends DialogCallback {
    @BindView(R.id.di_message_extra1)
    public TextView tvMessage1;
    @BindView(R.id.di_message_extra2)
    public TextView tvMessage2;
    @BindView(R.id.di_input)
    public MBPaymentAmountEditText etInput;

    public InputAmountDialog.ResultListener resultListener;

    public String messageOne;
    public String messageTwo;

    public String inputTitle;
    public String inputHint;

    public InputAmountDialog(@NonNull Context context,
                             String title,
                             String firstMessage,
                             String secondMessage,
                             String inputTitle,
                             String inputHint,
                             @StringRes Integer negativeButtonText,
                             @StringRes Integer positiveButtonText,
                             InputAmountDialog.ResultListener listener) {
        super(context, R.layout.dialog_input_amount, title, negativeButtonText, positiveButtonText, true);

        // With no content view nothing is bound and every text field stays null, so updateViews or
        // setErrorText must not be called on such a dialog.
        if (getContentView() != null) {
            ButterKnife.bind(this, getContentView());

            // Empty strings instead of nulls let updateViews test isEmpty to hide a message; for
            // example, a null secondMessage hides tvMessage2.
            messageOne = firstMessage != null ? firstMessage : "";
            messageTwo = secondMessage != null ? secondMessage : "";
            this.inputTitle = inputTitle != null ? inputTitle : "";
            this.inputHint = inputHint != null ? inputHint : "";
            resultListener = listener;

            updateViews();
            addAmountValidator(context);
        }
    }

    @Override
    public void onPositiveClick() {
        super.onPositiveClick();
        if (resultListener != null) {
            resultListener.onCancel();
        }
        dismiss();
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        KeyboardUtils.hide(etInput);
        // Nothing here dismisses the dialog, and the listener receives the dialog itself as an
        // argument; with invalid content or no listener the dialog stays open.
        if (resultListener != null && etInput.isContentValid()) {
            resultListener.onConfirm(this, etInput.getTextContent());
        }
    }

    /**
     * The validator is given the field's inner edit text and the amount error string from
     * resources.
     */
    public final void addAmountValidator(Context context) {
        etInput.setContentListener(new AmountValidator(etInput.getEditTextContent(),
                context.getResources().getString(R.string.salary_requisites_list_contact_information_amount_error)));
    }

    public final void updateViews() {
        if (messageOne.isEmpty()) {
            tvMessage1.setVisibility(View.GONE);
        } else {
            tvMessage1.setVisibility(View.VISIBLE);
            tvMessage1.setText(messageOne);
        }
        if (messageTwo.isEmpty()) {
            tvMessage2.setVisibility(View.GONE);
        } else {
            tvMessage2.setVisibility(View.VISIBLE);
            tvMessage2.setText(messageTwo);
        }

        etInput.setTitle(inputTitle);
        etInput.setHint(inputHint);
    }

    public void setErrorText(String text) {
        etInput.setError(text);
    }

    public interface ResultListener {
        void onConfirm(InputAmountDialog dialog, String amount);

        void onCancel();
    }
}
