/*
 * Lists all accounts and opens an account's statement when one is tapped. onActivityCreated sets
 * up the toolbar, creates an empty adapter, shows progress and registers the fragment with the
 * session cache. The account state is then delivered to onAccountBeanReceive, which either fills
 * the adapter or shows the error text. Registration is undone in onDestroyView, so it lasts for
 * one view's lifetime, and a settings toolbar action, present only while there are accounts,
 * replaces the content frame with the account settings screen.
 */
package by.st.bmobile.fragments.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.accounts.AccountStatementActivity;
import by.st.bmobile.items.accounts.AccountItem;
import by.st.vtb.business.R;

import app.core.AccountsState;
import app.core.BaseFragment;
import app.core.FragmentNavigator;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.RuntimeMethodAnnotation;
import app.core.ToolbarAction;

public class AllAccountsFragment extends BaseFragment {

    public static final String TAG = AllAccountsFragment.class.getName();

    @BindView(R.id.faa_recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.faa_progress)
    public View vProgress;
    @BindView(R.id.faa_error)
    public TextView error;

    public ItemAdapter adapter;

    /**
     * Set as a toolbar action only while the state has accounts; it is removed again when the
     * state is empty or failed.
     */
    public ToolbarAction settingsItem = new ToolbarAction(R.drawable.ic_ac_settings, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amc_content_frame,
                    AccountSettingsFragment.newInstance(), AccountSettingsFragment.CLASS_NAME);
        }
    });

    public static AllAccountsFragment newInstance() {
        return new AllAccountsFragment();
    }

    public final void setupToolbar() {
        // The toolbar is configured only while a base activity is present.
        if (getBaseActivity() != null) {
            getBaseActivity().configureToolbar(R.drawable.ic_arrow_back
                    , getString(R.string.module_accounts_all_text_footer), true);
        }

    }

    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(final ListItem item) {
            // Only account items react; the statement activity receives just the account id.
            if (item instanceof AccountItem) {
                final Intent intent = AccountStatementActivity.createIntent
                        (getActivity(), ((AccountItem) item).getAccount().getAccountId());
                startActivity(intent);
            }
        }
    };

    public final void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty and is filled later by replaceItems in onAccountBeanReceive.
        adapter = new ItemAdapter(getActivity(), itemClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_accounts, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        setupRecycler();

        setLoading(true);

        // Registered after setupRecycler, so a delivered state finds the adapter already in place.
        BMobileApp.requireInstance().getSessionCache().register(this);
    }

    /**
     * Only the progress view changes here; the list and error visibility are set in
     * onAccountBeanReceive.
     */
    public void setLoading(boolean loading) {
        vProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @RuntimeMethodAnnotation
    public void onAccountBeanReceive(AccountsState accountsState) {
        setLoading(false);
        // The error text is visible exactly when the state is empty or failed, whichever branch
        // runs next.
        error.setVisibility(accountsState.isEmptyOrError() ? View.VISIBLE : View.GONE);
        if (accountsState.hasAccounts()) {
            getToolbarHelper().setActions(settingsItem);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.replaceItems(AccountItem.createList(accountsState.getAccounts(), true));
            adapter.notifyDataSetChanged();
        } else if (accountsState.isEmptyOrError()) {
            // Replaces the actions with a one-element array holding null, which drops the settings
            // action.
            getToolbarHelper().setActions(new ToolbarAction[]{null});
            recyclerView.setVisibility(View.GONE);
            error.setText(accountsState.getErrorMessage());
            // Code -9999 only shows the message; every other error code is also passed to
            // handleError.
            if(accountsState.getError().getCode() != -9999) {
                handleError(accountsState.getError());
            }
        }
    }
}
