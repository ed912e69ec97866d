/*
 * Binder proxy helper that writes the descriptor as the interface token on each request parcel and
 * sends transactions with flags 0, which makes them ordinary two-way calls.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy2 implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        // Callers write their arguments after this token, so obtainRequestParcel must be the first
        // step of each call.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public final void transactVoid(int index, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(index, data, reply, 0);
            // readException rethrows any exception that the remote side wrote into the reply.
            reply.readException();
        } finally {
            // Both parcels are recycled even on failure, so callers must not touch the data parcel
            // after this call.
            data.recycle();
            reply.recycle();
        }
    }

    public final Parcel transactForReply(int index, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(index, data, reply, 0);
            reply.readException();
            // The reply is handed to the caller, who must recycle it; it is recycled here only
            // when an exception is thrown.
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is recycled on every path, whether the call succeeds or fails.
            data.recycle();
        }
    }

    public RemoteProxy2(IBinder impl, String descriptor) {
        this.binder = impl;
        this.descriptor = descriptor;
    }

    /**
     * Obtains the remote binder object, e.g. in order to directly transmit parcels.
     *
     * @return A remote binder object.
     */
    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
