/*
 * Lets the user tick documents from the analytics document list, grouped by date, and apply one
 * DocumentAction to them; the action is read from the intent extra "e_action". Tapping a row
 * toggles its check and keeps selectedCount, the toolbar title and the action button in step.
 * Pressing the button collects the checked documents. Those with a render reference under SIGN,
 * SEND or DELETE are confirmed one by one through a chained callback that shares processedCount.
 * The whole set then goes to a group confirmation dialog, which calls the network or
 * SigningManager.
 */
package by.st.bmobile.activities.documents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentSalaryBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.items.documents.group_oper.DocumentGroupItem;
import by.st.bmobile.network.managers.SigningManager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.Callback3;
import app.core.DirectActionDialog;
import app.core.DocumentActionDialog2;
import app.core.DocumentActionDialog;
import app.core.DocumentActionEvent;
import app.core.DocumentActions;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.MessageDialog;
import app.core.NetworkCallback;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DocumentGroupActionActivity extends BaseActivity {
    /**
     * Number of rows currently counted as checked; it drives the title and the button text and
     * changes by one on each toggle.
     */
    public int selectedCount;
    /**
     * Position in the filtered list of the document being confirmed during a multi-document run;
     * reset to zero on every button press.
     */
    private int processedCount;

    @BindView(R.id.adgo_toolbar) public Toolbar toolbar;
    @BindView(R.id.adgo_options_menu) public LinearLayout menuLayout;
    @BindView(R.id.adgo_toolbar_text) public TextView tvToolbarText;

    @BindView(R.id.adgo_recycler) public RecyclerView rvDocuments;
    @BindView(R.id.adgo_action_btn) public Button bAction;

    private ItemAdapter adapter;

    /**
     * Set from the intent on each button press; filterDocuments and the confirmation callbacks
     * read this field, so it must be assigned before they run.
     */
    private DocumentAction action;
    /**
     * One chain callback is reused for every document in a multi-document confirmation run; each
     * completed confirmation runs it once to move on to the next document.
     */
    private Callback3 completionCallback;

    /**
     * Toolbar icon that marks every document row as checked.
     */
    public ToolbarAction selectAllAction = new ToolbarAction(R.drawable.ic_doc_group_all_checked, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetSelection();
        }
    });

    /**
     * Result handler for the VISA, DELETE and SEND network calls made from runGroupAction; SIGN
     * goes through SigningManager and does not use it.
     */
    private NetworkCallback<DocumentActionErrorListBean> actionCallback = new NetworkCallback<DocumentActionErrorListBean>() {
        @Override
        public void onError(MBNetworkException error) {
            setProgressVisible(false);
            showError(error);
        }

        @Override
        public void onSuccess(DocumentActionErrorListBean response) {
            // The action is read again from the intent rather than from the field. Both come from
            // the same extra, and a missing extra gives 0, which is the first enum constant.
            DocumentAction action = DocumentAction.values()[getIntent().getIntExtra("e_action", 0)];
            // Posting the event on the session cache lets other listeners learn which action
            // finished before this screen closes.
            BMobileApp.requireInstance().getSessionCache().post(new DocumentActionEvent(action));

            setProgressVisible(false);
            // finish is called before startActivity so the result screen replaces this one, and
            // back does not return to the selection list.
            finish();
            startActivity(DocumentGroupActionResultActivity.createIntentWithErrors(DocumentGroupActionActivity.this, response, action));
        }
    };

    public static Intent createIntent(Context context, DocumentAction action) {
        Intent intent = new Intent(context, DocumentGroupActionActivity.class);
        // Only the enum's ordinal is stored, and every reader indexes DocumentAction.values() with
        // it, so the order of the enum constants decides which action an intent means.
        intent.putExtra("e_action", action.ordinal());
        return intent;
    }

    @Override
    public void onSessionMessage(String message) {
        // The session message overwrites the toolbar text, the same view that updateTitle writes
        // to.
        tvToolbarText.setText(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        selectedCount = 0;
        processedCount = 0;

        setContentView(R.layout.activity_document_group_oper);
        setupToolbar(toolbar, true, false, R.drawable.ic_close);
        setTitle(R.string.doc_group_oper_title);

        setOptionsMenuLayout(menuLayout);
        addMenuAction(selectAllAction);

        rvDocuments.setLayoutManager(new LinearLayoutManager(this));
        // Rows come from the document list held by the app's analytics object, regrouped by date.
        // Only DocumentGroupItem rows react to clicks; any other row is ignored by the handler.
        adapter = new ItemAdapter(this, DocumentGroupItem.groupByDate(BMobileApp.requireInstance().getAnalytics().getDocuments()),
                new ItemClickListener() {
                    @Override
                    public void onItemClick(ListItem item) {
                        if (item instanceof DocumentGroupItem) {
                            final DocumentGroupItem doc = (DocumentGroupItem) item;
                            // toggleChecked returns the new state, which decides whether the count
                            // goes up or down; for example, with two rows checked, unchecking one
                            // gives 1.
                            final boolean checked = doc.toggleChecked();
                            adapter.updateItem(item);
                            updateSelectionCount(checked);
                        }
                    }
                });
        rvDocuments.setAdapter(adapter);
    }

    private void updateSelectionCount(boolean checked) {
        if (checked) selectedCount += 1; else selectedCount -= 1;
        updateTitle();
        updateActionButton();
    }

    public final void updateActionButton() {
        // The button is visible only while selectedCount is nonzero, which keeps an empty
        // selection from reaching actionClick through the button.
        if (selectedCount != 0) {
            bAction.setVisibility(View.VISIBLE);
            bAction.setText(getActionButtonText());
        } else {
            bAction.setVisibility(View.GONE);
        }
    }

    public final void updateTitle() {
        // With nothing selected the title goes back to the screen name; otherwise it shows only
        // the count, for example "3".
        onSessionMessage(selectedCount == 0 ? getString(R.string.doc_group_oper_title) : String.valueOf(selectedCount));
    }

    public final String getActionButtonText() {
        int action;
        DocumentAction actionType = DocumentAction.values()[getIntent().getIntExtra("e_action", 0)];
        switch (actionType) {
            case SIGN:
                action = R.string.doc_group_oper_sign_btn_format;
                break;
            case SEND:
                action = R.string.doc_group_oper_send_btn_format;
                break;
            case DELETE:
                action = R.string.doc_group_oper_del_btn_format;
                break;
            case VISA:
                action = R.string.doc_group_oper_visa_btn_format;
                break;
            default:
                action = -1;
                break;
        }
        // The count is passed as a string into the chosen format resource; for example,
        // selectedCount 4 with SIGN fills the sign format with "4".
        return getString(action, String.valueOf(selectedCount));
    }

    private void resetSelection() {
        // The count is rebuilt from zero rather than adjusted, adding one for each
        // DocumentGroupItem as it is checked. Afterwards it equals the number of documents in the
        // list.
        selectedCount = 0;

        for (ListItem item : adapter.getItems()) {
            if (item instanceof DocumentGroupItem) {
                selectedCount += 1;
                final DocumentGroupItem doc = (DocumentGroupItem) item;
                doc.check();
            }
        }
        // A full refresh is used because any row may have changed state.
        adapter.notifyDataSetChanged();
        updateTitle();
        updateActionButton();
    }

    @OnClick(R.id.adgo_action_btn)
    public void actionClick() {
        // Collecting also stores the selection in analytics, where the result screen later reads
        // its size as the total.
        final List<DocumentBean> documents = collectSelectedDocuments();
        processedCount = 0; action =  DocumentAction.values()[getIntent().getIntExtra("e_action", 0)];

        // With several documents, only those needing individual confirmation are walked one at a
        // time; if none need it, the group dialog opens at once. Example: 5 selected under SIGN, 2
        // of them with a render reference. The first of the 2 is confirmed, then the second, then
        // all 5 go to runGroupAction.
        if (documents.size() > 1) {
            final ArrayList<DocumentBean> filteredDocuments = filterDocuments(documents);
            completionCallback = createNextDocumentCallback(filteredDocuments, documents);
            if (filteredDocuments.size() > 0) {
                dispatchAction(filteredDocuments.get(0), action, completionCallback);
            } else {
                runGroupAction(documents);
            }
        } else {
            // A single document skips the group dialog. If it needs per-document confirmation,
            // that dialog runs first and its callback opens the direct action dialog.
            if (RenderManager.hasReference(documents.get(0)) &&
                    (action == DocumentAction.SIGN || action == DocumentAction.SEND || action == DocumentAction.DELETE)) {
                dispatchAction(documents.get(0), action, new Callback3() {
                    @Override
                    public void run() {
                        runSingleDocumentAction(documents.get(0));
                    }
                });
            } else {
                runSingleDocumentAction(documents.get(0));
            }
        }
    }

    public final List<DocumentBean> collectSelectedDocuments() {
        List<DocumentBean> documents = new ArrayList<>();
        List<ListItem> items = adapter.getItems();
        for (ListItem item : items) {
            if (item instanceof DocumentGroupItem) {
                final DocumentGroupItem doc = (DocumentGroupItem) item;
                if (doc.getChecked()) {
                    documents.add(doc.getDocument());
                }
            }
        }
        BMobileApp.requireInstance().getAnalytics().setSelectedDocuments(documents);
        return documents;
    }

    public final Callback3 createNextDocumentCallback(final ArrayList<DocumentBean> filteredDocuments, final List<DocumentBean> allDocuments) {
        return new Callback3() {
            @Override
            public void run() {
                // Trace with two filtered documents. After the first confirmation the count
                // becomes 1, which is below the size, so the second document is dispatched. After
                // that one it becomes 2, equal to the size, so the group action starts for every
                // selected document, not only the filtered ones.
                processedCount += 1;
                if (processedCount == filteredDocuments.size()) {
                    runGroupAction(allDocuments);
                } else if (filteredDocuments.size() > processedCount) {
                    dispatchAction(filteredDocuments.get(processedCount), action, completionCallback);
                }
            }
        };
    }

    public final ArrayList<DocumentBean> filterDocuments(List<DocumentBean> documents) {
        ArrayList<DocumentBean> filteredDoc = new ArrayList<>();
        for (DocumentBean bean : documents) {
            // A document is picked when RenderManager reports a reference for it and the current
            // action is SIGN, SEND or DELETE; under VISA the list is always empty.
            if (RenderManager.hasReference(bean) &&
                    (action == DocumentAction.SIGN || action == DocumentAction.SEND || action == DocumentAction.DELETE)) {
                filteredDoc.add(bean);
            }
        }
        return filteredDoc;
    }

    private void dispatchAction(DocumentBean document, DocumentAction action, Callback3 completionCallback) {
        // DELETE, SIGN and SEND open the per-document confirmation dialog, which receives the
        // callback. Any other action goes straight to the direct action dialog without the
        // callback.
        switch (action) {
            case DELETE:
                new DocumentActionDialog2(this, document, action, completionCallback).display();
                break;
            case SIGN:
            case SEND:
                if (document instanceof DocumentSalaryBean) {
                    DocumentSalaryBean salaryBean = (DocumentSalaryBean) document;
                    // A salary document that fails checkBeanToSignOrSend only gets a message
                    // dialog about missing related documents. The callback is not passed on, so a
                    // multi-document run stops at this document.
                    if (!salaryBean.checkBeanToSignOrSend()) {
                        new MessageDialog(this, salaryBean.getErrorOfMissingRelatedDocs(action)).display();
                    } else {
                        new DocumentActionDialog2(this, document, action, completionCallback).display();
                    }
                } else new DocumentActionDialog2(this, document, action, completionCallback).display();
                break;
            default:
                runSingleDocumentAction(document);
                break;
        }
    }

    private void runSingleDocumentAction(final DocumentBean document) {
        new DirectActionDialog(this, document, action,
                new Callback3() {
                    @Override
                    public void run() {
                        // SigningManager gets a one-element list so that single and group runs
                        // share the same entry point.
                        SigningManager.getInstance().startAction(DocumentGroupActionActivity.this, Arrays.asList(document), action, true);
                    }
                })
                .display();
    }

    private void runGroupAction(final List<DocumentBean> documents) {
        // The group confirmation dialog runs the callback, which shows progress and then branches
        // on the action from the intent. VISA, DELETE and SEND report back through actionCallback,
        // which hides progress again.
        new DocumentActionDialog(this, documents, action,
                new Callback3() {
                    @Override
                    public void run() {
                        setProgressVisible(true);
                        DocumentAction action = DocumentAction.values()[getIntent().getIntExtra("e_action", 0)];
                        switch (action) {
                            case VISA:
                                DocumentActions.sendDocumentsToProcess(DocumentGroupActionActivity.this,
                                        actionCallback, documents);
                                break;
                            case DELETE:
                                DocumentActions.performDocumentAction(DocumentGroupActionActivity.this,
                                        actionCallback, documents);
                                break;
                            case SIGN:
                                SigningManager.getInstance().startAction(DocumentGroupActionActivity.this, documents,
                                        DocumentGroupActionActivity.this.action, true);
                                break;
                            case SEND:
                                DocumentActions.rejectDocuments(DocumentGroupActionActivity.this,
                                        actionCallback, documents);
                                break;
                        }
                    }
                })
                .display();
    }

    public void setProgressVisible(boolean visible) {
        // Progress is drawn by the base activity's presenter, not by a view on this screen.
        getPresenter().showProgress(visible);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Overridden so titles go to the custom toolbar text view instead of the toolbar's own
        // title.
        tvToolbarText.setText(titleId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (close) button acts like back, and the base class result is still returned so
        // the base class can handle the item as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
