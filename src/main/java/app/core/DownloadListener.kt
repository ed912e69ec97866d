package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.DownloadBlock

/**
 * Download states listener callbacks
 */
interface DownloadListener : BaseDownloadListener {

  /* Added */
  override fun onAdded(id: Int, download: Download, reason: DownloadReason)

  /* Download starts */
  override fun onStarted(id: Int, download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int, reason: DownloadReason)

  /* Download blocks updated */
  override fun onDownloadBlockUpdated(id: Int, download: Download, downloadBlock: DownloadBlock, totalBlocks: Int, reason: DownloadReason)

  /* Download progress */
  override fun onProgress(id: Int, download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long, reason: DownloadReason)

  /* Deleted */
  override fun onDeleted(id: Int, download: Download, reason: DownloadReason)

  /* Removed */
  override fun onRemoved(id: Int, download: Download, reason: DownloadReason)

  /* Waiting for network */
  override fun onWaitingNetwork(id: Int, download: Download, waitingOnNetwork: Boolean, reason: DownloadReason)

  /* Cancelled */
  override fun onCancelled(id: Int, download: Download, reason: DownloadReason)

  /* Error */
  override fun onError(id: Int, download: Download, error: com.tonyodev.fetch2.Error, throwable: Throwable?, reason: DownloadReason)

  /* Resumed */
  override fun onResumed(id: Int, download: Download, reason: DownloadReason)

  /* Paused */
  override fun onPaused(id: Int, download: Download, reason: DownloadReason)

  /* Completed */
  override fun onCompleted(id: Int, download: Download, reason: DownloadReason)

  /* Queued */
  override fun onQueued(id: Int, download: Download, reason: DownloadReason)
}
