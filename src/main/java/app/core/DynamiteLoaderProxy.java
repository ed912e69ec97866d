/*
 * Client-side binder proxy for the IDynamiteLoader interface. Each method writes its arguments
 * into a fresh request parcel in a fixed order: the wrapper, then the module name, then a flag or
 * a version. It sends the parcel with its own transaction code, reads a single value from the
 * reply and recycles the reply parcel.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends BinderProxyBase implements DynamiteLoader {

	public DynamiteLoaderProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
	}

	@Override
	public final int getModuleVersion(RemoteObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException {
		Parcel createRequestParcel = createRequestParcel();
		// The write order must match what the remote side reads, or every later field would be
		// misaligned.
		ParcelHelper.writeInterface(createRequestParcel, wrapper);
		createRequestParcel.writeString(moduleName);
		ParcelHelper.writeBoolean(createRequestParcel, flag);
		// Transaction code 3 selects this call; the codes must stay the same on both sides of the
		// interface.
		Parcel transactRemote = transactRemote(3, createRequestParcel);
		int readInt = transactRemote.readInt();
		// The reply is recycled only after the int has been read from it.
		transactRemote.recycle();
		return readInt;
	}

	@Override
	public final RemoteObjectWrapper createModuleContext(RemoteObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
		Parcel createRequestParcel = createRequestParcel();
		ParcelHelper.writeInterface(createRequestParcel, wrapper);
		createRequestParcel.writeString(moduleName);
		createRequestParcel.writeInt(version);
		Parcel transactRemote = transactRemote(4, createRequestParcel);
		// The strong binder is read and converted while the reply is still valid, and only then is
		// the reply recycled.
		RemoteObjectWrapper result = RemoteObjectWrapper.Stub.asInterface(transactRemote.readStrongBinder());
		transactRemote.recycle();
		return result;
	}

	@Override
	public final RemoteObjectWrapper loadModule(RemoteObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
		Parcel createRequestParcel = createRequestParcel();
		ParcelHelper.writeInterface(createRequestParcel, wrapper);
		createRequestParcel.writeString(moduleName);
		createRequestParcel.writeInt(version);
		// Uses the same parcel layout as createModuleContext; only the transaction code, 2, is
		// different.
		Parcel transactRemote = transactRemote(2, createRequestParcel);
		RemoteObjectWrapper result = RemoteObjectWrapper.Stub.asInterface(transactRemote.readStrongBinder());
		transactRemote.recycle();
		return result;
	}

	@Override
	public final int getLoaderVersion() throws RemoteException {
		// This call takes no arguments, so an empty request parcel is sent with code 6.
		Parcel transactRemote = transactRemote(6, createRequestParcel());
		int readInt = transactRemote.readInt();
		transactRemote.recycle();
		return readInt;
	}

	@Override
	public final int getRemoteVersion(RemoteObjectWrapper wrapper, String moduleName, boolean flag) throws RemoteException {
		Parcel createRequestParcel = createRequestParcel();
		ParcelHelper.writeInterface(createRequestParcel, wrapper);
		createRequestParcel.writeString(moduleName);
		ParcelHelper.writeBoolean(createRequestParcel, flag);
		// Uses the same layout as getModuleVersion but is sent with code 5.
		Parcel transactRemote = transactRemote(5, createRequestParcel);
		int readInt = transactRemote.readInt();
		transactRemote.recycle();
		return readInt;
	}
}
