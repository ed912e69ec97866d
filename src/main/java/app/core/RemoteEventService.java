/*
 * Binder interface that reports a version and sends an event bundle with an app id, a source and a
 * timestamp; both calls may throw RemoteException.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventService extends IInterface {

    int getVersion() throws RemoteException;

    void sendEvent(String appId, String source, Bundle event, long timestamp) throws RemoteException;
}
