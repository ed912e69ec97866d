/*
 * Remote task that asks the analytics service for the app ID and delivers it through the shared
 * result holder.
 */
package app.core;

import android.os.RemoteException;

public final class AppIdFetchTask extends BaseTask {
    public final AnalyticsInternals holder;
    public final BundleResultHolder completer;

    public AppIdFetchTask(AnalyticsInternals holder, BundleResultHolder completer) {
        super(holder, true);
        this.holder = holder;
        this.completer = completer;
    }

    @Override
    public final void onFailure() {
        // A failed call still completes the holder, with a null string.
        this.completer.setStringResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsInternals.getService(this.holder).getGmpAppId(this.completer);
    }
}
