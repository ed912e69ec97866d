/*
 * A task that, when run, tells the analytics service obtained from the owner's internals that the
 * given activity resumed, passing the wrapped activity and the inherited timestamp.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityResumedCallback extends BaseTask {
  public final ServiceOwner owner;
  public final Activity activity;

  public ActivityResumedCallback(ServiceOwner owner, Activity activity) {
    super(owner.internals, true);
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public final void notifyResumed() throws RemoteException {
    AnalyticsInternals.getService(owner.internals).onActivityResumed(ObjectWrapper.wrap(activity), timestamp);
  }
}
