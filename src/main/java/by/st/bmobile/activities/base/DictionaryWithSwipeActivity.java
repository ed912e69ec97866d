/*
 * Base list screen with search, like DictionaryActivity, but it holds DocumentListItem rows in an
 * ItemAdapter2. Data is loaded once in onCreate, not on each start, and there is no stored query,
 * retry or menu flag. The first non-empty list passed to showResults becomes the source for
 * filtering the search text, and any empty result replaces the list with the error text, which
 * setErrorText can change.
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
import app.core.DocumentListItem;
import app.core.ItemAdapter2;
import app.core.ItemClickListener;
import app.core.ListItem;

import java.util.List;

public abstract class DictionaryWithSwipeActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    public static final String CLASS_NAME = DictionaryWithSwipeActivity.class.getName();

    @BindView(R.id.ad_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ad_recycler)
    public RecyclerView recycler;
    @BindView(R.id.ad_error_text)
    public TextView tvErrorText;

    public List<DocumentListItem> items;
    public ItemAdapter2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        // Unlike DictionaryActivity, this screen passes an explicit back-arrow icon instead of -1.
        setupToolbar(toolbar, true, false, R.drawable.ic_arrow_back);

        // A subclass may set its own adapter before this point; otherwise clicks go through
        // ItemAdapter2 to onItemClick.
        if (adapter == null) {
            adapter = new ItemAdapter2(this, new ItemClickListener() {
                @Override
                public void onItemClick(ListItem item) {
                    DictionaryWithSwipeActivity.this.onItemClick(item);
                }
            });
        }
        recycler.setAdapter(adapter);

        // Loading happens here, once for each activity instance, so returning to the screen does
        // not load again.
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.dictionary_activity, menu);

        // The search view is kept only in this local variable, so nothing else here can reach it
        // after the menu is built.
        SearchView searchView = (MBSearchView) menu.findItem(R.id.da_action_search).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(this);
            // let the search field take the whole toolbar width
            searchView.setMaxWidth(10000);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    public abstract void loadData();

    public abstract void onItemClick(ListItem item);

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filtering works only after a non-empty list has loaded; text typed earlier is dropped
        // because it is not stored.
        if (items != null) {
            List<DocumentListItem> tempItems = filterItems(items, newText);
            showResults(tempItems);
        }
        return false;
    }

    public abstract List<DocumentListItem> filterItems(List<DocumentListItem> items, String newText);

    /**
     * Releases the adapter's snap helper; the adapter itself stays attached to the recycler.
     */
    public void clearAdapter() {
        adapter.releaseSnapHelper();
    }

    @Override
    public void onSessionMessage(String message) {
        toolbar.setTitle(message);
    }

    public void showContent(){
        recycler.setVisibility(View.VISIBLE);
        tvErrorText.setVisibility(View.GONE);
    }

    public void setErrorText(String errorText){
        tvErrorText.setText(errorText);
    }

    public void showError(){
        recycler.setVisibility(View.GONE);
        tvErrorText.setVisibility(View.VISIBLE);
    }

    public void showResults(List<DocumentListItem> tempItems) {
        // A size of 0 or less, or a null list, shows the error text and leaves the adapter's rows
        // unchanged.
        if (tempItems == null || tempItems.size() <= 0){
            showError();
        } else {
            showContent();
            // the first non-empty result is kept as the unfiltered source list
            if (items == null) items = tempItems;
            // The adapter shows the filtered rows while items keeps the full list, so deleting the
            // search text can restore every row.
            adapter.setItems(tempItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setTitle(@StringRes int title) {
        toolbar.setTitle(title);
    }
}
