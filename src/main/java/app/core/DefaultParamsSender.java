/*
 * Runnable that sends a bundle of default event parameters to the event service's callback. When
 * no callback is available, or the remote call throws RemoteException, it logs an error instead.
 * It keeps the service, the zzp value and the bundle captured at construction and does all its
 * work in run.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class DefaultParamsSender implements Runnable {

    public final EventService service;
    public final zzp params;
    public final Bundle defaultParams;

    /**
     * Constructor {@code DefaultParamsSender}.
     *
     * @param service the event service
     * @param params  the event params
     * @param defaultParams the default event params
     */
    public DefaultParamsSender(EventService service, zzp params, Bundle defaultParams) {
        this.service = service;
        this.params = params;
        this.defaultParams = defaultParams;
    }

    @Override
    public void run() {
        // The callback is fetched when run executes, not at construction, so it reflects the
        // service's state at that moment.
        ServiceCallback service = EventService.getCallback(this.service);
        if (service == null) {
            this.service.host.getLogger().error().log("Failed to send default event parameters to service");

        } else {
            try {
                Checks.checkNotNull(params);
                service.sendDefaultEventParameters(defaultParams, params);

            } catch (RemoteException exc) {
                // A RemoteException is logged together with the exception and is not rethrown, so
                // run ends normally.
                this.service.host.getLogger().error().logWithValue("Failed to send default event parameters to service", exc);
            }
        }
    }
}
