/*
 * getOrStartRequest returns the cached task for a (senderId, scope) pair if there is one;
 * otherwise it starts a request through the RequestStarter, chains a RequestCleanup onto it on
 * executor, and caches the chained task. removeRequest drops a pair's entry and returns the task
 * it was given. Both methods lock on this object, so a lookup and a removal never interleave.
 */
package app.core;

import android.util.Log;
import android.util.Pair;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.concurrent.Executor;

/** Shares one ongoing request per sender id and scope. */
public class InstanceIdRequestCache {

    public interface RequestStarter {
        PendingTask<TokenResult> start();
    }

    public final Executor executor;

    /**
     * Keyed by Pair equality, so two calls with equal senderId and scope strings share one entry.
     */
    public final Map<Pair<String, String>, PendingTask<TokenResult>> requestCache = new ArrayMap<>();

    public InstanceIdRequestCache(Executor executor) {
        this.executor = executor;
    }

    /**
     * Synchronized so that the check and the put happen as one step; two concurrent callers for
     * the same pair cannot both start a request.
     */
    public synchronized PendingTask<TokenResult> getOrStartRequest(
            String senderId, String scope, RequestStarter requestStarter) {
        Pair<String, String> requester = new Pair<String, String>(senderId, scope);
        PendingTask<TokenResult> cachedRequest = requestCache.get(requester);

        if (cachedRequest != null) {
            if (Log.isLoggable("FirebaseInstanceId", 3)) {
                String valueOf = String.valueOf(requester);
                // Capacity 29 is the length of "Joining ongoing request for: ", so the builder
                // does not need to grow.
                Log.d(
                        "FirebaseInstanceId",
                        new StringBuilder(valueOf.length() + 29)
                                .append("Joining ongoing request for: ")
                                .append(valueOf)
                                .toString());
            }
            return cachedRequest;
        }

        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            String valueOf = String.valueOf(requester);
            // Capacity 24 is the length of "Making new request for: ".
            Log.d(
                    "FirebaseInstanceId",
                    new StringBuilder(valueOf.length() + 24)
                            .append("Making new request for: ")
                            .append(valueOf)
                            .toString());
        }

        PendingTask request =
                requestStarter
                        .start()
                        .continueWithTask(
                                executor,
                                new RequestCleanup(this, requester));

        // The cached task is the chained one, not the raw request, so callers who join later see a
        // result only after the RequestCleanup continuation has run.
        requestCache.put(requester, request);
        return request;
    }

    /**
     * Drops the pair's entry and returns the given task unchanged; a pair that is not in the map
     * leaves it as it was.
     */
    public final PendingTask removeRequest(Pair pair, PendingTask task) throws Exception {
        synchronized (this) {
            requestCache.remove(pair);
            return task;
        }
    }
}
