/* Stand-in for Fetch2's com.tonyodev.fetch2.Download (library not served by Maven): a read-only
 * view of one download (what is fetched, where to, and how far it got). */
package com.tonyodev.fetch2;

import java.util.Map;

public interface Download {
    int getId();

    String getUrl();

    /** Path of the file the download is written to. */
    String getFile();

    Status getStatus();

    /** Percent done (0..100), or -1 while the total size is not known. */
    int getProgress();

    /** Error.NONE unless the download failed. */
    Error getError();

    Map<String, String> getExtras();
}
