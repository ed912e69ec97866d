/*
 * Wraps the Fetch download client with lambda-based callbacks. createListener builds a
 * DownloadListener that forwards each FetchListener event to an optional handler, filters events
 * to one request's id when a request is given, and can log them. load asks the client for the
 * stored download under the request's id and hands it to DownloadLoader, which leaves queued or
 * downloading entries alone, retries paused ones and otherwise enqueues the request, reporting the
 * enqueue result through onSuccess or onError. checkStatus looks up the stored download only when
 * the target file exists on disk.
 */
package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import com.tonyodev.fetch2core.Func2
import java.io.File

object FetchHelper {

	/**
	 * FetchListener that sends each event to its matching nullable handler; a null handler drops
	 * that event, and the logging flag only controls whether a message is written after the
	 * handler step.
	 */
	class DownloadListener(
		private val request: Request?,
		private val queuedHandler: ((Download, Boolean) -> Unit)?,
		private val logging: Boolean,
		private val completedHandler: ((Download) -> Unit)?,
		private val progressHandler: ((Download, Long, Long) -> Unit)?,
		private val pausedHandler: ((Download) -> Unit)?,
		private val resumedHandler: ((Download) -> Unit)?,
		private val startedHandler: ((Download, List<DownloadBlock>, Int) -> Unit)?,
		private val waitingNetworkHandler: ((Download) -> Unit)?,
		private val addedHandler: ((Download) -> Unit)?,
		private val cancelledHandler: ((Download) -> Unit)?,
		private val removedHandler: ((Download) -> Unit)?,
		private val deletedHandler: ((Download) -> Unit)?,
		private val blockUpdatedHandler: ((Download, DownloadBlock, Int) -> Unit)?,
		private val errorHandler: ((Download, Error, Throwable?) -> Unit)?
	) : FetchListener {

		override fun onStarted(
			download: Download,
			downloadBlocks: List<DownloadBlock>,
			totalBlocks: Int
		) {
			// With a request set, only events whose download id equals request.getId() reach the
			// handler; with a null request every download on the client passes through. Every
			// callback below repeats this filter, so a new callback must copy it to keep
			// per-request behaviour.
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						startedHandler?.invoke(download, downloadBlocks, totalBlocks)
					}
				} else {
					startedHandler?.invoke(download, downloadBlocks, totalBlocks)
				}
			}
			// Logging sits outside the filter, so with logging on, events for other downloads are
			// still logged even though their handler is skipped.
			if (logging) {
				logMessage("onStarted " + download.file)
			}
		}

		/**
		 * The ETA and bytes-per-second values are passed through unchanged, as the handler's
		 * second and third arguments in that order.
		 */
		override fun onProgress(download: Download, etaInMilliseconds: Long, downloadedBytesPerSecond: Long) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						progressHandler?.invoke(download, etaInMilliseconds, downloadedBytesPerSecond)
					}
				} else {
					progressHandler?.invoke(download, etaInMilliseconds, downloadedBytesPerSecond)
				}
			}
			// The log line includes the download's progress value, so each progress event logs the
			// current progress.
			if (logging) logMessage("onProgress " + download.file + " " + download.progress)
		}

		/**
		 * throwable may be null and is forwarded as is; the log line only names the file, not the
		 * error.
		 */
		override fun onError(download: Download, error: Error, throwable: Throwable?) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						errorHandler?.invoke(download, error, throwable)
					}
				} else {
					errorHandler?.invoke(download, error, throwable)
				}
			}
			if (logging) logMessage("onError " + download.file)
		}

		override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						blockUpdatedHandler?.invoke(download, downloadBlock, totalBlocks)
					}
				} else {
					blockUpdatedHandler?.invoke(download, downloadBlock, totalBlocks)
				}
			}
			if (logging) logMessage("onDownloadBlockUpdated " + download.file)
		}

		override fun onCancelled(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						cancelledHandler?.invoke(download)
					}
				} else {
					cancelledHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onCancelled " + download.file)
		}

		override fun onResumed(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						resumedHandler?.invoke(download)
					}
				} else {
					resumedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onResumed " + download.file)
		}

		override fun onRemoved(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						removedHandler?.invoke(download)
					}
				} else {
					removedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onRemoved " + download.file)
		}

		override fun onAdded(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						addedHandler?.invoke(download)
					}
				} else {
					addedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onAdded " + download.file)
		}

		override fun onDeleted(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						deletedHandler?.invoke(download)
					}
				} else {
					deletedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onDeleted " + download.file)
		}

		override fun onPaused(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						pausedHandler?.invoke(download)
					}
				} else {
					pausedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onPaused " + download.file)
		}

		override fun onWaitingNetwork(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						waitingNetworkHandler?.invoke(download)
					}
				} else {
					waitingNetworkHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onWaitingNetwork " + download.file)
		}

		override fun onCompleted(download: Download) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						completedHandler?.invoke(download)
					}
				} else {
					completedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onCompleted " + download.file)
		}

		/**
		 * waitingOnNetwork is passed through unchanged as the handler's second argument.
		 */
		override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
			with<Request?, Unit>(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						queuedHandler?.invoke(download, waitingOnNetwork)
					}
				} else {
					queuedHandler?.invoke(download, waitingOnNetwork)
				}
			}
			if (logging) logMessage("onQueued " + download.file)
		}
	}

	/**
	 * Func2 callback for Fetch.getDownload that chooses from the stored download's status whether
	 * to do nothing, retry or enqueue the request.
	 */
	class DownloadLoader(
		private val fetch: Fetch,
		private val request: Request,
		private val onSuccess: ((Request) -> Unit)?,
		private val onError: ((Error) -> Unit)?
	) : Func2<Download> {
		/**
		 * A null download or null status falls through to enqueue. Example: status PAUSED calls
		 * fetch.retry with the request id and returns, so neither onSuccess nor onError fires;
		 * status COMPLETED or FAILED falls through and enqueues the request again.
		 */
		override fun call(download: Download?) {
			val status = download?.status
			if (status != null) {
				when (status) {
					// Queued and downloading entries are left untouched, and no callback is
					// invoked for them.
					Status.QUEUED -> return
					Status.DOWNLOADING -> {
						return
					}
					Status.PAUSED -> {
						fetch.retry(request.getId())
						return
					}
					else -> {
					}
				}
			}
			// The enqueue outcome goes to exactly one of the two callbacks: success receives the
			// Request that Fetch passes back, failure receives the Fetch Error.
			fetch.enqueue(request, object : Func<Request> {
				override fun call(result: Request) {
					logMessage("Fetch enqueue Success " + result.file)
					onSuccess?.invoke(result)
				}
			}, object : Func<Error> {
				override fun call(result: Error) {
					// The error callback has no Request, so the failure log uses the captured
					// request's file.
					logMessage("Fetch enqueue Error " + request.file)
					// The Error's throwable is logged only when it is present.
					result.getThrowable()?.let { logError(it) }
					onError?.invoke(result)
				}
			})
		}
	}

	/**
	 * Adapts a nullable lambda to Fetch's Func2 callback; with a null lambda the result is
	 * ignored, and a null Download is passed on as is.
	 */
	class ResultCallback(private val callback: ((Download?) -> Unit)?) : Func2<Download> {
		override fun call(result: Download?) {
			callback?.invoke(result)
		}
	}

	/**
	 * Builds a DownloadListener with every handler optional and defaulting to null. Arguments are
	 * passed positionally in the constructor's order, which puts onQueued before logging, unlike
	 * the order declared here, so any change to DownloadListener's parameters must be mirrored in
	 * this call.
	 */
	fun createListener(
		fetchRequest: Request?,
		logging: Boolean = false,
		onQueued: ((Download, Boolean) -> Unit)? = null,
		onComplete: ((Download) -> Unit)? = null,
		onDownloading: ((Download, Long, Long) -> Unit)? = null,
		pausedHandler: ((Download) -> Unit)? = null,
		resumedHandler: ((Download) -> Unit)? = null,
		startedHandler: ((Download, List<DownloadBlock>, Int) -> Unit)? = null,
		onWaiting: ((Download) -> Unit)? = null,
		addedHandler: ((Download) -> Unit)? = null,
		cancelledHandler: ((Download) -> Unit)? = null,
		removedHandler: ((Download) -> Unit)? = null,
		deletedHandler: ((Download) -> Unit)? = null,
		blockUpdatedHandler: ((Download, DownloadBlock, Int) -> Unit)? = null,
		onError: ((Download, Error, Throwable?) -> Unit)? = null
	) : FetchListener {
		return DownloadListener(
			fetchRequest, onQueued, logging,
			onComplete, onDownloading, pausedHandler, resumedHandler, startedHandler,
			onWaiting, addedHandler, cancelledHandler, removedHandler,
			deletedHandler, blockUpdatedHandler, onError
		)
	}

	fun checkStatus(
		fetch: Fetch,
		request: Request,
		fallback: (() -> Unit)?,
		callback: ((Download?) -> Unit)?
	) {
		// The client is queried only when File(request.file) exists. Otherwise only fallback runs
		// and callback is never called.
		if (File(request.file).exists()) {
			// callback receives whatever Download Fetch returns for the request's id, null
			// included.
			fetch.getDownload(request.getId(), ResultCallback(callback))
		} else {
			fallback?.invoke()
		}
	}

	/**
	 * Checks the stored state of request and then retries, enqueues or skips it; the decision is
	 * made inside DownloadLoader once Fetch returns the lookup.
	 */
	fun load(
		fetch: Fetch,
		request: Request,
		onSuccess: ((Request) -> Unit)? = null,
		onError: ((Error) -> Unit)? = null
	) {
		// The same Fetch instance goes to DownloadLoader, so retry and enqueue act on the client
		// that was queried.
		fetch.getDownload(request.getId(), DownloadLoader(fetch, request, onSuccess, onError))
	}
}
