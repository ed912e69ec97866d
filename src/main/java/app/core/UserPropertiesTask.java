/*
 * A task that asks the analytics service for user properties matching a user name and key,
 * optionally including hidden ones, and hands it a BundleResultHolder. execute makes the remote
 * call. onFailure stores null in the holder, so the holder still receives a result.
 */
package app.core;

import android.os.RemoteException;

public final class UserPropertiesTask extends BaseTask {
    public final AnalyticsInternals analytics;
    public final String userName;
    public final String propertyKey;
    public final boolean includeHidden;
    public final BundleResultHolder resultHolder;

    public UserPropertiesTask(AnalyticsInternals analytics, String userName, String propertyKey, boolean includeHidden, BundleResultHolder resultHolder) {
        super(analytics, true);
        this.analytics = analytics;
        this.userName = userName;
        this.propertyKey = propertyKey;
        this.includeHidden = includeHidden;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void execute() throws RemoteException {
        // getService is static and is given the analytics object; a RemoteException from the call
        // propagates out of execute.
        AnalyticsInternals.getService(analytics).getUserProperties(userName, propertyKey, includeHidden, resultHolder);
    }

    @Override
    public final void onFailure() {
        resultHolder.setResult(null);
    }
}
