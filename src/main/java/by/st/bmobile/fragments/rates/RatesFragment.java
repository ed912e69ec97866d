/*
 * Loads exchange rates for two days, shows them as a list, and lets the user reorder or hide
 * currencies through a settings screen. On first creation it starts two StatementLoader requests.
 * Today's rates go into loadedRates through an inline callback. The next day's rates go into
 * previousRates through RatesLoadCallback, or through RatesRetryCallback when that day is empty.
 * Each successful load increments loadStep, and the list is built only when loadStep reaches 2.
 * The settings button posts the current beans on the app cache bus, and settingsAcceptedClick
 * takes the edited list, saves it in PushPreferences and pops the settings screen.
 */
package by.st.bmobile.fragments.rates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.beans.RateSavingBean;
import by.st.bmobile.beans.RateShowingBean;
import by.st.bmobile.enumes.NbrbRates;
import by.st.bmobile.items.rates.RatesContentItem;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.BaseFragment;
import app.core.ExchangeRate;
import app.core.ItemAdapter;
import app.core.AssetReader;
import app.core.ListItem;
import app.core.PushPreferences;
import app.core.RateListHolder;
import app.core.RateShowingHolder;
import app.core.ResultCallback4;
import app.core.RuntimeMethodAnnotation;
import app.core.StatementLoader;
import app.core.ToolbarAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class RatesFragment extends BaseFragment {
    public static final String TAG = RatesFragment.class.getName();

    @BindView(R.id.fart_recycler) public RecyclerView ratesRecycler;
    @BindView(R.id.fart_error_text) public TextView errorText;

    /**
     * Built once both loads succeed and kept while the fragment instance lives, so a recreated
     * view reattaches it without new requests.
     */
    public ItemAdapter ratesAdapter;

    /**
     * Rates of the day shown as current; after a retry this holds the rates for the day before
     * today.
     */
    public List<ExchangeRate> loadedRates;
    /**
     * Comparison rates: the next day's, or today's when the next day is empty and the retry swaps
     * the lists.
     */
    public List<ExchangeRate> previousRates;

    /**
     * Display beans built from loadedRates; filled only while empty, so later rebuilds reuse the
     * same beans and their order.
     */
    public List<RateShowingBean> showingRates;

    public Date loadedDate;
    public Date previousDate;

    /**
     * Counts finished successful loads; showRates acts only at 2, and onActivityCreated resets it
     * to 0.
     */
    public int loadStep;

    /**
     * Prevents registering this fragment on the app cache bus twice; cleared in onDestroy after
     * unregistering.
     */
    public boolean busRegistered;
    /**
     * Set by settingsAcceptedClick so the next onActivityCreated rebuilds the adapter instead of
     * reusing the old one.
     */
    public boolean settingsChanged;

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_rates, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showingRates = new ArrayList<>();
        settingsChanged = false;
        if (!busRegistered) {
            BMobileApp.requireInstance().getAppCache().register(this);
            busRegistered = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();

        loadStep = 0;
        ratesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A null adapter means rates were never shown, so both requests start; otherwise the
        // existing adapter is reattached without a network call.
        if (ratesAdapter == null) {
            getBaseActivity().getPresenter().setProgressVisible(true);

            final Calendar calendar = Calendar.getInstance();
            // The clone fixes today's date before the same Calendar is moved forward below and
            // later shifted again by RatesLoadCallback.
            final Date calendarDate = ((Calendar) calendar.clone()).getTime();
            StatementLoader.loadStatements(getActivity(), calendar.getTime(), new ResultCallback4<ExchangeRate>() {
                @Override public void onSuccess(List<ExchangeRate> data) {
                    // The response can arrive after the view is destroyed, when the bound views
                    // are already cleared.
                    if (getView() == null) {
                        return;
                    }
                    // A null or empty list ends the flow with an error, and loadStep stays below
                    // 2, so showRates never builds the list.
                    if (data != null && !data.isEmpty()) {
                        setLoadedRates(data, calendarDate);
                        loadStep++;
                        showRates();
                    } else {
                        showLoadError(R.string.enter_rates_load_error);
                        getBaseActivity().getPresenter().setProgressVisible(false);
                    }
                }

                @Override public void onError(MBNetworkException error) {
                    if (getView() == null) {
                        return;
                    }
                    showLoadError(R.string.enter_rates_load_error);
                    getBaseActivity().getPresenter().setProgressVisible(false);
                }
            });

            // Moves the shared calendar to the next day, for example from the 10th to the 11th;
            // RatesLoadCallback later subtracts two days to reach the 9th.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            final Date cDate = ((Calendar) calendar.clone()).getTime();

            StatementLoader.loadStatements(getActivity(), calendar.getTime(), new RatesLoadCallback(this, cDate, calendar));
        } else {
            if (settingsChanged) {
                // Rebuilds items from the existing showingRates after returning from the settings
                // screen.
                final List<ListItem> rates = buildRateItems();

                // A result of exactly one item counts as nothing to show and is replaced by the
                // search error text.
                if (rates.size() == 1) {
                    ratesRecycler.setVisibility(View.GONE);
                    errorText.setText(getString(R.string.currencies_error_search_title));
                    errorText.setVisibility(View.VISIBLE);
                } else {
                    ratesAdapter = new ItemAdapter(getActivity(), rates);
                }
            }

            ratesRecycler.setAdapter(ratesAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        // setupToolbar adds this action each time the view is created, so it is removed here to
        // keep it from piling up.
        getBaseActivity().removeToolbarAction(settingsMenuItem);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (busRegistered) {
            BMobileApp.requireInstance().getAppCache().unregister(this);
            busRegistered = false;
        }
        super.onDestroy();
    }

    public void showLoadError(@StringRes int error) {
        showError(getString(error));
    }

    /**
     * Swaps the list for the message and also hides the activity's loading indicator.
     */
    public void showError(String error) {
        ratesRecycler.setVisibility(View.GONE);
        errorText.setText(error);
        errorText.setVisibility(View.VISIBLE);
        getBaseActivity().hideLoading();
    }

    public final void showRates() {
        // Shown only once both rate requests have completed
        if (loadStep == 2) {
            final List<ListItem> rates = buildRateItems();

            if (rates.size() == 1) {
                ratesRecycler.setVisibility(View.GONE);
                errorText.setText(getString(R.string.currencies_error_search_title));
                errorText.setVisibility(View.VISIBLE);
            } else {
                ratesRecycler.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                ratesAdapter = new ItemAdapter(getActivity(), rates);

                ratesRecycler.setAdapter(ratesAdapter);
            }

            // Progress is hidden on both branches, but only after both loads have succeeded.
            getBaseActivity().getPresenter().setProgressVisible(false);
        }
    }

    /**
     * Sorts showingRates in place by the beans' own ordering, then builds the items with both
     * dates.
     */
    public final List<ListItem> buildRateItems() {
        fillShowingRates();
        Collections.sort(showingRates);
        return RatesContentItem.buildItems(showingRates, loadedDate, previousDate);
    }

    /**
     * Builds one bean per loaded rate, paired with the comparison rate of the same currency code,
     * and applies the saved position and active flag. It runs only when showingRates is empty, so
     * repeated calls do not duplicate beans.
     */
    public final void fillShowingRates() {
        if (showingRates.isEmpty()) {
            final String savedRates = PushPreferences.getRatesSettings(getActivity(), null);
            // When the deserialized list is null or empty, each bean keeps the defaults from
            // generateFromRateBean.
            final List<RateSavingBean> savingBeans = (List<RateSavingBean>) AssetReader.deserialize(savedRates);

            for (ExchangeRate rate : loadedRates) {
                final ExchangeRate prevRate = findPreviousRate(rate.currencyCode);

                RateShowingBean showingBean = RateShowingBean.generateFromRateBean(rate, prevRate);

                if (savingBeans != null && !savingBeans.isEmpty()) {
                    applySavedSettings(savingBeans, showingBean);
                }

                showingRates.add(showingBean);
            }
        }
    }

    /**
     * Copies the position and active flag from every saved entry with the same ISO code; if
     * several match, the last one wins.
     */
    public final void applySavedSettings(List<RateSavingBean> savingBeans, RateShowingBean showingBean) {
        for (RateSavingBean saving : savingBeans) {
            if (saving.getIsoCode() == showingBean.getIso().getCode()) {
                showingBean.setPosition(saving.getPosition());
                showingBean.setActive(saving.isActive());
            }
        }
    }

    /**
     * Linear search that returns the first rate with the code, or null when there are no
     * comparison rates or no match.
     */
    @Nullable public final ExchangeRate findPreviousRate(int isoCode) {
        if (previousRates == null || previousRates.isEmpty()) {
            return null;
        }
        for (ExchangeRate rate : previousRates) {
            if (rate.currencyCode == isoCode) {
                return rate;
            }
        }
        return null;
    }

    public final void setupToolbar() {
        // Only the exact EnterBankActivity class gets its own toolbar setup; every other host uses
        // the base activity toolbar. It throws if the fragment is detached.
        if (Objects.requireNonNull(getActivity()).getClass() == EnterBankActivity.class) {
            ((EnterBankActivity) getActivity()).configureToolbar(true, false, getString(R.string.enter_rates_title));
            ((EnterBankActivity) getActivity()).addToolbarAction(settingsMenuItem);
        } else {
            getBaseActivity().initToolbar(R.drawable.ic_arrow_back, getString(R.string.enter_rates_title), true);
            getBaseActivity().addToolbarAction(settingsMenuItem);
        }
    }

    /**
     * Posts the live showingRates list, wrapped in a RateShowingHolder, on the app cache bus.
     */
    public ToolbarAction settingsMenuItem = new ToolbarAction(R.drawable.ic_ac_settings, new View.OnClickListener() {
        @Override public void onClick(View v) {
            BMobileApp.requireInstance().getAppCache().post(new RateShowingHolder(showingRates));
        }
    });

    public final void setLoadedRates(List<ExchangeRate> loadedRates, Date loadedDate) {
        this.loadedRates = loadedRates;
        this.loadedDate = loadedDate;
    }

    public final void setPreviousRates(List<ExchangeRate> previousRates, Date previousDate) {
        this.previousRates = previousRates;
        this.previousDate = previousDate;
    }

    public static RatesFragment newInstance() {
        return new RatesFragment();
    }

    /**
     * Converts the edited beans to saved entries, stores them serialized, then leaves the settings
     * screen; settingsChanged makes the returning view rebuild its adapter.
     */
    @RuntimeMethodAnnotation
    public void settingsAcceptedClick(RateListHolder ratesHolder) {
        getBaseActivity().getPresenter().setProgressVisible(true);
        settingsChanged = true;

        final List<RateSavingBean> array = RateSavingBean.fromShowingItems(ratesHolder.getRates());
        PushPreferences.saveRatesSettings(getContext(), AssetReader.serialize(array));

        getBaseActivity().getPresenter().setProgressVisible(false);
        getFragmentManager().popBackStack();
    }
}
