/*
 * Implements the connection-failed listener by handing each ConnectionResult unchanged to the
 * delegate given at construction; it adds no handling of its own.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedForwarder implements ApiClientListeners.OnConnectionFailedListener {
    public final ConnectionFailedDelegate delegate;

    public ConnectionFailedForwarder(ConnectionFailedDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        delegate.onConnectionFailed(connectionResult);
    }
}
