/*
 * Worker-thread step that checks availability for each API client key through an ItemSizeCache
 * built from the client's availability, and then connects the clients. Keys that need sign-in and
 * whose status is not optional are checked first and must all report 0; if there are none, the
 * other keys are scanned until one reports 0. A nonzero result posts a ConnectionFailureTask to
 * the state handler and nothing connects; otherwise sign-in may start and each key either connects
 * or gets a ClientConnectionFailureTask.
 */
package app.core;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Map;

public final class ResolveConnectionsTask extends BaseConnectionTask {

    public final ConnectionClient client;
    public final Map<ApiClientKey, ClientStatus> clients;

    /**
     * Constructor {@code ResolveConnectionsTask}.
     *
     * @param client the connection client
     * @param clients the map of client connections
     */
    public ResolveConnectionsTask(ConnectionClient client, Map clients) {
        super(client, null);
        this.client = client;
        this.clients = clients;
    }

    @Override
    @WorkerThread
    public final void runOnWorker() {
        ItemSizeCache cache = new ItemSizeCache(ConnectionClient.getAvailability(this.client));
        // Starts at -1, so an empty key map, which runs no loop, counts as a failure.
        int errorCode = -1;
        ArrayList<ApiClientKey> hasError = new ArrayList();
        ArrayList<ApiClientKey> noError = new ArrayList();

        for (ApiClientKey key : this.clients.keySet()) {
            if (key.requiresSignIn() && !ClientStatus.isOptional(this.clients.get(key))) {
                hasError.add(key);

            } else {
                noError.add(key);
            }
        }

        // For required keys the first nonzero code stops the scan, while for the rest the first
        // zero does. Example: two optional keys reporting 2 and then 0 leave errorCode at 0, so
        // the clients connect.
        if (hasError.isEmpty()) {
            for (ApiClientKey key : noError) {
                errorCode = cache.resolveItemSize(ConnectionClient.getContext(this.client), key);
                if (errorCode == 0) {
                    break;
                }
            }

        } else {
            for (ApiClientKey key : hasError) {
                errorCode = cache.resolveItemSize(ConnectionClient.getContext(this.client), key);
                if (errorCode != 0) {
                    break;
                }
            }
        }

        if (errorCode != 0) {
            ConnectionResult result = new ConnectionResult(errorCode, null);
            ConnectionClient.getStateHandler(this.client).submit(new ConnectionFailureTask(this, this.client, result));
            // Returning here keeps sign-in from starting and keeps every key unconnected after a
            // failure.
            return;
        }

        if (ConnectionClient.shouldStartSignIn(this.client)
                && ConnectionClient.getSignInClient(this.client) != null) {
            ConnectionClient.getSignInClient(this.client).start();
        }

        for (ApiClientKey key : this.clients.keySet()) {
            Callback callback = this.clients.get(key);

            // Keys without sign-in connect at once; keys with it are checked again and connect
            // only on 0.
            if (!key.requiresSignIn()
                    || cache.resolveItemSize(ConnectionClient.getContext(this.client), key) == 0) {
                key.connect(callback);

            } else {
                ConnectionClient.getStateHandler(this.client).submit(new ClientConnectionFailureTask(this, this.client, callback));
            }
        }
    }
}
