/*
 * Shows at most three of the user's accounts with a progress view and an error line. onBind
 * registers the module once with the session cache and shows loading, and the methods marked with
 * RuntimeMethodAnnotation then take account states and events. onAccountReceived clears loading
 * and fills either the rows or the error text. Account updates re-query stored accounts, while
 * document, module and payment events call reloadAccounts. onBindView makes a new renderer and
 * redraws the kept items and error state after the views are bound again.
 */
package by.st.bmobile.modules;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AccountQueries;
import app.core.AccountUpdatedEvent;
import app.core.AccountsState;
import app.core.BaseModule;
import app.core.ListItem;
import app.core.DocumentActionEvent;
import app.core.FragmentNavigator;
import app.core.ItemClickListener;
import app.core.ListItemRenderer;
import app.core.ModuleUpdatedEvent;
import app.core.PaymentResultEvent;
import app.core.RuntimeMethodAnnotation;

import quavavel.MBAccount;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.accounts.AccountStatementActivity;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.fragments.account.AllAccountsFragment;
import by.st.bmobile.items.accounts.AccountItem;
import by.st.bmobile.network.managers.accounts.AccountManager;
import by.st.vtb.business.R;

import java.util.Collections;
import java.util.List;

public class ModuleAccounts extends BaseModule {

    @BindView(R.id.ima_layout)
    public LinearLayout itemContainer;

    @BindView(R.id.ima_progress)
    public View vProgress;

    @BindView(R.id.ima_error_text)
    public TextView tvError;

    public ListItemRenderer adapter;
    /**
     * Starts as an immutable empty list, so a rebind can render before any accounts arrive.
     */
    public List<ListItem> items = Collections.emptyList();
    /**
     * Read from the app when the module is built, then overwritten with each error shown, so
     * onBindView restores the last error text.
     */
    public String errorMessage = BMobileApp.instance.getString(R.string.module_accounts_error);

    /**
     * Only AccountItem rows react, opening the statement screen for that row's account id.
     */
    public final ItemClickListener itemClickListener = (confirmationItem) -> {
        if (confirmationItem instanceof AccountItem) {
            Context context = getContextForStatement(ModuleAccounts.this);
            Intent intent = AccountStatementActivity.createIntent(context, ((AccountItem) confirmationItem).getAccount().getAccountId());
            getContextForStart(ModuleAccounts.this).startActivity(intent);
        }
    };


    public ModuleAccounts(Context context, String mnemonic) {
        super(context, R.layout.item_module_accounts, mnemonic);
    }

    @Override
    public int getModuleType() {
        return ModuleType.MY_ACCOUNTS.ordinal();
    }

    @Override
    public void onBind(Context context, View v) {
        // The attached flag keeps repeated binds from registering twice or showing the loader
        // again.
        if (!attached) {
            attached = true;
            setLoading(true);
            BMobileApp.requireInstance().getSessionCache().register(this);
        }
    }

    @Override
    public void onBindView(Context context, View v) {
        super.onBindView(context, v);
        // The renderer is rebuilt on every view bind while items are kept, so the last list is
        // drawn again without a reload.
        adapter = new ListItemRenderer();
        if (attached)
            refreshItems();

        tvError.setVisibility(hasError ? View.VISIBLE : View.GONE);
        tvError.setText(errorMessage);
        itemContainer.setVisibility(hasError ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUnbind() {
        if (attached) {
            attached = false;
            BMobileApp.requireInstance().getSessionCache().unregister(this);
        }
    }

    // Shows no more than the first three accounts
    public final void showAccounts(List<MBAccount> accounts) {
        // Needs a non-null list and a renderer from onBindView. With five accounts, subList(0, 3)
        // gives rows for the first three.
        items = AccountItem.createList(accounts.size() > 3 ? accounts.subList(0, 3) : accounts, false);
        adapter.render(itemContainer, items, itemClickListener);
    }

    public void setLoading(boolean isLoading) {
        vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the list's space in the layout while the progress view shows.
        itemContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.ima_more)
    public void moreClick() {
        FragmentNavigator.replaceFragment(getHostActivity(), R.id.amc_content_frame, AllAccountsFragment.newInstance(), AllAccountsFragment.TAG);
    }

    public final void reloadAccounts(){
        setLoading(true);
        // The progress shown here is cleared only in onAccountReceived.
        AccountManager.getInstance().loadAccounts(context);
    }

    public final void refreshItems() {
        adapter.render(itemContainer, items, itemClickListener);
    }

    @RuntimeMethodAnnotation
    public void onAccountReceived(AccountsState accountsState) {
        setLoading(false);

        // If the state neither has accounts nor is empty or error, the rows and hasError are left
        // as they were.
        tvError.setVisibility(accountsState.isEmptyOrError() ? View.VISIBLE : View.GONE);
        if (accountsState.hasAccounts()) {
            showAccounts(accountsState.getAccounts());
            hasError = false;
        } else if (accountsState.isEmptyOrError()) {
            itemContainer.removeAllViews();
            hasError = true;

                // A null list gets the module_accounts_error text and an empty list the
                // payment_req_accounts_empty_error text. Any other list falls back to
                // module_accounts_error.
                if (accountsState.getAccounts() == null) {
                    tvError.setText(context.getString(R.string.module_accounts_error));
                } else if (accountsState.getAccounts().isEmpty()) {
                    tvError.setText(context.getString(R.string.payment_req_accounts_empty_error));
                } else {
                    tvError.setText(context.getString(R.string.module_accounts_error));
                }
            errorMessage = tvError.getText().toString();
        }
    }

    @RuntimeMethodAnnotation
    public void onAccountUpdated(AccountUpdatedEvent event) {
        // Reads accounts through AccountQueries instead of reloading, and leaves the loading and
        // error state as they are.
        List<MBAccount> accounts = AccountQueries.getAccountsForUser(context);
        showAccounts(accounts);
    }

    @RuntimeMethodAnnotation
    public void onDocumentActionResulteEvent(DocumentActionEvent event) {
        // Only VISA and SEND actions reload the list; other document actions are ignored.
        if(event.getAction().equals(DocumentAction.VISA) || event.getAction().equals(DocumentAction.SEND))
            reloadAccounts();
    }

    @RuntimeMethodAnnotation
    public void onModuleUpdated(ModuleUpdatedEvent event) {
        reloadAccounts();
    }

    @RuntimeMethodAnnotation
    public void onPaymentResultEvent(PaymentResultEvent event) {
        reloadAccounts();
    }

    public static Context getContextForStart(ModuleAccounts module) {
        return module.context;
    }

    public static Context getContextForStatement(ModuleAccounts moduleAccounts) {
        return moduleAccounts.context;
    }

}
