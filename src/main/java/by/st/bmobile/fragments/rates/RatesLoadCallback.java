/*
 * Handles the response for the next day's rates. A non-empty result becomes the fragment's
 * comparison rates and counts as a finished load. An empty result starts one more request, for the
 * day before today, through RatesRetryCallback. A network error shows the load error text and
 * hides progress.
 */
package by.st.bmobile.fragments.rates;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.ExchangeRate;
import app.core.ResultCallback4;
import app.core.StatementLoader;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RatesLoadCallback implements ResultCallback4<ExchangeRate> {
    public final RatesFragment fragment;
    public final Date date;
    /**
     * The same Calendar the fragment moved to the next day; it is shifted in place, not copied.
     */
    public final Calendar calendar;

    public RatesLoadCallback(RatesFragment fragment, Date date, Calendar calendar) {
        this.fragment = fragment;
        this.date = date;
        this.calendar = calendar;
    }

    @Override public void onSuccess(List<ExchangeRate> data) {
        // The fragment may outlive its view, so a late response is dropped.
        if (fragment.getView() == null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            fragment.setPreviousRates(data, date);
            fragment.loadStep++;
            fragment.showRates();
        } else {
            // No rates for the next day: load the day before today instead
            calendar.add(Calendar.DAY_OF_MONTH, -2);
            StatementLoader.loadStatements(fragment.getActivity(), calendar.getTime(), new RatesRetryCallback(this));
        }
    }

    @Override public void onError(MBNetworkException error) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.showLoadError(R.string.enter_rates_load_error);

        fragment.getBaseActivity().getPresenter().setProgressVisible(false);
    }
}
