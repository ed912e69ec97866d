/* Stand-in for Fetch2's com.tonyodev.fetch2.Status (library not served by Maven): the states a
 * download goes through in this small download manager (see fetch2.fetch.FetchImpl). */
package com.tonyodev.fetch2;

public enum Status {
    /** Waiting for its turn (or for the network). */
    QUEUED,
    DOWNLOADING,
    /** Stopped because the Fetch instance was closed; retry() starts it again. */
    PAUSED,
    COMPLETED,
    FAILED
}
