/*
 * Delivers typed events to subscribers, each on the executor registered with it. Subscriptions
 * live in a map from event class to a concurrent subscriber-to-executor map, guarded by the bus
 * lock. post looks up the exact event type and schedules one task per subscriber. Until
 * flushPendingEvents is called, post only queues events; the flush replays them in order and
 * switches post to direct delivery.
 */
package app.core;

import androidx.annotation.GuardedBy;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements EventBus2, EventBusMarker {

    /**
     * Executor used by subscribe when the caller names none.
     */
    public final Executor callbackExecutor;

    @GuardedBy("this")
    public final Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>> listeners = new HashMap<>();

    // Events posted before flushPendingEvents() are queued here; null once flushed
    @GuardedBy("this")
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    public EventBus(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Calls the subscriber on the current thread; post has already placed this call on the entry's
     * executor.
     */
    @SuppressWarnings("unchecked")
    public static void notifySubscriber(final Map.Entry<Subscriber<Object>, Executor> entry, final Event event) {
        entry.getKey().handle(event);
    }

    @Override
    public <T> void subscribe(Class<T> eventType, Subscriber<? super T> subscriber) {
        subscribeOn(eventType, this.callbackExecutor, subscriber);
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> void subscribeOn(Class<T> eventType, Executor executor, Subscriber<? super T> subscriber) {
        Preconditions.checkNotNull(eventType);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);

        if (!listeners.containsKey(eventType)) {
            listeners.put(eventType, new ConcurrentHashMap<Subscriber<Object>, Executor>());
        }

        // Keyed by subscriber, so subscribing the same subscriber twice to one type keeps one
        // entry with the later executor.
        listeners.get(eventType).put((Subscriber<Object>) subscriber, executor);
    }

    public void flushPendingEvents() {
        Queue pending = null;

        // The queue is taken and nulled under the lock, then replayed outside it; a second call
        // finds null and does nothing.
        synchronized (this) {
            if (pendingEvents != null) {
                pending = pendingEvents;
                pendingEvents = null;
            }
        }

        if (pending != null) {
            for (Object o : pending) {
                post((Event<?>) o);
            }
        }
    }

    public final synchronized Set<Map.Entry<Subscriber<Object>, Executor>> getSubscribers(Event<?> event) {
        ConcurrentHashMap<Subscriber<Object>, Executor> subscribers = listeners.get(event.getType());
        // Returns the live entry set of the concurrent map, so post can iterate it outside the
        // lock while subscriptions change.
        return (subscribers == null) ? Collections.<Map.Entry<Subscriber<Object>, Executor>>emptySet() : subscribers.entrySet();
    }

    public void post(Event<?> event) {
        Preconditions.checkNotNull(event);

        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<Subscriber<Object>, Executor> entry : getSubscribers(event)) {
            entry.getValue().execute(() -> notifySubscriber(entry, event));
        }
    }
}
