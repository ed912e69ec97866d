/*
 * Lets the user pick a currency from a searchable dictionary list and passes the choice back
 * through the session cache. The list comes either from a CurrencyBean list wrapped with Parceler
 * in the launching intent or, when none is passed, from BankRepository.loadCurrencies. The
 * callback of that request clears the presenter's loading state and then fills or empties the list
 * through the static helpers at the bottom. Searching keeps the items whose bean matches a
 * literal, case-insensitive pattern built from the query. Tapping an item posts a CurrencyHolder
 * and finishes.
 */
package by.st.bmobile.activities.payment.dictionaries;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.base.DictionaryActivity;
import by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean;
import by.st.bmobile.items.payment.dictionary.CurrencyKindItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BankRepository;
import app.core.CurrencyHolder;
import app.core.CurrencyListBean;
import app.core.ErrorLogger;
import app.core.ListItem;
import app.core.NetworkCallback;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CurrenciesActivity extends DictionaryActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.currencies_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Disables adding entries to this dictionary, and the flag is set just before the base
        // class creates the menu.
        super.setCanAdd(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public List<ListItem> filterItems(List<ListItem> items, String query) {
        // Pattern.quote makes the query literal, so characters such as '.' or '(' typed by the
        // user match themselves instead of acting as regex syntax.
        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
        List<ListItem> filteredList = new ArrayList<>();
        for (final ListItem candidate : items) {
            // Every item is cast to CurrencyKindItem, so the list must hold only those items; any
            // other type throws ClassCastException here.
            if (((CurrencyKindItem) candidate).getBean().matchesAllFields(pattern)) {
                filteredList.add(candidate);
            }
        }
        return filteredList;
    }

    @Override
    public void loadData() {
        // createIntentWithCurrencies is the only shown writer of this key, so a launch through
        // plain createIntent always takes the network branch.
        List<CurrencyBean> currencies = (List<CurrencyBean>) Parcels.unwrap(getIntent()
                .getParcelableExtra("bundleKey"));
        // Without currencies passed in the intent, the list is requested from the server
        if (currencies == null) {
            getPresenter().setLoading(true);
            BankRepository.loadCurrencies(this, new NetworkCallback<CurrencyListBean>() {

                @Override
                public void onError(MBNetworkException e) {
                    getPresenter().setLoading(false);
                    showEmptyResult(CurrenciesActivity.this);
                    ErrorLogger.logException(e);
                }

                @Override
                public void onSuccess(CurrencyListBean data) {
                    getPresenter().setLoading(false);
                    // The search message is set first and is replaced by the empty-list message
                    // only when the server returned no currencies, so an empty response shows
                    // different wording than a search with no hits.
                    getErrorView(CurrenciesActivity.this).setText(R.string.currency_error_search_title);
                    if (data.getCurrencies().isEmpty()) {
                        getErrorTextView(CurrenciesActivity.this).setText(R.string.currency_error_search_title_empty);
                    }
                    showCurrencies(CurrenciesActivity.this, CurrencyKindItem.createItems(data.getCurrencies()));
                }
            });
        } else {
            // With currencies supplied, the loading state is never touched and no request is made;
            // the items are built and shown directly.
            tvErrorText.setText(R.string.currency_error_search_title);
            showResults(CurrencyKindItem.createItems(currencies));
        }
    }

    @Override
    public void onItemClick(ListItem item) {
        if (item instanceof CurrencyKindItem) {
            // The chosen bean is posted to the session cache wrapped in a CurrencyHolder rather
            // than returned as an activity result, so only listeners registered with that cache
            // receive it.
            BMobileApp.requireInstance().getSessionCache().post(new CurrencyHolder(
                    ((CurrencyKindItem) item).getBean()));
            finish();
        }
    }

    // Accessors used by the network callback
    public static void showEmptyResult(CurrenciesActivity activity) {
        activity.showError();
    }

    public static void showCurrencies(CurrenciesActivity activity, List<ListItem> items) {
        activity.showResults(items);
    }

    /**
     * This and getErrorTextView both return the same tvErrorText field.
     */
    public static TextView getErrorView(CurrenciesActivity activity){
        return activity.tvErrorText;
    }

    public static TextView getErrorTextView(CurrenciesActivity activity){
        return activity.tvErrorText;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CurrenciesActivity.class);
    }

    /**
     * Wraps the list with Parceler under the same key that loadData unwraps.
     */
    public static Intent createIntentWithCurrencies(Context context, List<CurrencyBean> currencies) {
        Intent intent = createIntent(context);
        intent.putExtra("bundleKey", Parcels.wrap(currencies));
        return intent;
    }
}
