/*
 * Storage contract for download records of one DownloadInfo subtype. It covers lookups by id, URL,
 * status or priority order, single and bulk update or removal, and a total count. It is Closeable,
 * has a prepare step and exposes a Logger. Changes are reported to the single listener that
 * getListener returns.
 */
package app.core

import com.tonyodev.fetch2.PrioritySort
import com.tonyodev.fetch2.database.DownloadInfo
import com.tonyodev.fetch2core.Logger
import java.io.Closeable

interface DownloadRepository<T : DownloadInfo>: Closeable {

    fun removeAll(downloadInfoList: List<T>)

    fun getPrimary(): T?

    fun get(): List<T>

    fun getByIds(id: List<Int>): List<T>

    fun update(downloadInfo: T)

    fun remove(downloadInfo: T)

    fun updateAll(downloadInfoList: List<T>)

    fun getTotalCount(onlyIncomplete: Boolean): Long

    fun getByUrl(url: String): T?

    fun getDownloadsByStatus(status: Int): List<T>

    fun getPairWithExists(downloadInfo: T): Pair<T?, Boolean>

    fun get(index: Int): T?

    fun delete(downloadInfo: T)

    fun addListener(listener: DownloadListener<T>)

    fun getListener(): DownloadListener<T>?

    fun getDownloadsWithSort(sort: PrioritySort): List<T>

    fun getLogger(): Logger

    fun prepare()

    interface DownloadListener<T : DownloadInfo> {
        fun onDownloadUpdated(downloadInfo: T)
    }
}
