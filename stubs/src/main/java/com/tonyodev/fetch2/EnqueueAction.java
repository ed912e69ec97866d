/* Stand-in for Fetch2's com.tonyodev.fetch2.EnqueueAction (library not served by Maven): what a
 * request asks to happen when a download with the same file already exists. This stand-in keeps it
 * with the download; FetchImpl always replaces a finished or failed download of the same id. */
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING,
    INCREMENT_FILE_NAME,
    DO_NOT_ENQUEUE_IF_EXISTING,
    UPDATE_ACCORDINGLY
}
