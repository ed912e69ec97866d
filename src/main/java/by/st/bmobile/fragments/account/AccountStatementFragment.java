/*
 * Shows one account's statement as a list: a header with the period, debit and credit totals and
 * action buttons, followed by the operation items. onActivityCreated looks up the account from the
 * id stored by newInstance and calls loadStatement, whose success callback stores the beans, runs
 * computeTotals and rebuilds the adapter. The debit and credit buttons later read those same
 * stored beans through getDebitBeans and getCreditBeans. While resumed the fragment is registered
 * with the session cache, and onFilterAccepted swaps in a new filter, cancels any running load and
 * loads again.
 */
package by.st.bmobile.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBAccount;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.accounts.AccountRequisitesActivity;
import by.st.bmobile.activities.accounts.AccountStatementFilterActivity;
import by.st.bmobile.activities.accounts.AccountStatementOperActivity;
import by.st.bmobile.activities.statement.StatementDetailsActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.beans.accounts.AccountStatementFilterBean;
import by.st.bmobile.items.statements.AccountStatementHeaderItem;
import by.st.bmobile.items.statements.AccountStatementItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountQueries;
import app.core.BaseFragment;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;
import app.core.RuntimeMethodAnnotation;
import app.core.StatementCallback;
import app.core.StatementHelper;

import java.util.ArrayList;
import java.util.List;

public class AccountStatementFragment extends BaseFragment {

    @BindView(R.id.fas_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.fas_progress)
    public View progress;
    @BindView(R.id.fas_error)
    public TextView error;

    public ItemAdapter adapter;
    /**
     * True from registration in onResume until unregistration in onDestroy; it stops onResume,
     * which runs on every resume, from registering twice.
     */
    public boolean busRegistered;
    public MBAccount account;
    /**
     * Set by onFilterAccepted and cleared in onActivityCreated; no other code here reads it.
     */
    public boolean reloadPending;
    public StatementCallback<AccountStatementBean> loadTask;
    /**
     * Beans of the last successful load, null until then; the debit and credit screens are built
     * from this list.
     */
    public List<AccountStatementBean> statementBeans;
    /**
     * Written only by computeTotals, so onError shows whatever the last successful load left here,
     * or zero if there was none.
     */
    public double dbTotal;
    public double crTotal;

    public AccountStatementFilterBean filter = AccountStatementFilterBean.getDefaultFilter();
    /**
     * Shown when a load returns no operations; it becomes the parameters message once any filter
     * has been accepted.
     */
    public @StringRes
    int errorMessageRes = R.string.account_statements_page_error_default;

    /**
     * Only operation items open the details screen; clicks on the header item do nothing.
     */
    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof AccountStatementItem) {
                getActivity().startActivity(
                        StatementDetailsActivity
                                .createIntent(getActivity(), ((AccountStatementItem) item).getBean())
                );
            }
        }
    };
    public View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openFilter();
        }
    };
    public View.OnClickListener debitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the positive-amount beans, the same set that computeTotals sums into dbTotal.
            startActivity(AccountStatementOperActivity.createIntent(getActivity(), getDebitBeans(),
                    R.string.account_statements_amount_debit));
        }
    };
    public View.OnClickListener creditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the negative-amount beans, the same set that computeTotals sums into crTotal.
            startActivity(AccountStatementOperActivity.createIntent(getActivity(), getCreditBeans(),
                    R.string.account_statements_amount_credit));
        }
    };
    public View.OnClickListener requisitesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Needs account to have been set by onActivityCreated; the id is taken from the
            // looked-up account, not from the arguments.
            startActivity(AccountRequisitesActivity.createIntent(requireActivity(), account.getAccountId()));
        }
    };

    /**
     * The id is stored under "bAcc_id", the key onActivityCreated reads back; a null accountId
     * fails when it is unboxed.
     */
    public static AccountStatementFragment newInstance(@NonNull Long accountId) {
        Bundle bundle = new Bundle();
        bundle.putLong("bAcc_id", accountId);
        AccountStatementFragment fragment = new AccountStatementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Totals are reset before the null or empty check, so a missing list gives 0 and 0. Positive
     * beans add their debit amount, negative ones their credit amount, and a bean that is neither
     * adds nothing: beans of +100, +50 and -30 give dbTotal 150 and crTotal 30.
     */
    public final void computeTotals(List<AccountStatementBean> beanList) {
        dbTotal = 0;
        crTotal = 0;
        if (beanList == null || beanList.isEmpty()) {
            return;
        }
        for (AccountStatementBean bean : beanList) {
            if (bean.isPositiveAmount()) {
                dbTotal += bean.getDbAmount();
            } else if (bean.isNegativeAmount()) {
                crTotal += bean.getCrAmount();
            }
        }
    }

    /**
     * Builds a new list on each call and never returns null; the list is empty before the first
     * successful load.
     */
    public ArrayList<AccountStatementBean> getCreditBeans() {
        ArrayList<AccountStatementBean> beans = new ArrayList<>();
        if (statementBeans != null && !statementBeans.isEmpty()) {
            for (AccountStatementBean bean : statementBeans) {
                if (bean.isNegativeAmount()) {
                    beans.add(bean);
                }
            }
        }
        return beans;
    }


    public ArrayList<AccountStatementBean> getDebitBeans() {
        ArrayList<AccountStatementBean> beans = new ArrayList<>();
        if (statementBeans != null && !statementBeans.isEmpty()) {
            for (AccountStatementBean bean : statementBeans) {
                if (bean.isPositiveAmount()) {
                    beans.add(bean);
                }
            }
        }
        return beans;
    }

    /**
     * The dates and filter are read from the field when this runs, so a caller must assign a new
     * filter before calling it.
     */
    public final void loadStatement() {
        setLoading(true);
        // the callback itself is kept so that a newer filter can cancel it
        StatementHelper.loadFilteredStatement(getActivity(), loadTask = new StatementCallback<AccountStatementBean>() {
            @Override
            public void onError(MBNetworkException e) {
                // setLoading checks isAdded itself, so it can run before the visibility check.
                setLoading(false);
                // On failure the list still gets a header-only adapter, so the filter and
                // requisites buttons stay usable next to the error text.
                if (isVisible()){
                    List<ListItem> itemList = new ArrayList<>();
                    itemList.add(new AccountStatementHeaderItem(account, crTotal, dbTotal, filter.getStartDate(), filter.getEndDate(),
                            filterClickListener, debitClickListener, creditClickListener, requisitesClickListener));
                    adapter = new ItemAdapter(getActivity(), itemList, itemClickListener);
                    recyclerView.setAdapter(adapter);

                    showError(R.string.account_statements_error_fail);
                }
            }

            @Override
            public void onSuccess(List<AccountStatementBean> beans) {
                setLoading(false);
                // A result that arrives while the fragment is not visible is dropped:
                // statementBeans and the totals keep their old values.
                if (!isVisible()) {
                    return;
                }
                statementBeans = beans;
                computeTotals(statementBeans);
                List<ListItem> itemList = new ArrayList<>();
                itemList.add(new AccountStatementHeaderItem(account, crTotal, dbTotal, filter.getStartDate(), filter.getEndDate(),
                        filterClickListener, debitClickListener, creditClickListener, requisitesClickListener));
                itemList.addAll(AccountStatementItem.createItemsWithHeaders(statementBeans));

                adapter = new ItemAdapter(getActivity(), itemList, itemClickListener);
                recyclerView.setAdapter(adapter);
                // only the header item: the statement has no operations
                if (itemList.size() == 1) {
                    // The header stays on screen next to the message, so the filter can still be
                    // changed.
                    showError(errorMessageRes);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, account, filter.getStartDate(), filter.getEndDate(), filter);
    }

    /**
     * Unlike setLoading this does not check isAdded, so the bound views must be present when it
     * runs.
     */
    public final void showError(@StringRes int messageRes) {
        error.setText(messageRes);
        error.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * The filter screen receives filter.clone() rather than the field; the field changes only when
     * onFilterAccepted is called.
     */
    public void openFilter() {
        getBaseActivity().startActivity(AccountStatementFilterActivity.createIntent(getContext(),
                (AccountStatementFilterBean) filter.clone()));
    }


    /**
     * Does nothing once the fragment is no longer added. Turning loading on also hides a previous
     * error; turning it off leaves the error as it is.
     */
    public void setLoading(boolean loading) {
        if (isAdded()) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
            if (loading) {
                error.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a user the method returns before the account lookup and before the layout
        // manager is attached, so nothing loads.
        if (BMobileApp.requireInstance().requireUser() == null) {
            return;
        }
        this.account = AccountQueries.findAccountById(getActivity(), getArguments().getLong("bAcc_id"));
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // On a fresh instance adapter is null and a load starts; an instance that kept its adapter
        // from an earlier view reattaches it without reloading. Either way reloadPending ends up
        // false.
        if (adapter == null) {
            loadStatement();
            reloadPending = false;
        } else {
            if (reloadPending) {
                reloadPending = false;
            }
        }
        // On a first load adapter is still null at this point; the load callbacks set a new one
        // later.
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_statement, container, false);
    }

    @Override
    public void onDestroy() {
        // This is the only unregistration, so the fragment stays registered through pause and stop
        // until it is destroyed.
        if (busRegistered) {
            BMobileApp.requireInstance().getSessionCache().unregister(this);
            busRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busRegistered) {
            BMobileApp.requireInstance().getSessionCache().register(this);
            busRegistered = true;
        }
    }

    @RuntimeMethodAnnotation
    public void onFilterAccepted(AccountStatementFilterBean filter) {
        // From now on an empty result shows the parameters message instead of the default one.
        this.errorMessageRes = R.string.account_statements_error_params;
        this.reloadPending = true;
        // Assigned before loadStatement, which reads the dates from this field.
        this.filter = filter;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadStatement();
    }
}
