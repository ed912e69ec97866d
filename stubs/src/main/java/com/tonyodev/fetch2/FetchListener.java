/* Stand-in for Fetch2's com.tonyodev.fetch2.FetchListener (library not served by Maven): the
 * callbacks a Fetch instance (fetch2.fetch.FetchImpl) reports download events through, on the
 * main thread. This stand-in reports added, queued, waiting-network, started, progress, completed
 * and error; the other callbacks exist because the app implements them. */
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.DownloadBlock;

import java.util.List;

public interface FetchListener {
    void onAdded(Download download);

    void onQueued(Download download, boolean waitingOnNetwork);

    void onWaitingNetwork(Download download);

    void onStarted(Download download, List<DownloadBlock> downloadBlocks, int totalBlocks);

    void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int totalBlocks);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onCompleted(Download download);

    void onError(Download download, Error error, Throwable throwable);

    void onPaused(Download download);

    void onResumed(Download download);

    void onCancelled(Download download);

    void onRemoved(Download download);

    void onDeleted(Download download);
}
