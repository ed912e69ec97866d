package app.core;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * Binder interface with a single call that asks for a remote service.
 */
public interface IGmsServiceBroker extends IInterface {
    /**
     * Requests a connection to a remote service.
     *
     * @param callback The callback for the request.
     * @param config The service request.
     */
    void getService(ServiceCallbacks callback, GetServiceRequest config) throws RemoteException;
}
