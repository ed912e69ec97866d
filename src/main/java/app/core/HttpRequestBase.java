package app.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Sends the app's requests and keeps the ones under way, keyed by their status reporter, until
 * finish is called for them (BaseBMobileRequest does once its answer is read). execute is what
 * callers use; AuthorizedRequest puts the gateway token in front of it. enqueue sends as is.
 */
public class HttpRequestBase {

    public final Map<RequestTracker, BaseHttpRequest<?>> running =
            Collections.synchronizedMap(new IdentityHashMap<RequestTracker, BaseHttpRequest<?>>());

    public void execute(BaseHttpRequest request) {
        enqueue(request);
    }

    public void enqueue(BaseHttpRequest request) {
        running.put(request.getStatusReporter(), request);
        request.execute();
    }

    public void finish(RequestTracker tracker) {
        running.remove(tracker);
    }

    public boolean isRunning(BaseHttpRequest<?> request) {
        return running.containsKey(request.getStatusReporter());
    }
}
