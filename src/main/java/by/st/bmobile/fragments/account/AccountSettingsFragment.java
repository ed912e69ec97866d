package by.st.bmobile.fragments.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBAccount;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.items.accounts.AccountDragItem;
import by.st.vtb.business.R;

import app.core.AccountsChangedEvent;
import app.core.AccountsState;
import app.core.BaseFragment;
import app.core.DraggableListAdapter;
import app.core.ListItem;
import app.core.RuntimeMethodAnnotation;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lets the user drag accounts into a new order and saves that order on confirm.
 */
public class AccountSettingsFragment extends BaseFragment {

    public static final String CLASS_NAME = AccountSettingsFragment.class.getName();

    @BindView(R.id.fas_progress)
    public View vProgress;

    @BindView(R.id.fas_settings_recycler)
    public RecyclerView accountRecycler;

    public DraggableListAdapter adapter;

    public ToolbarAction confirmAction = new ToolbarAction(R.drawable.ic_tick, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Persist the order shown in the list, starting at 1
            int index = 1;
            // The cast relies on the adapter only ever holding AccountDragItem, which setItems
            // gets from toDragItems.
            for(ListItem listItem : adapter.getItems()){
                MBAccount account = ((AccountDragItem)listItem).getAccount();
                // Three accounts in list order get positions 1, 2 and 3.
                account.setPosition(index);
                account.update();
                index++;
            }
            // Other screens learn the order changed only through this event. It is posted after
            // all updates, then the screen closes.
            BMobileApp.requireInstance().getSessionCache().post(new AccountsChangedEvent());
            getFragmentManager().popBackStack();
        }
    });


    public static AccountSettingsFragment newInstance() {
        return new AccountSettingsFragment();
    }

    public final void setupToolbar() {
        if (getNavigationBar() != null) {
            getNavigationBar().setup(R.drawable.ic_arrow_back, getString(R.string.account_settings_title), true);
        }
    }

    public final void setupRecycler(){
        // dragHelper is built with the fragment, so it already exists here. The adapter receives
        // the same helper.
        dragHelper.attachToRecyclerView(accountRecycler);

        accountRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty. onAccountBeanReceive fills it once accounts arrive.
        adapter = new DraggableListAdapter(getActivity(), new ArrayList<>(), dragHelper);
        accountRecycler.setAdapter(adapter);
    }

    /**
     * Drag allows up and down only. Swipe directions are 0, so swiping is off and onSwiped stays
     * empty.
     */
    public final ItemTouchHelper dragHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return super.getMovementFlags(recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
            // Swaps the neighbours as the item passes each one. Positions are read before
            // notifyItemMoved changes them.
            Collections.swap(adapter.getItems(), source.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }
    });

    public void setLoading(boolean isLoading) {
        vProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @RuntimeMethodAnnotation
    @SuppressWarnings("unused")
    public void onAccountBeanReceive(AccountsState accountsState) {
        setLoading(false);
        // hasAccounts wins. When neither branch applies, only the progress is hidden.
        if (accountsState.hasAccounts()) {
            adapter.setItems(AccountDragItem.toDragItems(accountsState.getAccounts()));
            adapter.notifyDataSetChanged();
        } else if (accountsState.isEmptyOrError()) {
            showError(accountsState.getError());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();

        getActionBarController().setAction(confirmAction);
        setupRecycler();

        // Progress stays visible until onAccountBeanReceive runs.
        setLoading(true);

        // Registered last, after the adapter exists, because delivery calls adapter.setItems.
        // onDestroyView unregisters it.
        BMobileApp.requireInstance().getSessionCache().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_settings, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }
}
