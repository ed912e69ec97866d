/*
 * Builds an anonymous banner-list request whose success and error results go straight to the
 * caller's callback, then either runs it through the app's dependencies or answers at once with
 * its default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

import quavavel.MBUser;

/**
 * Loads the banners of a channel and status through banners/getBannerList. A demo user gets the
 * request's demo answer without a request.
 */
public final class BannerLoader {

    private BannerLoader() {
    }

    public static void load(Context context, int channelType, int status, final NetworkCallback<BannerHolder> callback) {
        // With no context the callback is never called, neither with a success nor with an error.
        if (context == null) {
            return;
        }
        BannerListRequest request = new BannerListRequest(context, channelType, status) {
            @Override
            public void onSuccess(@NonNull BannerHolder result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };
        // A null user counts as not demo, so the request is still sent.
        MBUser user = BMobileApp.getInstance().getUser();
        if (user != null && user.getIsDemo()) {
            callback.onSuccess(request.getDefaultResult());
        } else {
            BMobileApp.getInstance().getDependencies().execute(request);
        }
    }
}
