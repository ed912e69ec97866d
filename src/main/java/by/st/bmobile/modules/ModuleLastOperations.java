/*
 * Home-screen module that lists up to three account statement entries covering the last month up
 * to the end of today. Attaching shows progress and registers the module with the session cache.
 * The annotated handlers take events from there: an account state starts the statement request,
 * while module updates, payment results and document VISA or SEND actions only switch back to the
 * loading view. The bound views are filled in by ModuleLastOperations_ViewBinding, so setLoading,
 * showErrorText and renderItems need the binding in place first.
 */
package by.st.bmobile.modules;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.statement.StatementDetailsActivity;
import by.st.bmobile.activities.statement.StatementHistoryActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.items.statements.AccountStatementItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountsState;
import app.core.BaseModule;
import app.core.DocumentActionEvent;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.ListItemRenderer;
import app.core.ModuleUpdatedEvent;
import app.core.PaymentResultEvent;
import app.core.ResultCallback4;
import app.core.RuntimeMethodAnnotation;
import app.core.StatementHelper;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ModuleLastOperations extends BaseModule {
    /**
     * Starts as an empty list so renderItems before any data arrives renders no rows instead of
     * failing.
     */
    public List<ListItem> items = Collections.emptyList();
    /**
     * Kept so renderItems can reapply the same progress state to views created again later.
     */
    public boolean loading;

    @BindView(R.id.imlo_layout)
    public LinearLayout itemContainer;
    @BindView(R.id.imlo_progress)
    public View vProgress;
    @BindView(R.id.imlo_error_text)
    public TextView tvError;

    public ListItemRenderer adapter;

    /**
     * Only statement items open the details screen; clicks on any other item type are ignored.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof AccountStatementItem) {
                Intent intent = StatementDetailsActivity.createIntent(moduleContext, ((AccountStatementItem) item).getBean());
                moduleContext.startActivity(intent);
            }
        }
    };

    public ModuleLastOperations(Context context, String code) {
        super(context, R.layout.item_module_last_operations, code);
    }

    @Override
    public int getModuleTypeOrdinal() {
        return ModuleType.LAST_OPERATIONS.ordinal();
    }

    @Override
    public void onDetached() {
        // The attached flag makes repeated detach calls harmless and pairs each unregister with
        // one register in onAttached.
        if (attached) {
            attached = false;
            BMobileApp.requireInstance().getSessionCache().unregister(this);
        }
    }

    @OnClick(R.id.imlo_more)
    public void moreClick() {
        moduleContext.startActivity(StatementHistoryActivity.createIntent(moduleContext));
    }

    @Override
    public void onAttached(Context context, View view) {
        if (!attached) {
            attached = true;
            // setLoading touches bound views, so the view must be bound before the module is
            // attached.
            setLoading(true);
            BMobileApp.requireInstance().getSessionCache().register(this);
        }
    }

    @Override
    public void onViewCreated(Context context, View view) {
        super.onViewCreated(context, view);
        adapter = new ListItemRenderer();
        // Restores the cached rows, and any error message, when the view is rebuilt while the
        // module stays attached.
        if (attached) renderItems();
        if (hasError) showError();
    }

    @RuntimeMethodAnnotation
    public void onAccountReceived(AccountsState accountsState) {
        // Accounts present means load; an empty or failed state means error. In any other state
        // nothing changes, and the progress view stays visible.
        if (accountsState.hasAccounts()) {
            tvError.setVisibility(View.GONE);
            hasError = false;
            // Builds the range end first: for example at 10:30 today this calendar becomes today
            // at 23:59:59.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            // Cloned before the fields are reset, so the end of the range keeps 23:59:59 while
            // this calendar becomes the start.
            Calendar calendar_to = (Calendar) calendar.clone();

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Start becomes 00:00:00 on the same day one month back. Calendar clamps the day when
            // that month is shorter, so the 31st maps to the last day of the previous month.
            calendar.add(Calendar.MONTH, -1);

            StatementHelper.loadStatementForAccounts(moduleContext, new ResultCallback4<AccountStatementBean>() {
                @Override
                public void onSuccess(List<AccountStatementBean> data) {
                    setLoading(false);
                    // An empty result gets its own message, distinct from the network-error text
                    // set by showError.
                    if (data == null || data.isEmpty()) {
                        showErrorText(R.string.module_last_operations_no_list_error);
                    } else {
                        // Takes at most the first three entries: with 5 results rows 0 to 2 are
                        // shown, and with 2 results both are shown.
                        items = AccountStatementItem.createItems(data.size() >= 3 ? data.subList(0, 3) : data);
                        adapter.render(itemContainer, items, itemClickListener);
                    }
                }

                @Override
                public void onError(MBNetworkException e) {
                    showError();
                }
            }, accountsState.getAccounts(), calendar.getTime(), calendar_to.getTime());
        } else if (accountsState.isEmptyOrError()) {
            showError();
        }
    }

    @RuntimeMethodAnnotation
    public void onModuleUpdated(ModuleUpdatedEvent event) {
        setLoading(true);
    }

    @RuntimeMethodAnnotation
    public void onPaymentResultEvent(PaymentResultEvent paymentResultEvent) {
        setLoading(true);
    }

    @RuntimeMethodAnnotation
    public void onDocumentActionResulteEvent(DocumentActionEvent documentActionEvent) {
        // Other document actions leave the module as it is.
        if (documentActionEvent.getAction().equals(DocumentAction.VISA) ||
                documentActionEvent.getAction().equals(DocumentAction.SEND)) {
            setLoading(true);
        }
    }

    public final void showError() {
        showErrorText(R.string.module_last_operations_error);
    }

    /**
     * Hides progress, clears any rendered rows and sets hasError so onViewCreated shows the
     * message again after the view is recreated.
     */
    public final void showErrorText(@StringRes int msgResId) {
        setLoading(false);
        tvError.setText(msgResId);
        tvError.setVisibility(View.VISIBLE);
        itemContainer.removeAllViews();
        hasError = true;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        vProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the container's layout space while loading, so the card
        // does not collapse.
        itemContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    public final void renderItems() {
        // Reapplies the stored flag to freshly bound views before the rows are drawn.
        setLoading(loading);
        adapter.render(itemContainer, items, itemClickListener);
    }
}
