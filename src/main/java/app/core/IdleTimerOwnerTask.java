/*
 * Runnable that looks up the client for the owner's holder when run and releases it.
 */
package app.core;

public final class IdleTimerOwnerTask implements Runnable {
    public final IdleOwner owner;

    public IdleTimerOwnerTask(IdleOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ApiManager.ClientHolder.getClient(this.owner.holder).release();
    }
}
