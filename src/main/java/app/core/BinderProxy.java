/*
 * Wraps an IBinder together with its interface descriptor so that the binder can be returned
 * wherever an IInterface is expected.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public class BinderProxy implements IInterface {
  public final String descriptor;
  public final IBinder binder;

  public BinderProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }
}
