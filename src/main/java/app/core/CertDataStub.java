/*
 * Server-side binder stub for the ICertData interface. handleTransaction sends each incoming
 * transaction code to one of the abstract certificate getters and writes its result to the reply
 * parcel. asInterface turns a raw binder into a CertData for callers.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends BinderStubBase implements CertData {
  public CertDataStub() {
    super("com.google.android.gms.common.internal.ICertData");
  }

  /**
   * Returns null for a null binder, the local object when the binder is in this process and
   * implements CertData, and otherwise a CertDataProxy.
   */
  public static CertData asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
    if (queryLocalInterface instanceof CertData) {
      return (CertData) queryLocalInterface;
    }
    return new CertDataProxy(iBinder);
  }

  @Override
  public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      RemoteObjectWrapper wrapper = getCertificateWrapper();
      // The no-exception header must be written before the payload because the caller reads the
      // header first.
      reply.writeNoException();
      ParcelHelper.writeInterface(reply, wrapper);

    }
    else if (code != 2) {
      // Any code other than 1 or 2 returns false, so the transaction is reported as unhandled.
      return false;
    } else {
      int certificateCode = getCertificateCode();
      reply.writeNoException();
      reply.writeInt(certificateCode);
    }
    return true;
  }
}
