/*
 * Load wraps the callback in a NewsListRequest that forwards success and error. It then either
 * answers from the demo asset at once or hands the request to the app's executor.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

import quavavel.MBUser;

/**
 * Loads the bank's news list. A demo user gets the demo list without a request.
 */
public final class NewsLoader {

    private NewsLoader() {
    }

    public static void load(Context context, final LoadCallback<NewsHolder> callback) {
        // Without a context or a callback nothing happens, and the callback is never called.
        if (context == null || callback == null) {
            return;
        }
        NewsListRequest request = new NewsListRequest(context) {
            @Override
            public void onSuccess(@NonNull NewsHolder result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };
        MBUser user = BMobileApp.getInstance().getUser();
        if (user != null && user.getIsDemo()) {
            // For a demo user the answer arrives synchronously, before load returns, and the
            // callback's cancelled flag is not checked here.
            callback.onSuccess(request.getDefaultResult());
        } else {
            BMobileApp.getInstance().getDependencies().execute(request);
        }
    }
}
