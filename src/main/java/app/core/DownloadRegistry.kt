/*
 * Keeps one DownloadObserver per download id and updates it with data from the download provider.
 * Observers are held weakly, so those no longer used elsewhere can be collected, and every method
 * works under a single lock.
 */
package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2core.Reason
import java.lang.ref.WeakReference

class DownloadRegistry(
  private val namespace: String,
  private val downloadProvider: DownloadProvider
) {

  private val observers = mutableMapOf<Int, WeakReference<DownloadObserver>>()
  private val lock = Any()

  /**
   * Drops entries whose observer has already been collected; removing from the values view also
   * removes the map keys.
   */
  fun removeClearedObservers() {
    synchronized(lock) {
      val values = observers.values
      values.removeAll { it.get() == null }
    }
  }

  fun clearObservers() = synchronized(lock) {
    observers.clear()
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  fun obtainObserver(downloadId: Int, reason: Reason): DownloadObserver {
    synchronized(lock) {
      // A missing or collected observer is recreated, given the provider's current download with a
      // null Download, and registered again.
      var observer = observers[downloadId]?.get()
      if (observer == null) {
        observer = DownloadObserver(downloadId, namespace)
        observer.update(downloadProvider.getDownload(downloadId), null, reason)
        observers[downloadId] = WeakReference(observer)
      }
      return observer
    }
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  fun obtainObserverForDownload(downloadId: Int, download: Download, reason: Reason): Observer {
    synchronized(lock) {
      // obtainObserver takes the same lock again, which works because JVM monitors are reentrant;
      // a freshly created observer is updated twice.
      val observer = obtainObserver(downloadId, reason)
      observer.update(downloadProvider.getDownloadFor(downloadId, download), download, reason)
      return observer
    }
  }

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  fun updateObserver(downloadId: Int, download: Download, reason: Reason) {
    synchronized(lock) {
      // Never creates an observer: ids with none registered, or whose observer was collected, are
      // skipped.
      val observer = observers[downloadId]?.get()
      observer?.update(downloadProvider.getDownloadFor(downloadId, download), download, reason)
    }
  }
}
