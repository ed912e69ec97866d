/*
 * Binder client helper: createRequestParcel starts a request, and transactRemote sends it and
 * returns the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {
  public final String descriptor;
  public final IBinder binder;

  public RemoteBinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  public final Parcel createRequestParcel() {
    Parcel request = Parcel.obtain();
    // The interface token is written first so that the receiving side can check the descriptor
    // before it reads any arguments.
    request.writeInterfaceToken(descriptor);
    return request;
  }

  /**
   * The request is always recycled. On a RuntimeException, including one rebuilt by readException
   * from the remote side, the reply is recycled before the exception is rethrown; otherwise the
   * caller owns the reply and must recycle it.
   */
  public final Parcel transactRemote(int code, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();

    try {
      binder.transact(code, request, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }

    return reply;
  }
}
