/*
 * Shows the list of protection types, lets the user pick one and sends the choice to the server.
 * onUpdateDictionaryList first asks for the current value with "C_CheckType", then loads the
 * types, and populateItems marks the matching one checked below an info header. Tapping an item
 * makes it the only checked row. The save menu action calls onAddDictionary, which sends the
 * checked code and goes back on success. Each request turns the host presenter's loading indicator
 * on, and each of its callbacks turns it off.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import by.st.bmobile.beans.payment.dictionaries.item.ProtectionBean;
import by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean;
import by.st.bmobile.fragments.settings.DictionariesFragment;
import by.st.bmobile.items.common.OneLineItem;
import by.st.bmobile.items.settings.protection.ProtectionEditItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class ProtectionTypeFragment extends DictionariesFragment {
    public static final String FRAGMENT_TAG = ProtectionTypeFragment.class.getName();

    /**
     * The arguments bundle starts empty, so getTitleRes falls back to its default title unless
     * "title_key" is added later.
     */
    public static ProtectionTypeFragment newInstance() {
        ProtectionTypeFragment fragment = new ProtectionTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public List<ListItem> filterDictionaries(List<ListItem> preloadedList, String searchQuery) {
        // The pattern is compiled but not applied: every entry is kept.
        Pattern.compile(Pattern.quote(searchQuery), Pattern.CASE_INSENSITIVE);
        List<ListItem> entries = new ArrayList<>(preloadedList.size());
        Iterator iterator = preloadedList.iterator();

        // The outer loop returns on its first pass, so the result is a new list with every
        // preloaded item in the same order.
        while (true) {
            while (iterator.hasNext()) {
                ListItem item = (ListItem) iterator.next();
                entries.add(item);
            }

            return entries;
        }
    }

    @Override
    public int getTitleRes() {
        // A missing "title_key" makes getInt return -1, which selects payment_contragent_title.
        // This relies on getArguments() being non-null, which newInstance ensures.
        return this.getArguments().getInt("title_key", -1) != -1 ? this.getArguments().getInt("title_key") : R.string.payment_contragent_title;
    }

    @Override
    public void onDictionaryItemClick(ListItem data) {
        // Taps on other rows, such as the info header, are ignored.
        if (data instanceof ProtectionEditItem) {
            for (int i = 0; i < this.adapter.getItemCount(); ++i) {
                ListItem item = this.adapter.getItem(i);
                if (item instanceof ProtectionEditItem) {
                    ProtectionEditItem beanItem = (ProtectionEditItem) item;
                    // Each row is checked only when its code equals the tapped one, so exactly one
                    // row stays checked when codes are unique. Rows that share the tapped code
                    // would all be checked.
                    beanItem.setChecked(beanItem.getBean().getCode() == ((ProtectionEditItem) data).getBean().getCode());
                }
            }

            // A full refresh redraws every row whose checked state may have changed.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddDictionary() {
        // Falls back to code 1 when no item is checked.
        int code = 1;

        for (int i = 0; i < this.adapter.getItemCount(); ++i) {
            ListItem item = this.adapter.getItem(i);
            if (item instanceof ProtectionEditItem) {
                ProtectionEditItem beanItem = (ProtectionEditItem) item;
                if (beanItem.isChecked()) {
                    code = beanItem.getBean().getCode();
                    // The first checked row in adapter order supplies the code.
                    break;
                }
            }
        }

        // Loading stays on until one of the callbacks clears it, in the activity that was shown
        // when the request started.
        final BaseActivity host = getHostActivity();
        host.getPresenter().setLoading(true);
        {
            // The code is sent as its decimal string, for example 2 becomes "2".
            RequestLauncher.enqueueRequestWithPair(this.getContext(), "C_CheckType", String.valueOf(code), new NetworkCallback<AccountBean>() {
                @Override
                public void onSuccess(AccountBean data) {
                    host.getPresenter().setLoading(false);
                    // Going back only while attached avoids calling into a detached fragment's
                    // activity.
                    if (ProtectionTypeFragment.this.isAdded()) {
                        ProtectionTypeFragment.this.getActivity().onBackPressed();
                    }
                }

                @Override
                public void onError(MBNetworkException ex) {
                    host.getPresenter().setLoading(false);
                    ProtectionTypeFragment.this.showError(ex);
                }
            });
        }

    }

    /**
     * Builds the header row, then one row per bean, checked when its code equals
     * authorizationCodeValue. For example, codes 1, 2, 3 with value 2 give: header, unchecked,
     * checked, unchecked.
     */
    public final void populateItems(List<ProtectionBean> protectionBeans, int authorizationCodeValue) {
        List<ListItem> items = new ArrayList<>();
        items.add(new OneLineItem(this.getString(R.string.dictionary_protection_info)));
        Iterator iterator = protectionBeans.iterator();

        while (iterator.hasNext()) {
            ProtectionBean bean = (ProtectionBean) iterator.next();
            items.add(new ProtectionEditItem(bean, bean.getCode() == authorizationCodeValue));
        }

        this.updateList(items, true);
    }

    @Override
    public int getEmptyMessageRes() {
        return R.string.dictionary_protection_list_empty_message;
    }

    @Override
    public int getNoResultsMessageRes() {
        // Uses the same message for an empty list and for a search with no matches.
        return R.string.dictionary_protection_list_empty_message;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setupToolbar(R.drawable.ic_arrow_back, this.getString(R.string.dictionary_protection_title), true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.dictionary_protection_type, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The save item returns false after starting the save. Every other id is passed to the
            // superclass.
            case R.id.da_action_save:
                this.onAddDictionary();
                result = false;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    @RuntimeMethodAnnotation
    public void onUpdateDictionaryList(final UpdateDictionaryListEvent event) {
        final BaseActivity host = getHostActivity();
        host.getPresenter().setLoading(true);
        {
            // The type list is loaded only inside this success callback, so the current value is
            // known before rows are built. Loading stays on across both requests.
            RequestLauncher.enqueueRequest(this.getContext(), "C_CheckType", new NetworkCallback<AttrResultBean>() {
                @Override
                public void onSuccess(final AttrResultBean attrResult) {
                    Log.w("TAG", "STRING: " + attrResult);
                    // Errors from this second request leave the screen in the same state as errors
                    // from the first.
                    BankRepository.loadProtectionTypes(ProtectionTypeFragment.this.getContext(), new NetworkCallback<ProtectionListBean>() {
                        @Override
                        public void onError(MBNetworkException ex) {
                            host.getPresenter().setLoading(false);
                            if (ProtectionTypeFragment.this.isAdded()) {
                                ProtectionTypeFragment.this.showEmptyState();
                                ProtectionTypeFragment.this.setMenuVisibility(false);
                                ProtectionTypeFragment.this.showError(ex);
                            }

                        }

                        @Override
                        public void onSuccess(ProtectionListBean data) {
                            host.getPresenter().setLoading(false);
                            if (ProtectionTypeFragment.this.isAdded()) {
                                // When no types come back, the empty state is shown and the menu
                                // is hidden, so save cannot be chosen.
                                if (data.getItems().size() > 0) {
                                    // A value of "3" gives 3. A null result, an empty value or "0"
                                    // gives the default 1. A non-numeric value makes
                                    // Integer.parseInt throw.
                                    int code = attrResult != null && !TextUtils.isEmpty(attrResult.getValue()) && Integer.parseInt(attrResult.getValue()) != 0 ? Integer.parseInt(attrResult.getValue()) : 1;
                                    ProtectionTypeFragment.this.populateItems(data.getItems(), code);
                                } else {
                                    ProtectionTypeFragment.this.showEmptyState();
                                    ProtectionTypeFragment.this.setMenuVisibility(false);
                                }

                            }
                        }
                    });
                }

                @Override
                public void onError(MBNetworkException ex) {
                    host.getPresenter().setLoading(false);
                    if (ProtectionTypeFragment.this.isAdded()) {
                        // On failure of the first request no types are loaded, so the empty state
                        // is shown and save is hidden.
                        ProtectionTypeFragment.this.showEmptyState();
                        ProtectionTypeFragment.this.setMenuVisibility(false);
                        ProtectionTypeFragment.this.showError(ex);
                    }

                }
            });
        }
    }
}
