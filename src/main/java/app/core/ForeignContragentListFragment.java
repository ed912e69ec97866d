/*
 * Shows foreign contractors in a searchable dictionary list, either for browsing or, in choose
 * mode, for picking one and returning it. newInstance packs the title, an optional preloaded
 * contractor list and the mode into the arguments, and onActivityCreated unpacks them into fields.
 * onUpdateDictionaryList fills the list from the preloaded data when it is given no event, and
 * otherwise from a network request. Filtering, click handling and adding all act on the
 * ForeignContragentItem entries built from the beans.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.fragments.settings.DictionariesFragment;
import by.st.bmobile.fragments.settings.EditContragentFragment;
import by.st.bmobile.items.payment.dictionary.ForeignContragentItem;
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean;
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import org.parceler.Parcels;

public class ForeignContragentListFragment extends DictionariesFragment {
    public static final String TAG = ForeignContragentListFragment.class.getName();

    private static final String EXTRA_TITLE = "title_key";
    private static final String EXTRA_CHOOSE = "choose_mode_key";
    private static final String EXTRA_CONTRACTOR_LIST = "e_contragent_list_bean";

    /**
     * Set from the arguments in onActivityCreated; newInstance stores it only when the bean and
     * its contractor list are both non-null.
     */
    public ForeignContractorListBean contractorList;
    public boolean chooseMode = false;

    /**
     * A titleRes of -1 means the default foreign-contragent title is used; see getTitleRes.
     */
    public static ForeignContragentListFragment newInstance(@StringRes int titleRes, ForeignContractorListBean eContractorListBean,
                                                            boolean chooseMode) {
        ForeignContragentListFragment fragment = new ForeignContragentListFragment();
        Bundle args = new Bundle();

        args.putInt(EXTRA_TITLE, titleRes);

        // A missing bean, or one whose contractor list is null, leaves this entry out of the
        // arguments.
        if (eContractorListBean != null && eContractorListBean.getContractors() != null) {
            args.putParcelable(EXTRA_CONTRACTOR_LIST, Parcels.wrap(eContractorListBean));
        }

        args.putBoolean(EXTRA_CHOOSE, chooseMode);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Passes -1 as the title so that getTitleRes falls back to the default.
     */
    public static ForeignContragentListFragment newInstanceFromBean(ForeignContractorListBean eContractorListBean, boolean chooseMode) {
        return newInstance(-1, eContractorListBean, chooseMode);
    }

    @Override
    public List<ListItem> filterDictionaries(List<ListItem> items, String input) {
        // Pattern.quote makes the search text literal, and CASE_INSENSITIVE ignores letter case.
        // For example, input "a.b" matches only the literal text "a.b" in any case, not "axb",
        // within the fields matchesAllFields checks.
        Pattern pattern = Pattern.compile(Pattern.quote(input), Pattern.CASE_INSENSITIVE);
        List<ListItem> filtered = new ArrayList<>(items.size());

        for (ListItem item : items) {
            // Each item is cast to ForeignContragentItem without a type check.
            ForeignContractorBean bean = ((ForeignContragentItem) item).getBean();
            if (bean.matchesAllFields(pattern)) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    @Override
    public int getTitleRes() {
        // An absent key and an explicit -1 both fall back to payment_contragent_foreign_title.
        return getArguments().getInt(EXTRA_TITLE, -1) != -1 ? getArguments().getInt(EXTRA_TITLE) : R.string.payment_contragent_foreign_title;
    }

    @Override
    public int getEmptyMessageRes() {
        return R.string.dictionary_contragents_empty_message_for_add;
    }

    @Override
    public int getNoResultsMessageRes() {
        return R.string.dictionary_contragents_search_empty_message;
    }

    @Override
    public void onDictionaryItemClick(ListItem item) {
        if (!(item instanceof ForeignContragentItem)) return;

        ForeignContractorBean eContractor = ((ForeignContragentItem) item).getBean();

        if (chooseMode) { //select eContragent and finish
            // The selection is delivered two ways, posted on the session cache for subscribers and
            // sent as a fragment result, before the hosting activity is closed.
            BMobileApp.requireInstance().getSessionCache().post(new ContractorSelectedEvent(eContractor));
            ActivityResultHelper.INSTANCE.sendFragmentResult(this, eContractor);
            if(getBaseActivity() != null) getBaseActivity().finish();
        } else if (getFragmentManager() != null){
            getBaseActivity();
        }
    }

    @Override
    public void onAddDictionary() {
        // Opens the editor in the same choose mode, and only when both a fragment manager and a
        // base activity are available.
        if(getFragmentManager() != null && getBaseActivity() != null) {
            FragmentNavigator.openFragment(getFragmentManager(), getBaseActivity().getDefaultRequestCode(),
                    EditContragentFragment.newInstance(null, chooseMode), EditContragentFragment.TAG);
        }
    }

    public final void addContractorItems(List<ForeignContractorBean> contractors) {
        // Converts the beans to list items and passes them to the superclass list update.
        updateList(ForeignContragentItem.createItems(contractors), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments are read before super.onActivityCreated, so chooseMode and contractorList
        // are already set when the superclass runs its own setup.
        if (getArguments() != null) {
            chooseMode = getArguments().getBoolean(EXTRA_CHOOSE, false);
            contractorList = Parcels.unwrap(getArguments().getParcelable(EXTRA_CONTRACTOR_LIST));
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    @RuntimeMethodAnnotation
    public void onUpdateDictionaryList(UpdateDictionaryListEvent dictionaryEvent) {
        // The preloaded list is used only when the event is null, so any non-null event forces a
        // network load. With no preloaded list and no base activity, the method does nothing.
        ForeignContractorListBean contractorList = this.contractorList;
        if (contractorList != null && dictionaryEvent == null) {
            addContractorItems(contractorList.getContractors());
        } else if (getBaseActivity() != null) {
            // Progress is shown before the request, and both callbacks hide it again.
            getBaseActivity().getPresenter().showProgress(true);

            BankRepository.loadForeignContractors(getContext(), new NetworkCallback<ForeignContractorListBean>() {
                @Override
                public void onSuccess(ForeignContractorListBean e) {
                    // Progress is hidden before the isAdded check, whenever the fragment is still
                    // attached to an activity.
                    if (getBaseActivity() != null) getBaseActivity().getPresenter().showProgress(false);

                    // isAdded keeps the list from being updated after the fragment has been
                    // detached while the request was running.
                    if (isAdded()) {
                        addContractorItems(e.getContractors());
                    }
                }

                @Override
                public void onError(MBNetworkException e) {
                    if (getBaseActivity() != null) getBaseActivity().getPresenter().showProgress(false);
                    if (isAdded()) {
                            // On failure the list is replaced by the error text, and the exception
                            // is then passed to showError.
                            tvErrorText.setText(getString(R.string.dictionary_contragents_error));
                            tvErrorText.setVisibility(View.VISIBLE);
                            recycler.setVisibility(View.GONE);
                        showError(e);
                    }
                }
            });
        }
    }
}
