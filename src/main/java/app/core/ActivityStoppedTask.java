/*
 * Task that, when run, tells the analytics service for the owner's client that an activity
 * stopped, passing the wrapped activity and the timestamp held by the base task.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityStoppedTask extends BaseTask {
    public final Activity activity;
    public final ServiceOwner owner;

    public ActivityStoppedTask(ServiceOwner serviceOwner, Activity activity) {
        super(serviceOwner.client, true);
        this.owner = serviceOwner;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        AnalyticsInternals.getService(this.owner.client).onActivityStopped(WrapperFactory.wrap(this.activity), this.timestamp);
    }
}
