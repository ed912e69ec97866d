/*
 * Binder interface with a single call that delivers a q30 result and may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface for result listeners
 */
public interface IResultListener extends IInterface {
    void notifyResult(q30 result) throws RemoteException;
}
