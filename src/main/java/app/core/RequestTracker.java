package app.core;

/**
 * The state of one request, known by its id (by default the request's URL): 0 while it has not
 * ended, then the status code the request sets (2 when it failed, 4 when it ended or was
 * canceled).
 */
public class RequestTracker {

    private final String requestId;
    private volatile int status;

    public RequestTracker(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
