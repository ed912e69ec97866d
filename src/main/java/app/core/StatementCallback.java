package app.core;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * The callback of a statement load that its screen cancels when it starts a newer load. An error
 * that arrives after the cancel is dropped; otherwise it goes to onFailure.
 */
public abstract class StatementCallback<T> implements ResultCallback4<T> {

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

    @Override
    public void onError(MBNetworkException e) {
        if (!cancelled) {
            onFailure(e);
        }
    }

    public void onFailure(MBNetworkException e) {
    }
}
