/*
 * Client-side Binder proxy for the interface named by the descriptor passed to the base class.
 * Each call fills a request parcel and transacts by code: code 2 reads back an int version, and
 * code 1 sends an event's origin, name, bundle and timestamp with no reply read.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteEventHandlerProxy extends RemoteProxy2 implements RemoteEventService {
    public RemoteEventHandlerProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public int getVersion() throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        parcel = transactForReply(2, parcel);
        int readInt = parcel.readInt();
        // The reply is recycled only after its int has been read.
        parcel.recycle();
        return readInt;
    }

    @Override
    public void sendEvent(String origin, String name, Bundle params, long timestamp) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        // Write order must match the order the remote side reads the fields.
        parcel.writeString(origin);
        parcel.writeString(name);
        ParcelUtils.writeBundle(parcel, params);
        parcel.writeLong(timestamp);
        transactVoid(1, parcel);
    }
}
