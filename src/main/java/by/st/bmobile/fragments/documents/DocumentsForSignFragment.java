/*
 * Shows the documents awaiting signature as a list and lets the user act on each one from buttons
 * on its row. The list comes from DocumentActions.loadAuditReport, limited to the default filter's
 * date range with all document types and statuses. A row button goes to handleAction. For
 * documents with a RenderManager reference, handleAction first runs validateAction, which may stop
 * the action or show a confirmation dialog. Every action that goes ahead ends in executeAction,
 * whose dialog callback hands the single document to SigningManager. The list is reloaded after
 * each document action result or payment result event.
 */
package by.st.bmobile.fragments.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentFilterBean;
import by.st.bmobile.beans.documents.DocumentSalaryBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.bmobile.enumes.documents.DocumentType;
import by.st.bmobile.network.managers.SigningManager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.ViewBinder;
import app.core.NetworkCallback;
import app.core.DocumentActions;
import app.core.PaymentResultEvent;
import app.core.DocumentsResponse;
import app.core.DocumentItemView;
import app.core.Callback3;
import app.core.BaseFragment;
import app.core.ItemAdapter2;
import app.core.MessageDialog;
import app.core.DocumentActionEvent;
import app.core.ListItem;
import app.core.DirectActionDialog;
import app.core.ItemClickListener;
import app.core.DocumentActionDialog2;
import app.core.RuntimeMethodAnnotation;

import java.util.Arrays;
import java.util.List;

public class DocumentsForSignFragment extends BaseFragment
{
    public static final String TAG = DocumentsForSignFragment.class.getName();

    @BindView(R.id.fds_recycler)
    RecyclerView documentsRecycler;

    @BindView(R.id.fds_progress)
    View vProgress;

    @BindView(R.id.fds_empty_layout)
    View emptyDocumentsLayout;

    /**
     * Created once in onCreate; loadDocuments reads only its start and end dates, so it must be
     * set before onActivityCreated runs.
     */
    private DocumentFilterBean filter;
    /**
     * Opens the details screen only for DocumentItemView rows; clicks on any other item type are
     * ignored.
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof DocumentItemView)
            {
                getActivity().startActivity(DocumentDetailsActivity.createIntentForDocument(getActivity(), ((DocumentItemView) item).getDocument()));

            }
        }
    };

    /**
     * Shared by every row that loadDocuments builds; it maps the id of the tapped button to a
     * DocumentAction. For example, idswa_action_visa becomes handleAction(document, VISA), and ids
     * outside the switch do nothing.
     */
    private ViewBinder actionListener = new ViewBinder() {
        @Override
        public void bind(ListItem item, View view) {
            if (item instanceof DocumentItemView)
            {
                DocumentBean document = ((DocumentItemView) item).getDocument();
                switch (view.getId())
                {
                    case R.id.idswa_action_delete:
                        handleAction(document, DocumentAction.DELETE);
                        break;

                    case R.id.idswa_action_sign:
                        handleAction(document, DocumentAction.SIGN);
                        break;

                    case R.id.idswa_action_send:
                        handleAction(document, DocumentAction.SEND);
                        break;

                    case R.id.idswa_action_visa:
                        handleAction(document, DocumentAction.VISA);
                        break;

                    case R.id.idswa_action_recall:
                        handleAction(document, DocumentAction.RECALL);
                        break;

                    case R.id.idswa_action_copy:
                        handleAction(document, DocumentAction.COPY);
                        break;
                }
            }
        }
    };

    public static DocumentsForSignFragment newInstance() {
        return new DocumentsForSignFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Builds the default filter only when none is set yet, so an existing filter is kept.
        if (filter == null)
        {
            filter = DocumentFilterBean.createDefaultFilter(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so the registration lasts exactly as long as
        // the view.
        BMobileApp.requireInstance().getSessionCache().register(this);
        return inflater.inflate(R.layout.fragment_documents_sign, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        showHeader(R.drawable.ic_arrow_back, getString(R.string.documents_sign_title), true);
        // The layout manager is set here, before loadDocuments; the adapter is attached only when
        // a load succeeds.
        documentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadDocuments();
    }

    @OnClick(R.id.fds_to_main)
    public void toMain()
    {
        getFragmentManager().popBackStack();
    }

    /**
     * Shows progress, and both callbacks hide it again. A null or empty result shows the empty
     * layout instead of the list. Otherwise the header is retitled with the count: three documents
     * format documents_sign_count_title with 3.
     */
    private void loadDocuments()
    {
        showProgress(true);
        DocumentActions.loadAuditReport(getActivity(),
                new NetworkCallback<DocumentsResponse>() {
            @Override
            public void onSuccess(DocumentsResponse documentsResponse) {
                showProgress(false);
                if (documentsResponse.getDocuments() != null && !documentsResponse.getDocuments().isEmpty())
                {
                    documentsRecycler.setVisibility(View.VISIBLE);
                    emptyDocumentsLayout.setVisibility(View.GONE);
                    // A fresh adapter is built on every successful load, so each reload replaces
                    // the whole list rather than merging into it.
                    ItemAdapter2 adapter = new ItemAdapter2(getActivity(), itemClickListener);
                    documentsRecycler.setAdapter(adapter);
                    List<? extends ListItem> list = DocumentItemView.buildItems(documentsResponse.getDocuments(), actionListener, false);
                    adapter.setItems(list);
                    if (documentsResponse.getDocuments().size() > 0)
                    {
                        showHeader(R.drawable.ic_arrow_back, getString(R.string.documents_sign_count_title, documentsResponse.getDocuments().size()), true);
                    }
                }
                else
                {
                    documentsRecycler.setVisibility(View.GONE);
                    emptyDocumentsLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                showProgress(false);
                handleLoadError(e);
            }
        }, filter.getStartDate(), filter.getEndDate(),
        DocumentType.DOCUMENT_TYPE_ALL.getType(), DocumentStatus.STATUS_ALL.getStatus(),
        null, 0, true, false, 0);
    }

    /**
     * Does nothing once the fragment has no activity. Documents with a reference go through
     * validateAction, which receives executeAction wrapped in a callback. All others go straight
     * to executeAction.
     */
    private void handleAction(DocumentBean document, final DocumentAction action)
    {
        if (getActivity() != null)
        {
            if (RenderManager.hasReference(document))
            {
                validateAction(action, new Callback3() {
                    @Override
                    public void run() {
                        executeAction(document, action);
                    }
                }, document);
            }
            else
            {
                executeAction(document, action);
            }
        }
    }

    /**
     * Only SIGN, SEND and SIGN_SEND get a DocumentActionDialog2, which receives onSuccess. A
     * salary document that fails checkBeanToSignOrSend gets only a message listing the missing
     * related documents. onSuccess is never passed on in that case, so the action stops there.
     * Every other action, such as DELETE, VISA, RECALL or COPY, skips onSuccess and calls
     * executeAction directly.
     */
    private void validateAction(DocumentAction action, Callback3 onSuccess, DocumentBean currentDoc)
    {
        switch (action)
        {
            case SIGN:
            case SEND:
            case SIGN_SEND:
                if (currentDoc instanceof DocumentSalaryBean)
                {
                    DocumentSalaryBean documentSalaryBean = (DocumentSalaryBean)currentDoc;
                    if (!documentSalaryBean.checkBeanToSignOrSend())
                    {
                        new MessageDialog(getSigningHost(), documentSalaryBean.getErrorOfMissingRelatedDocs(action)).show();
                    }
                    else
                    {
                        new DocumentActionDialog2(getSigningHost(), currentDoc, action, onSuccess).show();
                    }
                }
                else
                {
                    new DocumentActionDialog2(getSigningHost(), currentDoc, action, onSuccess).show();
                }
                break;

                default:
                    executeAction(currentDoc, action);
        }
    }

    /**
     * Each action that goes ahead passes through here. The DirectActionDialog callback wraps the
     * bean in a one-element list and starts the action through SigningManager on the signing host.
     */
    private void executeAction(final DocumentBean bean, final DocumentAction action)
    {
        new DirectActionDialog(getActivity(), bean, action, new Callback3() {
            @Override
            public void run() {
                SigningManager.getInstance().startAction(getSigningHost(),
                        Arrays.asList(bean), action, Boolean.FALSE);
            }
        }).show();
    }

    /**
     * Called with true when a load starts and with false in both load callbacks.
     */
    public void showProgress(boolean isShow)
    {
        vProgress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Reloads the whole list after a document action result, so rows reflect the server's new
     * state.
     */
    @RuntimeMethodAnnotation
    public void onDocumentActionResult(DocumentActionEvent event)
    {
        loadDocuments();
    }

    /**
     * A payment result triggers the same full reload.
     */
    @RuntimeMethodAnnotation
    public void onPaymentResult(PaymentResultEvent event)
    {
        loadDocuments();
    }
}
