/*
 * Handles the fallback request for the day before today. On data, today's rates move into the
 * comparison slot dated with the current time. The fetched rates become the current ones, dated
 * from the shared calendar, and loadStep advances. An empty result or an error shows the load
 * error and hides progress.
 */
package by.st.bmobile.fragments.rates;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.ExchangeRate;
import app.core.ResultCallback4;

import java.util.Calendar;
import java.util.List;

public class RatesRetryCallback implements ResultCallback4<ExchangeRate> {

    public final RatesLoadCallback loadCallback;

    public RatesRetryCallback(RatesLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override public void onSuccess(List<ExchangeRate> data) {
        if (loadCallback.fragment.getView() == null) {
            return;
        }
        if (data != null && !data.isEmpty()) {
            // Must run before setLoadedRates, which overwrites the loadedRates list being moved
            // here.
            loadCallback.fragment.setPreviousRates(loadCallback.fragment.loadedRates, Calendar.getInstance().getTime());
            // The clone keeps the stored date fixed even if the shared calendar is shifted later.
            loadCallback.fragment.setLoadedRates(data, ((Calendar) loadCallback.calendar.clone()).getTime());
            loadCallback.fragment.loadStep++;
            loadCallback.fragment.showRates();
        } else {
            loadCallback.fragment.showLoadError(R.string.enter_rates_load_error);
            loadCallback.fragment.getBaseActivity().getPresenter().setProgressVisible(false);
        }
    }

    @Override public void onError(MBNetworkException error) {
        if (loadCallback.fragment.getView() == null) {
            return;
        }
        loadCallback.fragment.showLoadError(R.string.enter_rates_load_error);
        loadCallback.fragment.getBaseActivity().getPresenter().setProgressVisible(false);
    }
}
