/*
 * A Binder interface whose one call hands a RemoteCallback across and may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteListener extends IInterface {
    void notifyResult(RemoteCallback callback) throws RemoteException;
}
