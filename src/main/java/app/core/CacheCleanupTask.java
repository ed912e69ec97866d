/*
 * A Runnable that captures a CacheStore, a key and a timestamp when built, and on run passes all
 * three unchanged to the static CacheStore.cleanup.
 */
package app.core;

public final class CacheCleanupTask implements Runnable {

    public final CacheStore owner;
    public final String key;
    public final long timestamp;

    public CacheCleanupTask(CacheStore owner, String key, long timestamp) {
        this.owner = owner;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        CacheStore.cleanup(this.owner, this.key, this.timestamp);
    }
}
