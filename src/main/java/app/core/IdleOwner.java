package app.core;

/**
 * Owns the API client holder that IdleTimerOwnerTask releases once the client has been idle.
 */
public class IdleOwner {
    public final Object holder;

    public IdleOwner(Object holder) {
        this.holder = holder;
    }
}
