/*
 * Runnable that first prepares a stored event on its dispatcher and then dispatches it with the
 * priority, delay and force flag captured at construction.
 */
package app.core;

public final class IdleTimerTask implements Runnable {
    public final EventDispatcher owner;
    public final EventRequest2 event;
    public final int priority;
    public final long delayMillis;
    public final boolean force;

    public IdleTimerTask(EventDispatcher owner, EventRequest2 event, int priority, long delayMillis, boolean force) {
        this.owner = owner;
        this.event = event;
        this.priority = priority;
        this.delayMillis = delayMillis;
        this.force = force;
    }

    public final void run() {
        this.owner.prepareEvent(this.event);
        // The fifth argument is passed as false on every run, while force is forwarded as given.
        EventDispatcher.dispatchEvent(this.owner, this.event, this.priority, this.delayMillis, false, this.force);
    }
}
