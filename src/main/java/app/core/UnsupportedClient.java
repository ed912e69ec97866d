/*
 * An ApiClient whose overrides all fail with one message fixed at construction. Even queries such
 * as isConnected and requestStatus throw rather than return a value, so a caller cannot probe the
 * client before using it. Only the methods overridden here throw; anything else ApiClient defines
 * keeps ApiClient's own behavior.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Client whose every operation throws {@link UnsupportedOperationException} with the given message.
 */
public class UnsupportedClient extends ApiClient {

    /**
     * Used as the exception text by all nine overrides; a null message gives exceptions whose
     * getMessage is null.
     */
    public final String message;

    public UnsupportedClient(String message){
        this.message = message;
    }

    @Override
    public boolean isConnected() {
        // Throws even here, so code that checks the connection state first still fails.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void dump(String s, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strings) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void connect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerListener(@NonNull ApiClient.ConnectionListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterListener(@NonNull ApiClient.ConnectionListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void reconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public PendingApiResult<Status> requestStatus() {
        throw new UnsupportedOperationException(message);
    }
}
