/*
 * Shows the outcome of sending a payment: success, a non-fatal server error, a request error, or a
 * document that was not sent. The factory methods pack the receipt, an optional network exception
 * and a not-sent flag into the fragment's arguments. onActivityCreated reads these back and picks
 * the icon, status text and colours, checking the not-sent flag before the exception. On success,
 * the message is the receipt rendered as share text by getRenderedText.
 */
package by.st.bmobile.fragments.payment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import org.parceler.Parcels;
import app.core.ThemeAttrs;

public class SelfPaymentResultFragment extends BaseFragment {
    /**
     * Argument keys shared by createWithArgs and the readers in getRenderedText and
     * onActivityCreated, so both sides must use the same constants.
     */
    private static final String RECEIPT = "e_payment_finish_bean";
    private static final String EXCEPTION = "e_exception";
    private static final String DOC_NOT_SEND = "e_doc_not_send";

    @BindView(R.id.fspr_icon)
    public ImageView sendIcon;

    @BindView(R.id.fspr_status)
    public TextView status;

    @BindView(R.id.fspr_result)
    public TextView resultMessage;

    public static SelfPaymentResultFragment create(@NonNull PaymentFinishBean receipt, @Nullable MBNetworkException exception) {
        return createWithArgs(receipt, exception, false);
    }

    /**
     * The exception is always null here, so with docNotSend false the screen shows a success.
     */
    public static SelfPaymentResultFragment createNotSent(@NonNull PaymentFinishBean receipt, boolean docNotSend) {
        return createWithArgs(receipt, null, docNotSend);
    }

    /**
     * The receipt is wrapped with Parcels and unwrapped again in getRenderedText. A null
     * exception means success unless docNotSend is true.
     */
    public static SelfPaymentResultFragment createWithArgs(@NonNull PaymentFinishBean receipt,
                                                           @Nullable MBNetworkException exception,
                                                           boolean docNotSend) {
        Bundle args = new Bundle();
        args.putParcelable(RECEIPT, Parcels.wrap(receipt));
        args.putSerializable(EXCEPTION, exception);
        // The autoboxed Boolean is read back with getBoolean in onActivityCreated, which gives
        // false if the key is absent.
        args.putSerializable(DOC_NOT_SEND, docNotSend);
        SelfPaymentResultFragment fragment = new SelfPaymentResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_self_payment_result, container, false);
        return view;
    }

    /**
     * Unwraps the receipt from the arguments and returns its share text through RenderManager, or
     * an empty string when the unwrapped receipt is null. It expects arguments to be set, as the
     * factory methods do.
     */
    public final String getRenderedText() {
        Bundle args = getArguments();
        final PaymentFinishBean resultReceipt = Parcels.unwrap(args.getParcelable(RECEIPT));
        return resultReceipt != null
                ? RenderManager.createRender(resultReceipt).getShareText()
                : "";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The not-sent case takes priority and returns early, so any exception stored alongside it
        // is never shown.
        final boolean notSend = getArguments().getBoolean(DOC_NOT_SEND);

        if (notSend) {
            sendIcon.setImageResource(R.drawable.ic_doc_action_req_error);
            status.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileDocActionErrText));
            status.setText(R.string.document_action_doc_not_send);
            resultMessage.setText("");
            resultMessage.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileInactiveText));
            return;
        }

        // A null exception means success. Otherwise the activity decides from the error code
        // whether the error is non-fatal: that selects the server-error view with the activity's
        // message for this exception, or else the request-error view with a fixed message.
        final MBNetworkException exception = (MBNetworkException) getArguments().getSerializable(EXCEPTION);
        if (exception == null) {
            sendIcon.setImageResource(R.drawable.ic_doc_action_ok);
            status.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobilePositive));
            status.setTypeface(Typeface.DEFAULT_BOLD);
            status.setText(getString(R.string.payment_result_status));
            resultMessage.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileStrongText));

            resultMessage.setText(getRenderedText());
            return;
        } else {
            final boolean errorNotFatal = getBaseActivity().isErrorNotFatal(exception.getErrorCode());
            if (errorNotFatal) {
                sendIcon.setImageResource(R.drawable.ic_doc_action_ser_error);
                status.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileNegative));
                status.setText(R.string.document_action_error_status_server);

                resultMessage.setText(getBaseActivity().getErrorMessage(exception));
            } else {
                sendIcon.setImageResource(R.drawable.ic_doc_action_req_error);
                status.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileDocActionErrText));
                status.setText(R.string.document_action_error_status_req);
                resultMessage.setText(R.string.salary_result_action_error_message_req);
            }
            // Applied after either error branch has set its own text, so both error views share
            // this message colour.
            resultMessage.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileStrongText));
        }
    }
}
