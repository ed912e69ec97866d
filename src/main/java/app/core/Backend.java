/*
 * Transforms an Event with process, and sends an EventRequest with send, which reports the outcome
 * as a BackendResponse.
 */
package app.core;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface Backend {
    Event process(Event event);

    BackendResponse send(EventRequest eventRequest);
}
