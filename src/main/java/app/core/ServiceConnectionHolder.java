/*
 * Tracks one service binding for a ServiceKey and passes its callbacks on to a set of registered
 * ServiceConnections. connect binds through the supervisor's connection tracker and, on success,
 * schedules message 1 for the key after the bind timeout. The connected and disconnected callbacks
 * cancel that message, store the binder and component name, and forward the event to each
 * registered connection. State is 2 before binding and after a failed bind, disconnect or lost
 * connection, 3 while a bind is pending, and 1 once connected.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

public final class ServiceConnectionHolder implements ServiceConnection {
    public final ServiceSupervisor manager;
    /**
     * A HashSet, so registering the same connection twice keeps a single entry.
     */
    public final Set<ServiceConnection> connections = new HashSet();
    public int state = 2;
    public boolean isBound;
    public ComponentName componentName;
    public final ServiceKey listener;
    public IBinder binder;

    public ServiceConnectionHolder(ServiceSupervisor manager, ServiceKey listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    /**
     * Only records the connection; the binding itself is done by connect.
     */
    public final void bind(ServiceConnection serviceConnection, String tag) {
        ServiceSupervisor.getConnectionTracker(this.manager);
        ServiceSupervisor.getContext(this.manager);
        this.listener.createIntent(ServiceSupervisor.getContext(this.manager));
        this.connections.add(serviceConnection);
    }

    public final boolean containsConnection(ServiceConnection serviceConnection) {
        return this.connections.contains(serviceConnection);
    }

    /**
     * Only drops the connection from the set; the actual unbind is done by disconnect.
     */
    public final void unbind(ServiceConnection serviceConnection, String tag) {
        ServiceSupervisor.getConnectionTracker(this.manager);
        ServiceSupervisor.getContext(this.manager);
        this.connections.remove(serviceConnection);
    }

    public final void connect(String tag) {
        // State 3 is set before the bind call, so the holder reads as pending while binding runs.
        this.state = 3;
        this.isBound = ServiceSupervisor.getConnectionTracker(this.manager).bindService(ServiceSupervisor.getContext(this.manager), tag, this.listener.createIntent(ServiceSupervisor.getContext(this.manager)), this, this.listener.getFlags());
        if (this.isBound) {
            Message message = ServiceSupervisor.getHandler(this.manager).obtainMessage(1, this.listener);
            // Message 1 tagged with this key acts as the bind timeout; the connected and
            // disconnected callbacks and disconnect remove it.
            ServiceSupervisor.getHandler(this.manager).sendMessageDelayed(message, ServiceSupervisor.getBindTimeout(this.manager));
            return;
        }
        // A failed bind returns to state 2 and still calls unbindService, ignoring the
        // IllegalArgumentException raised for a connection the system doesn't know.
        this.state = 2;
        try {
            ServiceSupervisor.getConnectionTracker(this.manager).unbindService(ServiceSupervisor.getContext(this.manager), this);
        } catch (IllegalArgumentException iae) {
        }
    }

    public final boolean hasNoConnections() {
        return this.connections.isEmpty();
    }

    public final boolean isBound() {
        return this.isBound;
    }

    public final void disconnect(String tag) {
        // Cancels any pending timeout first, so it cannot fire after the binding is gone.
        ServiceSupervisor.getHandler(this.manager).removeMessages(1, this.listener);
        ServiceSupervisor.getConnectionTracker(this.manager).unbindService(ServiceSupervisor.getContext(this.manager), this);
        this.isBound = false;
        this.state = 2;
    }

    public final int getState() {
        return this.state;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Runs under the supervisor's lock, so the binder, component name, state and the walk over
        // connections change together for any code that shares that lock.
        synchronized (ServiceSupervisor.getLock(this.manager)) {
            ServiceSupervisor.getHandler(this.manager).removeMessages(1, this.listener);
            this.binder = iBinder;
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : this.connections) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
            this.state = 1;
        }
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (ServiceSupervisor.getLock(this.manager)) {
            ServiceSupervisor.getHandler(this.manager).removeMessages(1, this.listener);
            this.binder = null;
            // The component name is kept after disconnection; only the binder is cleared.
            this.componentName = componentName;
            for (ServiceConnection serviceConnection : this.connections) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            this.state = 2;
        }
    }
}
