/*
 * Failure listener over download lists that also receives single-download events with a reason.
 */
package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Reason

interface DownloadListener2 : FailureListener<List<Download>> {
    fun onDownloadEvent(downloads: List<Download>, download: Download, reason: Reason)
}
