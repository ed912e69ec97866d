/*
 * Passes the given binder to the proxy base together with the auth service interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class AuthServiceClient extends BinderProxy implements RemoteServiceInterface {
    public AuthServiceClient(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.internal.IAuthService");
    }
}
