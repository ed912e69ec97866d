/*
 * Captures the arguments of one EventStore.handleBackendResponse call so that it can run later as
 * a GuardedExecutor.Task. The constructor only stores the five values. execute passes them on
 * unchanged and in the same order, then returns whatever that static handler returns.
 */
package app.core;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public final class PersistEventsTask implements GuardedExecutor.Task {
    public final EventStore store;
    public final BackendResponse response;
    public final Iterable events;
    public final EventBatch batch;
    public final int attempt;

    public PersistEventsTask(
        EventStore store,
        BackendResponse response,
        Iterable events,
        EventBatch batch,
        int attempt
    ) {
        this.store = store;
        this.response = response;
        this.events = events;
        this.batch = batch;
        this.attempt = attempt;
    }

    /**
     * A factory that does the same as the constructor, but is typed as GuardedExecutor.Task.
     */
    public static GuardedExecutor.Task create(
        EventStore store,
        BackendResponse response,
        Iterable events,
        EventBatch batch,
        int attempt
    ) {
        return new PersistEventsTask(store, response, events, batch, attempt);
    }

    @Override
    public Object execute() {
        Object result = EventStore.handleBackendResponse(
            store,
            response,
            events,
            batch,
            attempt
        );
        return result;
    }
}
