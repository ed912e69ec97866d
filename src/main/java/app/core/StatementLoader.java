package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

import java.util.Date;
import java.util.List;

/**
 * Enqueues an exchange-rate request for a date and forwards its result list or network error to
 * the given callback.
 */
public class StatementLoader {
    public static void loadStatements(Context context, Date date, final ResultCallback4<ExchangeRate> callback) {
        if (context != null) {
            // With a null context nothing is sent and the callback is never called.
            BMobileApp.requireInstance().getDependencies().enqueue(new ExchangeRateRequest(context, date) {
                @Override
                public void onSuccess(@NonNull List<ExchangeRate> list) {
                    callback.onSuccess(list);
                }

                @Override
                public void onError(MBNetworkException mBNetworkException) {
                    callback.onError(mBNetworkException);
                }
            });
        }
    }
}
