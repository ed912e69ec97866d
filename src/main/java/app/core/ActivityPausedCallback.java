/*
 * Task that reports an activity pause to the analytics service found for the owner's sdk. It
 * passes the wrapped activity and the timestamp inherited from BaseTask.
 */
package app.core;

import android.app.Activity;
import android.os.RemoteException;

public final class ActivityPausedCallback extends BaseTask
{
  public final Activity activity;
  public final ServiceOwner owner;

  public ActivityPausedCallback(ServiceOwner serviceOwner, Activity serviceActivity)
  {
    super(serviceOwner.sdk, true);
    owner = serviceOwner;
    activity = serviceActivity;
  }

  @Override
  public final void execute()
    throws RemoteException
  {
    AnalyticsInternals.getService(owner.sdk).onActivityPaused(WrapperFactory.wrap(activity), timestamp);
  }
}
