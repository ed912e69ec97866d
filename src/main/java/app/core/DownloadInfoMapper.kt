/*
 * Extension functions that fill an existing fetch2 DownloadInfo from either a Download or a
 * Request, then return that same instance, so a caller can reuse one DownloadInfo object.
 * copyFromDownload carries over the download's progress, status, error, creation time and retry
 * counts. copyFromRequest copies only what a request defines and starts the rest fresh. Both copy
 * headers through toMap().
 */
package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2.util.FetchDefaults

/**
 * The receiver is only read, while the argument is overwritten field by field. The result is a
 * snapshot of the download's current state and progress.
 */
fun Download.copyFromDownload(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.setId(id)
    downloadInfo.setNamespace(getNamespace())
    downloadInfo.setUrl(url)
    downloadInfo.setFile(getFile())
    downloadInfo.setGroup(getGroup())
    downloadInfo.setPriority(getPriority())
    // toMap() gives the DownloadInfo a new map, so later changes to the source's header map don't
    // show up in it.
    downloadInfo.setHeaders(getHeaders().toMap())
    downloadInfo.setDownloaded(getDownloaded())
    downloadInfo.setTotal(getTotal())
    downloadInfo.setStatus(getStatus())
    downloadInfo.setNetworkType(getNetworkType())
    downloadInfo.setError(getError())
    downloadInfo.setCreated(getCreated())
    downloadInfo.setTag(getTag())
    downloadInfo.setEnqueueAction(getEnqueueAction())
    downloadInfo.setIdentifier(getIdentifier())
    downloadInfo.setDownloadOnEnqueue(getDownloadOnEnqueue())
    downloadInfo.setExtras(extras)
    downloadInfo.setAutoRetryMaxAttempts(getAutoRetryMaxAttempts())
    downloadInfo.setAutoRetryAttempts(getAutoRetryAttempts())
    return downloadInfo
}

/**
 * Unlike copyFromDownload, fields with no Request counterpart get fixed starting values: 0L, 0,
 * and values from FetchDefaults.
 */
fun Request.copyFromRequest(downloadInfo: DownloadInfo): DownloadInfo {
    downloadInfo.setId(id)
    downloadInfo.setUrl(url)
    downloadInfo.setFile(getFile())
    downloadInfo.setPriority(getPriority())
    downloadInfo.setHeaders(getHeaders().toMap())
    downloadInfo.setGroup(getGroupId())
    downloadInfo.setNetworkType(getNetworkType())
    // A request has no progress yet, so status and error take Fetch's defaults and downloaded
    // starts at 0L. Namespace, total and created are left as the DownloadInfo already holds them.
    downloadInfo.setStatus(FetchDefaults.defaultStatus)
    downloadInfo.setError(FetchDefaults.defaultNoError)
    downloadInfo.setDownloaded(0L)
    downloadInfo.setTag(getTag())
    downloadInfo.setEnqueueAction(getEnqueueAction())
    downloadInfo.setIdentifier(getIdentifier())
    downloadInfo.setDownloadOnEnqueue(getDownloadOnEnqueue())
    downloadInfo.setExtras(extras)
    downloadInfo.setAutoRetryMaxAttempts(getAutoRetryMaxAttempts())
    // Only the retry maximum comes from the request; the attempt counter starts at 0.
    downloadInfo.setAutoRetryAttempts(0)
    return downloadInfo
}
