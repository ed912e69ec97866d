/*
 * Declares a reset hook and a per-download decision on whether to download.
 */
package app.core

import com.tonyodev.fetch2.Download

interface DownloadListener3 {

    fun onReset()
    fun shouldDownload(download: Download): Boolean

}
