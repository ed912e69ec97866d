/*
 * Turns a binder for the Play services advertising ID interface into an AdvertisingIdService. It
 * uses the local object when it lives in this process and a proxy otherwise, and gives null for a
 * null binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends IBinderStubBase implements AdvertisingIdService {

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface anInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            return (anInterface instanceof AdvertisingIdService ? (AdvertisingIdService) anInterface : new AdvertisingIdProxy(binder));
        }
    }
}
