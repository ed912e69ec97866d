/*
 * Binder interface with two remote calls, each taking a wrapped context, a string, an int and a
 * wrapped object, and returning a wrapped object.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    WrappedObject sendRequest(WrappedObject context, String requestId, int extensionVersion, WrappedObject entry) throws RemoteException;

    WrappedObject sendResponse(WrappedObject context, String responseOwner, int statusCode, WrappedObject positive) throws RemoteException;
}
