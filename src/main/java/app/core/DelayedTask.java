package app.core;

public final class DelayedTask implements Runnable {

    public final EventOwner owner;
    public final long timestamp;

    /**
     * Constructor {@code DelayedTask}.
     *
     * @param owner the event owner
     * @param timestamp the execution timestamp
     */
    public DelayedTask(EventOwner owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Passes the timestamp captured at construction, not the time at which the task actually
        // runs.
        EventOwner.processDelayed(this.owner, this.timestamp);
    }
}
