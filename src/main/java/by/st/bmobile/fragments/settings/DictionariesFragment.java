/*
 * Shows a searchable list of dictionary items in a RecyclerView, and leaves loading, filtering and
 * click handling to subclasses. Loading starts with onUpdateDictionaryList(null) when the adapter
 * is first created in onActivityCreated. Subclasses pass results to updateList with update true,
 * which keeps them in dictionaries as the full list. Each change to the search text filters that
 * kept list and calls updateList with update false, so the adapter shows the matches while
 * dictionaries stays unfiltered. The fragment is registered with the session cache from onCreate
 * to onDestroy.
 */
package by.st.bmobile.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.views.MBSearchView;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.ForeignContragentListFragment;
import app.core.ItemAdapter;
import app.core.ListItem;
import app.core.UpdateDictionaryListEvent;

import java.util.List;

/**
 * Abstract class for dictionaries settings
 */

public abstract class DictionariesFragment extends BaseFragment implements SearchView.OnQueryTextListener {

    @BindView(R.id.fd_recycler)
    public RecyclerView recycler;
    @BindView(R.id.fda_error_text)
    public TextView tvErrorText;

    /**
     * Created once in onActivityCreated and kept while the fragment lives, so a recreated view
     * gets the same adapter and items back.
     */
    public ItemAdapter adapter;
    /**
     * Full unfiltered list, set only by updateList with update true; search filtering and
     * showEmptyState read it.
     */
    public List<ListItem> dictionaries;
    /**
     * Last search text, stored only once dictionaries is non-null.
     */
    public String query = "";

    public abstract int getTitleRes();

    public abstract int getNoResultsMessageRes();

    public abstract int getEmptyMessageRes();

    public abstract void onDictionaryItemClick(ListItem item);

    public abstract void onAddDictionary();

    /**
     * Must return the items matching query; updateList shows the result without replacing
     * dictionaries.
     */
    public abstract List<ListItem> filterDictionaries(List<ListItem> items, String query);

    /**
     * Called with null when the adapter is first created, so implementations must accept a null
     * event.
     */
    public abstract void onUpdateDictionaryList(UpdateDictionaryListEvent event);

    /**
     * Chooses the message from the unfiltered list. With no dictionaries it shows the empty
     * message. With 5 dictionaries and a query matching none of them, it shows the no-results
     * message instead.
     */
    public void showEmptyState() {
        if (dictionaries == null || dictionaries.size() == 0) {
            tvErrorText.setText(getEmptyMessageRes());
        } else {
            tvErrorText.setText(getNoResultsMessageRes());
        }
        tvErrorText.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
    }

    /**
     * With update false, dicts is only displayed, as search results are; with true it also becomes
     * the list that later searches filter.
     */
    public void updateList(List<ListItem> dicts, boolean update) {
        // A null list keeps the previous items; an empty one empties the adapter too.
        if (dicts != null){
            if (update){
                dictionaries = dicts;
            }
            adapter.replaceItems(dicts);
        }
        if (dicts != null && dicts.size() > 0){
            tvErrorText.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
        } else {
            showEmptyState();
        }
        // Runs on both branches; on the empty one the recycler is hidden.
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dictionaries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the search and add menu built in onCreateOptionsMenu; onDestroyView turns it off
        // again.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so registration spans the whole fragment lifetime,
        // across view recreations.
        BMobileApp.requireInstance().getSessionCache().register(this);
        getArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getBaseActivity() != null) getBaseActivity().setTitle(getTitleRes());
        // Only reached when a new view is created for a kept adapter that has no items; it shows
        // the empty message again on the new view.
        if (adapter != null && adapter.getItems().isEmpty()) {
            showEmptyState();
        }
        // First creation: build the adapter, wired to the subclass click handler, and request the
        // initial load.
        if (adapter == null) {
            adapter = new ItemAdapter(getContext(), this::onDictionaryItemClick);
            onUpdateDictionaryList(null);
        }
        // Runs on every view creation because the RecyclerView is new each time while the adapter
        // is reused.
        recycler.setAdapter(adapter);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Subclasses of this type get a different menu resource, and the search item looked up
        // below must exist in both menus.
        if (this instanceof ForeignContragentListFragment){
            inflater.inflate(R.menu.dictionary_activity_without_add, menu);
        }else{
            inflater.inflate(R.menu.dictionary_activity, menu);
        }

        MenuItem item1 = menu.findItem(R.id.da_action_search);
        SearchView searchView = (MBSearchView) item1.getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(this);
            // A very large maximum width lets the expanded search field fill the toolbar.
            searchView.setMaxWidth(10000);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.da_action_add:
                onAddDictionary();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Before the first load dictionaries is null, so typing does nothing and the query is not
        // stored.
        if (dictionaries != null) {
            this.query = query;
            updateList(filterDictionaries(dictionaries, query), false);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing, because filtering already follows each text change.
        return false;
    }
}
