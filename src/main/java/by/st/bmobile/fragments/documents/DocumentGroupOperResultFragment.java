/*
 * Shows the outcome of one action on one document. On success it shows an action-specific status
 * and a message from the document's render; on a server error it shows an error icon and the
 * error's own text. newInstance packs the document, the action's ordinal and an optional error
 * into the arguments, and onActivityCreated reads them back to pick the case.
 */
package by.st.bmobile.fragments.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import org.parceler.Parcels;
import app.core.ThemeAttrs;

public class DocumentGroupOperResultFragment extends BaseFragment {

    @BindView(R.id.fdgor_icon) public ImageView sendIcon;
    @BindView(R.id.fdgor_status) public TextView status;
    @BindView(R.id.fdgor_result) public TextView resultMessage;

    /**
     * The document and action must be non-null; a null error means the action succeeded.
     */
    public static DocumentGroupOperResultFragment newInstance(@NonNull DocumentBean doc, @NonNull DocumentAction action, @Nullable DocumentActionErrorListBean.DocumentError error) {
        Bundle b = new Bundle();

        b.putParcelable("e_document_bean", Parcels.wrap(doc));
        // Stored as an ordinal and decoded with DocumentAction.values(), so the enum's order must
        // stay the same between writing and reading the arguments.
        b.putInt("e_doc_action", action.ordinal());
        // The error key is written only when there is an error; its absence is what marks success.
        if (error != null) {
            b.putParcelable("e_error_bean", Parcels.wrap(error));
        }
        DocumentGroupOperResultFragment docsDetails = new DocumentGroupOperResultFragment();
        docsDetails.setArguments(b);
        return docsDetails;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_doc_group_oper_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null error selects the success branch; any other value selects the server-error
        // branch.
        DocumentActionErrorListBean.DocumentError e = (DocumentActionErrorListBean.DocumentError) Parcels.unwrap(getArguments().getParcelable("e_error_bean"));

        if (e == null) {
            sendIcon.setImageResource(R.drawable.ic_doc_action_ok);
            status.setText(getStatusResId());
            // Colours are resolved from theme attributes, so they follow whichever theme the
            // activity uses.
            resultMessage.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileGray4Light));
            // The document is unwrapped only in the success branch, since only the success message
            // needs it.
            resultMessage.setText(
                    getResultMessage((DocumentBean) Parcels.unwrap(getArguments().getParcelable("e_document_bean"))));
        } else {
            sendIcon.setImageResource(R.drawable.ic_doc_action_ser_error);
            status.setText(R.string.document_action_error_status_server);
            resultMessage.setTextColor(ThemeAttrs.resolveAttr(getActivity(), R.attr.colorBMobileInactiveText));
            resultMessage.setText(e.getText());
        }
    }

    public final String getResultMessage(DocumentBean bean) {
        // RenderManager picks a render for the bean, which supplies the message for the stored
        // action; the concatenation turns that result into a String.
        return "" + RenderManager.getRender(bean).getActionMessage(DocumentAction.values()[getArguments().getInt("e_doc_action")]);
    }

    @StringRes public final int getStatusResId() {

        // Example: SIGN_SMS has its own status text, separate from SIGN, while any action not
        // listed here falls through to the generic success text.
        switch (DocumentAction.values()[getArguments().getInt("e_doc_action")]) {
            case VISA:
                return R.string.documents_action_visa_ok;
            case SEND:
                return R.string.documents_action_send_ok;
            case DELETE:
                return R.string.documents_action_delete_ok;
            case SIGN:
                return R.string.documents_action_sign_ok;
            case SIGN_SMS:
                return R.string.documents_action_sign_ok_sms;
            default:
                return R.string.documents_action_default_ok;
        }
    }
}
