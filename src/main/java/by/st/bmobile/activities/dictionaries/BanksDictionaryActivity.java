/*
 * Bank picker that loads banks in one of three ways chosen by intent extras: the instant-payment
 * list, a paged server-side search (validation mode) or the full list. onCreate reads the mode,
 * sets the title and, in validation mode, installs an endless-scroll listener that asks for the
 * next page. loadData then runs the matching repository call. In validation mode a page-1 response
 * replaces the shown list and the banks field, later pages are appended, and typing restarts the
 * search from page 1 after a 500 ms pause. Other modes filter the loaded items locally through
 * filterItems, and tapping a bank returns it to the caller as a result.
 */
package by.st.bmobile.activities.dictionaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean;
import by.st.bmobile.beans.payment.dictionaries.list.BankListBean;
import by.st.bmobile.items.payment.dictionary.BankItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BankRepository;
import app.core.BaseHttpRequest;
import app.core.EndlessScrollListener;
import app.core.ListItem;
import app.core.NetworkCallback;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BanksDictionaryActivity extends DictionaryActivity {
    public static final String CLASS_NAME = BanksDictionaryActivity.class.getName();
    public boolean instantMode;
    public boolean validationMode;
    /**
     * Set while a debounced search waits for its first page; blocks onLoadMore so no page of the
     * old query is requested meanwhile.
     */
    public boolean searchPending;
    /**
     * One-based page of the paged search, kept equal to the page stored in pageState.
     */
    public int page = 1;
    public BankRepository.PagingState pageState = new BankRepository.PagingState(1, null);
    public EndlessScrollListener pagingListener;
    public List<PaymentBankBean> banks  = new ArrayList<>();
    /**
     * Last paged request, kept so that a new query or onDestroy can cancel it.
     */
    public BaseHttpRequest<BankListBean> currentRequest;
    public Handler handler;

    /**
     * Posted with a delay by onQueryTextChange and removed on each keystroke, so only the last
     * query within the delay triggers loadData.
     */
    public Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    public static Intent createValidationIntent(Context context, boolean valMode) {
        return new Intent(context, BanksDictionaryActivity.class).putExtra("isVal", valMode);
    }
    public static Intent createInstantIntent(Context context, boolean valMode, boolean instantMode) {
        return new Intent(context, BanksDictionaryActivity.class).putExtra("isInstant", instantMode);
    }

    @Override
    public List<ListItem> filterItems(List<ListItem> originalItems, String searchText) {
        // An empty search returns the same list instance unfiltered.
        if (searchText.isEmpty()) {
            return originalItems;
        }

        // Quoted so the text matches literally and with case ignored; searching "a.b" matches only
        // a real dot.
        Pattern pattern = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE);

        List<ListItem> result = new ArrayList<>(originalItems.size());
        for (ListItem item : originalItems) {
            // Every item in the list must be a BankItem for this cast.
            BankItem bankItem = (BankItem) item;
            if (bankItem.getBean().matchesAllFields(pattern)) {
                result.add(item);
            }
        }

        if (result.size() == 0) {
            // Only the message changes; the empty list is still returned.
            tvErrorText.setText(R.string.banks_error_search_title);
        }

        return result;
    }

    @Override
    public void loadData() {
        getPresenter().setLoading(true);

        NetworkCallback<BankListBean> callback = new NetworkCallback<BankListBean>() {
            @Override
            public void onError(MBNetworkException exception) {
                tvErrorText.setText(R.string.banks_error_no_data);
                resetSearch();
                if (validationMode) {
                    if (pagingListener != null) {
                        pagingListener.reset();
                    }
                }
                getPresenter().setLoading(false);
            }

            @Override
            public void onSuccess(BankListBean data) {
                getPresenter().setLoading(false);
                tvErrorText.setText(R.string.dictionary_banks_error_search_title);
                // Non-paged modes read getBanks(), while paged responses use getSwiftCodes().
                if (!validationMode) {
                    showResults(BankItem.createItems(data.getBanks()));
                } else {

                    // первая страница
                    if (page == 1) {
                        // Page 1 answers a new or reset query, so the old items are dropped and
                        // searchPending is cleared, which lets onLoadMore run again.
                        pagingListener.reset();
                        banks.clear();
                        banks.addAll(data.getSwiftCodes());
                        showResults(BankItem.createItems(data.getSwiftCodes()));
                        searchPending = false;
                    // вторая и последующие страницы
                    } else {
                        // Later pages are appended both to banks and to the adapter, with no
                        // reset.
                        banks.addAll(data.getSwiftCodes());
                        updateAdapter(data.getSwiftCodes());
                    }
                }
            }

        };
        // Instant mode is checked first, so if both flags are set the instant list is loaded.
        if (instantMode) {
            BankRepository.loadInstant(this, callback);
        } else if (validationMode) {
            // Only the paged request is kept for cancellation; the other two calls are not stored.
            currentRequest = BankRepository.loadPaged(this, pageState, callback);
        } else {
            BankRepository.loadBanks(this, callback);
        }
    }

    @Override
    public void onItemClick(ListItem item) {
        if (item instanceof BankItem) {
            // The bean is wrapped with Parceler under "bean"; other item types are ignored and the
            // screen stays open.
            final Intent intent = new Intent()
                    .putExtra("bean", Parcels.wrap(((BankItem) item).getBean()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public final void updateAdapter(@NonNull List<PaymentBankBean> items) {
        // Does nothing before the adapter exists; otherwise the items are added and the whole list
        // is redrawn.
        if (adapter != null && items != null) {
            adapter.addItems(BankItem.createItems(items));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setCanAdd(false);
        // Created here because onQueryTextChange and onDestroy both use it.
        handler = new Handler();
        validationMode = getIntent().getBooleanExtra("isVal", false);
        instantMode = getIntent().getBooleanExtra("isInstant", false);
        setTitle(R.string.dictionary_bankbel_title);

        if (instantMode) {
            setTitle(R.string.dictionary_bankbel_instant);
        }

        tvErrorText.setText(R.string.currencies_error_title);
        // The validation title overrides the instant title, which overrides the default.
        if (validationMode) {
            setTitle(R.string.dictionary_bank_title);
            if (pagingListener == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                recycler.setLayoutManager(layoutManager);
                pagingListener = new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        if (!searchPending) {
                            // Stores one more than the page the listener reports; for example, a
                            // reported 1 sets both the field and pageState to 2.
                            BanksDictionaryActivity.this.page = ++page;
                            pageState.setPage(BanksDictionaryActivity.this.page);
                            loadData();
                        }
                    }
                };
                recycler.addOnScrollListener(pagingListener);
            }
        }
        loadData();
    }

    @Override
    public void onDestroy() {
        // Removing the pending search first keeps a delayed loadData from running after the
        // activity is gone.
        handler.removeCallbacks(searchRunnable);
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        handler = null;
        super.onDestroy();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        handler.removeCallbacks(searchRunnable);
        if (validationMode) {
            // Skips the reload only when the text is empty, no query was ever set and the list is
            // on page 1, as with a first empty query event. After any search the query is no
            // longer null, so clearing the text reloads.
            if (!newText.isEmpty() || pageState.getQuery() != null || page != 1) {
                if (currentRequest != null) {
                    currentRequest.cancel();
                }
                // Loading is turned off while the debounce waits; loadData turns it back on.
                getPresenter().setLoading(false);
                this.page = 1;
                pagingListener.reset();
                pageState.setQuery(newText);
                pageState.setPage(this.page);
                searchPending = true;
                // Earlier posts were removed above, so each keystroke within 500 ms pushes the
                // search back again.
                handler.postDelayed(searchRunnable, 500L);
            }
            // Returns false in this mode without calling super.onQueryTextChange, so the local
            // filter path is bypassed.
            return false;
        } else {
            return super.onQueryTextChange(newText);
        }
    }


}
