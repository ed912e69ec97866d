/*
 * Describes a runnable download job over the Fetch library's Download model. It exposes its
 * download and running state, takes cancel and pause flags, and reports lifecycle events to added
 * listeners.
 */
package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.DownloadBlock

internal interface DownloadTask : Runnable {
    val download: Download
    val isRunning: Boolean
    fun addListener(listener: Listener)
    fun setCancelled(cancelled: Boolean)
    fun setPaused(paused: Boolean)
    /**
     * The callbacks cover start with block layout, progress with ETA and speed, per-block updates,
     * completion and cancellation. onError may receive null for either the error or the throwable.
     */
    interface Listener {
        val downloadInfo: DownloadInfo?
        fun onStarted(
            download: Download,
            downloadBlocks: List<DownloadBlock>,
            totalBlocks: Int
        )

        fun onProgress(
            download: Download,
            etaInMilliSeconds: Long,
            downloadedBytesPerSecond: Long
        )

        fun onError(download: Download, error: Error?, throwable: Throwable?)
        fun onBlockUpdated(
            download: Download,
            downloadBlock: DownloadBlock,
            blockCount: Int
        )

        fun onCompleted(download: Download)
        fun onCancelled(download: Download)
    }
}
