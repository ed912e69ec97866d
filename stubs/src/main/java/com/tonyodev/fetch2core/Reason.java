/* Stand-in for Fetch2's com.tonyodev.fetch2core.Reason (library not served by Maven): which event
 * a download was reported for. FetchImpl dispatches its FetchListener callbacks by it. */
package com.tonyodev.fetch2core;

public enum Reason {
    DOWNLOAD_ADDED,
    DOWNLOAD_QUEUED,
    DOWNLOAD_WAITING_ON_NETWORK,
    DOWNLOAD_STARTED,
    DOWNLOAD_PROGRESS_CHANGED,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_ERROR
}
