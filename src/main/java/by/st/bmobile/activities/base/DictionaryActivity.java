/*
 * Base screen that shows a searchable list in a RecyclerView, or an error text when there is
 * nothing to show. Subclasses supply loadData, filterItems and onItemClick, and they pass loaded
 * or filtered lists to showResults. The first non-empty list passed there becomes the source that
 * later search text is filtered against. Every start of the screen resets the retry flag and loads
 * again, and retryLoad allows one extra attempt after a failure. The flags canAdd and
 * searchEnabled decide which actions the options menu shows.
 */
package by.st.bmobile.activities.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.views.MBSearchView;
import by.st.vtb.business.R;

import app.core.BaseActivity;
import app.core.ItemAdapter;
import app.core.ItemClickListener;
import app.core.ListItem;

import java.util.List;

public abstract class DictionaryActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public static final String CLASS_NAME = DictionaryActivity.class.getName();

    @BindView(R.id.ad_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ad_recycler)
    public RecyclerView recycler;
    @BindView(R.id.ad_error_text)
    public TextView tvErrorText;

    public MBSearchView searchView;
    /**
     * Latest search text, kept so that applyFilter can filter again without the search view; it
     * starts empty.
     */
    public String query = "";
    public boolean canAdd;
    public boolean searchEnabled = true;
    /**
     * Records whether retryLoad has already reloaded since the last onStart.
     */
    public boolean retried;
    /**
     * Unfiltered source list; it stays null until showResults gets a non-empty list, and
     * clearItems resets it to null.
     */
    public List<ListItem> items;
    public ItemAdapter adapter;

    {
        // Runs before any constructor body, so add is allowed unless a subclass calls
        // setCanAdd(false) before the menu is built.
        canAdd = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        setupToolbar(toolbar, true, false, -1);

        // A subclass that assigns its own adapter before this point keeps it; otherwise a default
        // ItemAdapter sends clicks to onItemClick.
        if (adapter == null) {
            adapter = new ItemAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(ListItem item) {
                    DictionaryActivity.this.onItemClick(item);
                }
            });
        }
        recycler.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        retried = false;
        // Data is loaded on every start, including a return from another screen, and the reset
        // flag gives each start its own retry.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dictionary_activity, menu);
        // Both actions are inflated and then hidden when their flag is false; setSearchEnabled
        // rebuilds the menu so that this runs again.
        if (!canAdd) menu.findItem(R.id.da_action_add).setVisible(false);
        if (!searchEnabled) menu.findItem(R.id.da_action_search).setVisible(false);

        // The action view is cast to MBSearchView; the listener registered here routes typing to
        // onQueryTextChange.
        searchView = (MBSearchView) menu.findItem(R.id.da_action_search).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(this);
            // let the search field take the whole toolbar width
            searchView.setMaxWidth(10000);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        query = newText;
        // Returning false lets the SearchView run its default submit handling; the text is only
        // stored.
        return false;
    }

    public abstract void loadData();

    public abstract void onItemClick(ListItem item);

    @Override
    public boolean onQueryTextChange(String newText) {
        query = newText;
        // Text typed before any list has loaded is only stored in query, and applyFilter uses it
        // later.
        if (items != null) {
            List<ListItem> tempItems = filterItems(items, newText);
            showResults(tempItems);
        }
        return false;
    }

    public abstract List<ListItem> filterItems(List<ListItem> items, String newText);

    /**
     * Results with this many items or fewer are shown as an error; the default 0 means only an
     * empty result does, while an override returning 1 would also reject a single item.
     */
    public int getMinResultCount() {
        return 0;
    }


    public void clearItems() {
        items = null;
    }

    @Override
    public void onSessionMessage(String message) {
        toolbar.setTitle(message);
    }

    public void showContent(){
        recycler.setVisibility(View.VISIBLE);
        tvErrorText.setVisibility(View.GONE);
    }

    public void showError(){
        recycler.setVisibility(View.GONE);
        tvErrorText.setVisibility(View.VISIBLE);
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

    /** Hides or shows the search action; the menu is rebuilt. */
    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
        invalidateOptionsMenu();
    }

    /** Forgets the loaded list and shows the error text; the next result starts a new list. */
    public void resetSearch() {
        clearItems();
        showError();
    }

    /**
     * After a failed load: loads once more; if that fails too, the error text stays until the
     * screen starts again.
     */
    public void retryLoad() {
        if (retried) {
            showError();
        } else {
            // The flag is set before loading, so a second failure that calls retryLoad shows the
            // error instead of loading again.
            retried = true;
            loadData();
        }
    }

    public void applyFilter() {
        // items may still be null here, so filterItems must accept a null list.
        List<ListItem> tempItems = filterItems(items, query);
        showResults(tempItems);
    }

    public void showResults(List<ListItem> tempItems) {
        int minResultCount = getMinResultCount();
        // With the default minimum of 0, a list of 3 items is shown and an empty or null list
        // shows the error text.
        if (tempItems == null || tempItems.size() <= minResultCount){
            showError();
        } else {
            showContent();
            // the first non-empty result is kept as the unfiltered source list
            if (items == null) items = tempItems;
            // The adapter gets the filtered list while items keeps the full one, so deleting the
            // search text can bring back every row.
            adapter.replaceItems(tempItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTitle(@StringRes int title) {
        toolbar.setTitle(title);
    }
}
