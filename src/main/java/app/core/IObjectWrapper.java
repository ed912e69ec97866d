/*
 * Binder interface for the dynamic IObjectWrapper descriptor, with a Stub for the local side and a
 * Proxy for remote binders. asInterface returns null for a null binder. It returns the local
 * object when the binder carries an in-process implementation of this interface, and otherwise
 * wraps the binder in a new Proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    /** IObjectWrapper stub */
    class Stub extends BinderStubBase implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) return null;
            // queryLocalInterface finds an object only when it lives in this process and was
            // registered under the same descriptor string.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iface instanceof IObjectWrapper) return (IObjectWrapper) iface;
            return new Proxy(binder);
        }

        public static final class Proxy extends RemoteBinderProxy implements IObjectWrapper {
            public Proxy(IBinder remote) {
                super(remote, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
