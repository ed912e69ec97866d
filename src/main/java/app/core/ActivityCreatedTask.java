/*
 * Forwards an activity-created event to the analytics service found for the owner's client. The
 * activity is wrapped with ObjectWrapper and sent together with a trimmed copy of its saved state
 * and the task's timestamp.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class ActivityCreatedTask extends BaseTask {
    public final ServiceOwner owner;
    public final Bundle savedState;
    public final Activity activity;

    public ActivityCreatedTask(ServiceOwner owner, Bundle savedState, Activity activity) {
        // The task runs against the owner's client, which run later uses again to look up the
        // service.
        super(owner.client, true);
        this.owner = owner;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    public final void run() throws RemoteException {
        Bundle screenState;

        // Only the screen service entry of the saved state is passed on.
        if (this.savedState != null) {
            screenState = new Bundle();
            if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object value = this.savedState.get("com.google.app_measurement.screen_service");
                // If the key holds something other than a Bundle, the empty bundle is still sent
                // rather than null.
                if (value instanceof Bundle) {
                    screenState.putBundle("com.google.app_measurement.screen_service", (Bundle) value);
                }
            }
        } else {
            // A missing saved state is forwarded as null, not as an empty bundle.
            screenState = null;
        }

        AnalyticsInternals.getService(this.owner.client).onActivityCreated(ObjectWrapper.wrap(this.activity), screenState, this.timestamp);
    }
}
