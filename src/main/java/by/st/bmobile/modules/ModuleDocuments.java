/*
 * Shows a short list of documents with a progress view and an error line. On first bind the module
 * registers with the session cache and requests a report for the last month through
 * DocumentActions. onDocumentsReceived clears loading and turns the answer into rows or an error
 * message. Document action, module update and payment result events request the list again.
 * onBindView rebuilds the renderer and redraws the kept items, and the stored loading flag lets a
 * rebind restore the progress state.
 */
package by.st.bmobile.modules;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ListItem;
import app.core.DocumentActionEvent;
import app.core.DocumentActions;
import app.core.FragmentNavigator;
import app.core.BaseModule;
import app.core.ItemClickListener;
import app.core.ListItemRenderer;
import app.core.ModuleUpdatedEvent;
import app.core.PaymentResultEvent;
import app.core.ResultEvent;
import app.core.RuntimeMethodAnnotation;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.bmobile.enumes.documents.DocumentType;
import by.st.bmobile.fragments.documents.DocumentsForSignFragment;
import by.st.bmobile.items.documents.DocumentItem;
import by.st.vtb.business.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ModuleDocuments extends BaseModule {

    @BindView(R.id.imd_layout)
    public LinearLayout itemContainer;

    @BindView(R.id.imd_progress)
    public View vProgress;

    @BindView(R.id.imd_error_text)
    public TextView tvError;

    public ListItemRenderer adapter;
    public List<ListItem> items = Collections.emptyList();
    /**
     * Mirrors the last setLoading value, so refreshItems can apply it again to newly bound views.
     */
    public boolean loading;

    /**
     * Only DocumentItem rows react, opening the details screen for that row's document.
     */
    public final ItemClickListener itemClickListener = (confirmationItem) -> {
        if (confirmationItem instanceof DocumentItem) {
            Context context = getContextForDetails(ModuleDocuments.this);
            Intent intent = DocumentDetailsActivity.createIntentForDocument(context, ((DocumentItem) confirmationItem).getDocument());
            getContextForStart(ModuleDocuments.this).startActivity(intent);
        }
    };

    public ModuleDocuments(Context context, String mnemonic) {
        super(context, R.layout.item_module_documents, mnemonic);

    }

    @Override
    public int getModuleType() {
        return ModuleType.DOCUMENTS.ordinal();
    }

    @Override
    public void onBind(Context context, View v) {
        if (!attached) {
            attached = true;
            BMobileApp.requireInstance().getSessionCache().register(this);
            loadDocuments();
        }
    }

    @Override
    public void onBindView(Context context, View v) {
        super.onBindView(context, v);
        adapter = new ListItemRenderer();
        if (attached)
            refreshItems();
        // After a failed load, the module_documents_no_list_error text replaces any rows drawn by
        // refreshItems, whichever error text was shown before.
        if (hasError) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(R.string.module_documents_no_list_error);
            itemContainer.removeAllViews();
        }
    }

    @Override
    public void onUnbind() {
        if (attached) {
            attached = false;
            BMobileApp.requireInstance().getSessionCache().unregister(this);
        }
    }

    // Requests up to three documents from the start of the day one month ago to the end of today
    public final void loadDocuments() {
        setLoading(true);
        Calendar today = Calendar.getInstance();
        // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND, so the end point
        // becomes 23:59:59 today. Milliseconds keep their current value.
        today.set(11, 23);
        today.set(12, 59);
        today.set(13, 59);
        Calendar startDate = (Calendar) today.clone();
        startDate.set(11, 0);
        startDate.set(12, 0);
        startDate.set(13, 0);
        // Month subtraction clamps the day, so the 31st of a month that follows a 30-day month
        // becomes the 30th.
        startDate.add(Calendar.MONTH, -1);
        DocumentActions.postAuditReport(context, startDate.getTime(), today.getTime(), DocumentType.DOCUMENT_TYPE_ALL.getType(), DocumentStatus.STATUS_ALL.getStatus(), null, 3, true, false);
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
        vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        itemContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.imd_more)
    public void moreClick() {
        FragmentNavigator.replaceFragment(getHostActivity(), R.id.amc_content_frame, DocumentsForSignFragment.newInstance(), DocumentsForSignFragment.TAG);
    }

    public final void refreshItems() {
        setLoading(loading);

        // An empty item list shows the error line with whatever text it already holds and clears
        // stale rows.
        if (itemContainer != null && !items.isEmpty()) {
            tvError.setVisibility(View.GONE);
            adapter.render(itemContainer, items, itemClickListener);
        } else {
            tvError.setVisibility(View.VISIBLE);
            itemContainer.removeAllViews();
        }
    }

    @RuntimeMethodAnnotation
    public void onDocumentActionResultEvent(DocumentActionEvent event) {
        // Every document action reloads, with no filter on the action type.
        loadDocuments();
    }

    @RuntimeMethodAnnotation
    public void onDocumentsReceived(ResultEvent event) {
        setLoading(false);

        // Rows are built only for a successful result with a non-empty document list; an empty
        // list takes the error branch.
        if (event.isSuccess() && event.getResult() != null && event.getResult().getDocuments() != null && !event.getResult().getDocuments().isEmpty()) {
            tvError.setVisibility(View.GONE);

            hasError = false;
            items = DocumentItem.createItems(event.getResult().getDocuments());
            adapter.render(itemContainer, items, itemClickListener);
        } else {
            tvError.setVisibility(View.VISIBLE);
            items = Collections.emptyList();
            itemContainer.removeAllViews();
            // No error object gives the module_documents_error text, and an error object gives the
            // module_documents_no_list_error text.
            tvError.setText((event.getError() == null) ? R.string.module_documents_error : R.string.module_documents_no_list_error);
            // A successful but empty result leaves hasError false, so a later rebind shows the
            // error line through refreshItems without resetting its text.
            hasError = event.hasError();
        }
    }

    @RuntimeMethodAnnotation
    public void onModuleUpdated(ModuleUpdatedEvent event) {
        loadDocuments();
    }

    @RuntimeMethodAnnotation
    public void onPaymentResultEvent(PaymentResultEvent event) {
        loadDocuments();
    }

    public static Context getContextForStart(ModuleDocuments module) {
        return module.context;
    }

    public static Context getContextForDetails(ModuleDocuments module) {
        return module.context;
    }
}
