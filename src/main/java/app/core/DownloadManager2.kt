/*
 * Closeable queries and bulk delete over downloads, found by id or by a Fetch2 Download.
 */
package app.core

import com.tonyodev.fetch2.Download
import java.io.Closeable

interface DownloadManager2 : Closeable {
    fun isDownloadingById(downloadId: Int): Boolean
    fun isPausedById(downloadId: Int): Boolean
    fun hasActive(): Boolean
    operator fun contains(download: Download): Boolean
    fun deleteAll()
}
