package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy that sends binder transactions to a remote interface.
 *
 */
public class RemoteProxy implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  /**
   * Create a new instance.
   *
   * @param binder The binder implementation (local or remote).
   * @param descriptor The descriptor string to use for parcels written by this instance.
   */
  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /**
   * Each request begins with the interface token. The caller writes its arguments after the token,
   * then passes the parcel to transact.
   */
  public final Parcel createRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  /**
   * Takes ownership of data: both parcels are recycled even when the call throws, so data must not
   * be used afterwards. Flag 0 makes the call wait for the reply.
   */
  public final void transact(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();

    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }
}
