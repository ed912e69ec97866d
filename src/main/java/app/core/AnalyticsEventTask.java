/*
 * Asks the analytics service for a new event id and delivers it through a result holder. cancel
 * instead resolves that same holder with null, so the holder gets a null result in place of an id.
 */
package app.core;

import android.os.RemoteException;

public final class AnalyticsEventTask extends BaseTask {

    public final AnalyticsInternals service;
    public final BundleResultHolder listener;

    public AnalyticsEventTask(AnalyticsInternals analyticsInternals, BundleResultHolder bundleResultHolder) {
        super(analyticsInternals, true);
        this.service = analyticsInternals;
        this.listener = bundleResultHolder;
    }

    @Override // app.core.BaseTask
    public final void execute() throws RemoteException {
        AnalyticsInternals.getService(this.service).generateEventId(this.listener);
    }

    @Override // app.core.BaseTask
    public final void cancel() {
        this.listener.setResult(null);
    }
}
