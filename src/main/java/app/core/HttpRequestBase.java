package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Sends the app's requests and keeps the status reporters of the ones under way until finish is
 * called for them (BaseBMobileRequest does once its answer is read). A reporter whose request is
 * gone is dropped by itself. execute is what callers use; AuthorizedRequest puts the gateway token
 * in front of it. enqueue sends as is.
 */
public class HttpRequestBase {

    public final Set<RequestTracker> running =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<RequestTracker, Boolean>()));

    public void execute(BaseHttpRequest request) {
        enqueue(request);
    }

    public void enqueue(BaseHttpRequest request) {
        running.add(request.getStatusReporter());
        request.execute();
    }

    public void finish(RequestTracker tracker) {
        running.remove(tracker);
    }

    public boolean isRunning(BaseHttpRequest<?> request) {
        return running.contains(request.getStatusReporter());
    }
}
