/*
 * Shows a list of audit entries fetched under a filter, plus the category and user lists that the
 * filter screen needs. loadAll starts three requests at once; each success adds one to
 * loadCounter, and the third success turns off the loading indicator held by the activity's
 * presenter. The toolbar filter action opens AuditFilterActivity with the current filter and both
 * lists. onFilterAccepted swaps in the new filter, cancels any action request still in flight and
 * reloads only the actions. The fragment registers with the session cache on resume and
 * unregisters on destroy.
 */
package by.st.bmobile.fragments.audit;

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
import by.st.bmobile.activities.audit.AuditFilterActivity;
import by.st.bmobile.beans.audit.AuditFilterBean;
import by.st.bmobile.beans.audit.category.CategoryBean;
import by.st.bmobile.beans.audit.user.UserBean;
import by.st.bmobile.items.audit.AuditItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountInfo;
import app.core.BaseFragment;
import app.core.CategoryHolder;
import app.core.ItemAdapter;
import app.core.LoadCallback;
import app.core.NetworkCallback;
import app.core.RequestLauncher2;
import app.core.RuntimeMethodAnnotation;
import app.core.ToolbarAction;
import app.core.UserListHolder;

import java.util.List;

public class ActionsAuditFragment extends BaseFragment {

    public static final String TAG = ActionsAuditFragment.class.getName();

    public static ActionsAuditFragment newInstance() {
        return new ActionsAuditFragment();
    }

    @BindView(R.id.fa_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.fa_error)
    public TextView errorView;
    /**
     * Guards the session cache registration: onResume runs on every return to the foreground, so
     * this flag keeps registration to once, and onDestroy unregisters only if registration
     * happened.
     */
    public boolean registered;
    /**
     * Set to the default filter in onCreate and replaced by onFilterAccepted; it supplies the
     * dates, user id and category type for the actions request.
     */
    public AuditFilterBean filter;
    /**
     * Callback of the latest actions request, kept so that a newer filter can mark it cancelled; a
     * cancelled callback ignores its result.
     */
    public LoadCallback<AccountInfo> pendingCallback;
    /**
     * Filled by the list requests in loadAll and stays null until they succeed; both lists are
     * passed to the filter screen as they are.
     */
    public List<CategoryBean> categories;
    public List<UserBean> users;
    /**
     * Survives view recreation, so onActivityCreated can reattach it instead of loading again.
     */
    public ItemAdapter adapter;
    // Number of finished requests; loading ends once all three are done
    public int loadCounter;
    /**
     * Starts true; the first error from any request sets it to false, so only that first error is
     * shown and later errors only stop the loading indicator.
     */
    public boolean firstLoad;

    public final ToolbarAction filterAction = new ToolbarAction(R.drawable.ic_filter, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The lists may still be null here if their requests have not succeeded yet.
            startActivity(AuditFilterActivity.createIntent(getActivity(), filter, categories, users));
        }
    });

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audit, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, so this state is not reset when only the view
        // is recreated.
        loadCounter = 0;
        filter = AuditFilterBean.createDefaultFilter(getResources());
        firstLoad = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(R.drawable.ic_arrow_back, getString(R.string.audit_title), true);
        getBaseActivity().addToolbarAction(filterAction);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A null adapter means no actions list has been built yet, so all three requests run;
        // otherwise the kept adapter goes onto the newly inflated RecyclerView.
        if (adapter == null) {
            loadAll();
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    @RuntimeMethodAnnotation
    public void onFilterAccepted(AuditFilterBean filter) {
        this.filter = filter;
        // Cancelling stops a slower response for the old filter from replacing the list or adding
        // to loadCounter after the new request has started.
        if (pendingCallback != null) {
            pendingCallback.setCancelled(true);
            pendingCallback = null;
        }
        setLoading(true);
        // Categories and users are already loaded, only the actions are requested again
        loadCounter = 2;
        // With the counter at 2, this one success brings it to 3 and clears loading.
        loadActions();
    }

    public final void loadActions() {
        pendingCallback = new LoadCallback<AccountInfo>() {

            @Override
            public void onError(MBNetworkException e) {
                // A cancelled request returns before touching the views, the loading state or the
                // counter.
                if (isCancelled()) return;
                setLoading(false);
                // The error is shown only if no earlier request has already failed.
                if (firstLoad) {
                    firstLoad = !firstLoad;
                    showError(getBaseActivity().getErrorMessage(e));
                }
            }

            @Override
            public void onSuccess(AccountInfo accountInfo) {
                if (isCancelled()) return;
                // A null result, null audits and an empty audit list all show the same empty
                // message, and each still counts toward the three successes below.
                if (accountInfo == null || accountInfo.getAudits() == null || accountInfo.getAudits().isEmpty()) {
                    showError(getString(R.string.audit_empty_error));
                } else {
                    adapter = new ItemAdapter(getActivity(), AuditItem.buildItems(accountInfo.getAudits(), getString(R.string.audit_date_now)));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);
                }
                // Example: during loadAll, if categories and users arrived first the counter is 2
                // and this makes 3, which hides loading; if actions arrive first the counter is 1
                // and loading stays on.
                loadCounter++;
                if (loadCounter == 3) {
                    setLoading(false);
                }
            }
        };

        // Sends the filter's start and end dates, the id of the signed-in user from the app
        // instance, and the filter's user id and category type.
        RequestLauncher2.fetchTransactions(getActivity(), pendingCallback,
                filter.getStartDate(), filter.getEndDate(), BMobileApp.requireInstance().requireUser().getUserId(),
                filter.getUserId(), filter.getCategoryType());
    }

    /**
     * Starts all three requests together. loadCounter is reset to 0 here, and each success
     * adds one until 3 clears loading.
     */
    public final void loadAll() {
        // Reset before any request starts, so successes from this round count from zero.
        loadCounter = 0;
        setLoading(true);
        // Runs first, so pendingCallback points at this round's actions request before the two
        // list requests start.
        loadActions();
        RequestLauncher2.fetchAccountList(getActivity(), new NetworkCallback<CategoryHolder>() {

            @Override
            public void onError(MBNetworkException e) {
                // A failure clears loading at once, even while the other requests are still
                // pending.
                setLoading(false);
                if (firstLoad) {
                    firstLoad = !firstLoad;
                    showError(getBaseActivity().getErrorMessage(e));
                }
            }

            @Override
            public void onSuccess(CategoryHolder categoryHolder) {
                // Stored for the filter screen; this success counts the same as the other two.
                categories = categoryHolder.getCategories();
                loadCounter++;
                if (loadCounter == 3) {
                    setLoading(false);
                }
            }
        });
        RequestLauncher2.fetchCardList(getActivity(), new NetworkCallback<UserListHolder>() {

            @Override
            public void onError(MBNetworkException e) {
                setLoading(false);
                if (firstLoad) {
                    firstLoad = !firstLoad;
                    showError(getBaseActivity().getErrorMessage(e));
                }
            }

            @Override
            public void onSuccess(UserListHolder userListHolder) {
                // Stored for the filter screen, then counted toward the three successes.
                users = userListHolder.getUsers();
                loadCounter++;
                if (loadCounter == 3) {
                    setLoading(false);
                }
            }
        });
    }

    /**
     * The list and the error text are never visible together: this hides the list and shows the
     * text, while a successful actions load does the reverse.
     */
    public final void showError(String message) {
        errorView.setText(message);
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void setLoading(boolean loading) {
        // Loading state belongs to the host activity's presenter, not to this fragment.
        getBaseActivity().getPresenter().setLoading(loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!registered) {
            BMobileApp.requireInstance().getSessionCache().register(this);
            registered = true;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if onResume registered, and does it before the superclass teardown.
        if (registered) {
            BMobileApp.requireInstance().getSessionCache().unregister(this);
            registered = false;
        }
        super.onDestroy();
    }
}
