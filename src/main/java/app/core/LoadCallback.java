package app.core;

/**
 * A request callback that its owner marks cancelled when it starts a newer request in its place;
 * a cancelled callback drops the answer that still comes.
 */
public abstract class LoadCallback<T> implements NetworkCallback<T> {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void cancel(boolean cancelled) {
        setCancelled(cancelled);
    }
}
