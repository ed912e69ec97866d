/*
 * Base binder that registers itself under a descriptor. It checks the interface token on user
 * transaction codes and then routes them to onTransactInternal.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {

	public InterfaceBinder(String descriptor) {
		// Attaching the interface lets queryLocalInterface return this object to callers in the
		// same process.
		attachInterface(this, descriptor);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel p1, Parcel p2, int flags)
			throws RemoteException {
		boolean result;
		// Codes above 0x00FFFFFF go to Binder's default handling. Lower codes must carry the
		// matching descriptor, otherwise enforceInterface throws SecurityException.
		if (code > 0x00FFFFFF) {
			result = super.onTransact(code, p1, p2, flags);
		} else {
			p1.enforceInterface(getInterfaceDescriptor());
			result = false;
		}
		if (result) {
			return true;
		}
		return onTransactInternal(code, p1, p2, flags);
	}

	public boolean onTransactInternal(int code, Parcel p1, Parcel p2, int flags)
			throws RemoteException {
		throw null;
	}

}
