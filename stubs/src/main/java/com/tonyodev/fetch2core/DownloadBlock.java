/* Stand-in for Fetch2's com.tonyodev.fetch2core.DownloadBlock (library not served by Maven): one
 * byte range of a download. FetchImpl downloads each file as a single block. */
package com.tonyodev.fetch2core;

public class DownloadBlock {
    public final int downloadId;
    public final long startByte;
    /** Last byte of the range, or -1 when the size is not known. */
    public final long endByte;

    public DownloadBlock(int downloadId, long startByte, long endByte) {
        this.downloadId = downloadId;
        this.startByte = startByte;
        this.endByte = endByte;
    }
}
