/* Stand-in for Fetch2's com.tonyodev.fetch2.Download (library not served by Maven): a read-only
 * view of one download (what is fetched, where to, how far it got, and the request's settings). */
package com.tonyodev.fetch2;

import java.util.Map;

public interface Download {
    int getId();

    /** The namespace of the Fetch instance (FetchConfiguration) that keeps the download. */
    String getNamespace();

    String getUrl();

    /** Path of the file the download is written to. */
    String getFile();

    int getGroup();

    Priority getPriority();

    Map<String, String> getHeaders();

    /** Bytes written so far. */
    long getDownloaded();

    /** Size in bytes, or -1 when the server did not tell it. */
    long getTotal();

    Status getStatus();

    /** Percent done (0..100), or -1 while the total size is not known. */
    int getProgress();

    /** Error.NONE unless the download failed. */
    Error getError();

    NetworkType getNetworkType();

    /** When the download was enqueued (milliseconds since the epoch). */
    long getCreated();

    String getTag();

    EnqueueAction getEnqueueAction();

    long getIdentifier();

    boolean getDownloadOnEnqueue();

    Map<String, String> getExtras();

    int getAutoRetryMaxAttempts();

    /** How many times the download was queued again by itself after failing. */
    int getAutoRetryAttempts();
}
