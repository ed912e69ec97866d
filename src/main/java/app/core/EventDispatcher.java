package app.core;

/**
 * Sends events: prepareEvent readies one, dispatch sends it with the given priority after the
 * given delay (IdleTimerTask runs the two in turn).
 */
public abstract class EventDispatcher {

    public abstract void prepareEvent(EventRequest2 event);

    public abstract void dispatch(EventRequest2 event, int priority, long delayMillis, boolean retry, boolean force);

    public static void dispatchEvent(EventDispatcher owner, EventRequest2 event, int priority, long delayMillis,
                                     boolean retry, boolean force) {
        owner.dispatch(event, priority, delayMillis, retry, force);
    }
}
