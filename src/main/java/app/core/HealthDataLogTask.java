/*
 * When executed, sends one health-data log call to the analytics service. The call carries 5, the
 * stored event name and the payload wrapped in an ObjectWrapper, with two further slots sent as
 * wrapped nulls.
 */
package app.core;

import android.os.RemoteException;

public final class HealthDataLogTask extends BaseTask {

    public final AnalyticsInternals service;

    public final String eventName;

    public final Object payload;

    public HealthDataLogTask(
            AnalyticsInternals service,
            boolean ok,
            int level,
            String eventName,
            Object payload,
            Object extra1,
            Object extra2) {
        super(service, false);
        this.service = service;
        this.eventName = eventName;
        this.payload = payload;
    }

    @Override
    public final void execute() throws RemoteException {
        // Looks the remote service up from the stored instance on each execution; a
        // RemoteException from the call propagates out of execute.
        AnalyticsInternals.getService(service)
                .logHealthData(5, eventName, ObjectWrapper.wrap(payload),
                        ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
