package app.core

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import java.io.File

/**
 * Links the download client to optional per-event callbacks. A null callback parameter is skipped.
 */
object FetchHelper {

	/**
	 * A handler runs only when the download's id matches request's id. With a null request, every
	 * download's events reach the handlers.
	 */
	class DownloadListener(
		private val request: Request?,
		private val queuedHandler: BinaryFunction<in Download, in Boolean, UnitValue>?,
		private val logging: Boolean,
		private val completedHandler: UnaryFunction<in Download, UnitValue>?,
		private val progressHandler: TernaryFunction<in Download, in Long, in Long, UnitValue>?,
		private val pausedHandler: UnaryFunction<in Download, UnitValue>?,
		private val resumedHandler: UnaryFunction<in Download, UnitValue>?,
		private val startedHandler: TernaryFunction<in Download, in List<DownloadBlock>, in Int, UnitValue>?,
		private val waitingNetworkHandler: UnaryFunction<in Download, UnitValue>?,
		private val addedHandler: UnaryFunction<in Download, UnitValue>?,
		private val cancelledHandler: UnaryFunction<in Download, UnitValue>?,
		private val removedHandler: UnaryFunction<in Download, UnitValue>?,
		private val deletedHandler: UnaryFunction<in Download, UnitValue>?,
		private val blockUpdatedHandler: TernaryFunction<in Download, in DownloadBlock, in Int, UnitValue>?,
		private val errorHandler: TernaryFunction<in Download, in Error, in Throwable?, UnitValue>?
	) : DownloadEventListener {

		override fun onStarted(
			download: Download,
			downloadBlocks: List<DownloadBlock>,
			totalBlocks: Int
		) {
			// Every callback below applies this same filter: an id match when request is set, and
			// no filter otherwise.
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						startedHandler?.invoke(download, downloadBlocks, totalBlocks)
					}
				} else {
					startedHandler?.invoke(download, downloadBlocks, totalBlocks)
				}
			}
			// Logging ignores the id filter, so events for unmatched downloads are logged too.
			if (logging) {
				logMessage("onStarted " + download.X0())
			}
		}

		override fun onProgress(download: Download, etaInMilliseconds: Long, downloadedBytesPerSecond: Long) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						progressHandler?.invoke(download, etaInMilliseconds, downloadedBytesPerSecond)
					}
				} else {
					progressHandler?.invoke(download, etaInMilliseconds, downloadedBytesPerSecond)
				}
			}
			if (logging) logMessage("onProgress " + download.X0() + " " + download.l0())
		}

		override fun onError(download: Download, error: Error, throwable: Throwable?) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						errorHandler?.invoke(download, error, throwable)
					}
				} else {
					errorHandler?.invoke(download, error, throwable)
				}
			}
			if (logging) logMessage("onError " + download.X0())
		}

		override fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						blockUpdatedHandler?.invoke(download, downloadBlock, totalBlocks)
					}
				} else {
					blockUpdatedHandler?.invoke(download, downloadBlock, totalBlocks)
				}
			}
			if (logging) logMessage("onDownloadBlockUpdated " + download.X0())
		}

		override fun onCancelled(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						cancelledHandler?.invoke(download)
					}
				} else {
					cancelledHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onCancelled " + download.X0())
		}

		override fun onResumed(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						resumedHandler?.invoke(download)
					}
				} else {
					resumedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onResumed " + download.X0())
		}

		override fun onRemoved(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						removedHandler?.invoke(download)
					}
				} else {
					removedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onRemoved " + download.X0())
		}

		override fun onAdded(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						addedHandler?.invoke(download)
					}
				} else {
					addedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onAdded " + download.X0())
		}

		override fun onDeleted(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						deletedHandler?.invoke(download)
					}
				} else {
					deletedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onDeleted " + download.X0())
		}

		override fun onPaused(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						pausedHandler?.invoke(download)
					}
				} else {
					pausedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onPaused " + download.X0())
		}

		override fun onWaitingNetwork(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						waitingNetworkHandler?.invoke(download)
					}
				} else {
					waitingNetworkHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onWaitingNetwork " + download.X0())
		}

		override fun onCompleted(download: Download) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						completedHandler?.invoke(download)
					}
				} else {
					completedHandler?.invoke(download)
				}
			}
			if (logging) logMessage("onCompleted " + download.X0())
		}

		override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
			with(this.request) {
				if (this != null) {
					if (this.getId() == download.getId()) {
						queuedHandler?.invoke(download, waitingOnNetwork)
					}
				} else {
					queuedHandler?.invoke(download, waitingOnNetwork)
				}
			}
			if (logging) logMessage("onQueued " + download.X0())
		}
	}

	/**
	 * Uses the state of the download already known for this id to decide whether request must be
	 * enqueued again.
	 */
	class DownloadLoader(
		private val fetch: DownloadClient,
		private val request: Request,
		private val onSuccess: UnaryFunction<in Request, UnitValue>?,
		private val onError: UnaryFunction<in Error, UnitValue>?
	) : NullableResultCallback<Download> {
		override fun onResult(download: Download?) {
			// A null download, meaning none is known for this id, skips the status check and is
			// enqueued.
			val status = download?.l()
			if (status != null) {
				when (status) {
					// The download is already queued or running, so nothing is enqueued and no
					// callback runs.
					Status.QUEUED -> return
					Status.DOWNLOADING -> {
						return
					}
					// A paused download is retried by id instead of enqueued. onSuccess is not
					// called on this path.
					Status.PAUSED -> {
						fetch.retry(request.getId())
						return
					}
					else -> {
					}
				}
			}
			// Reached for a null download and for any status not handled above.
			fetch.enqueue(request, object : ValueHandler<Request> {
				override fun onValue(result: Request) {
					logMessage("Fetch enqueue Success " + result.X0())
					onSuccess?.invoke(result)
				}
			}, object : ValueHandler<Error> {
				override fun onValue(result: Error) {
					logMessage("Fetch enqueue Error " + request.X0())
					// onError still runs when the error carries no throwable.
					result.getThrowable()?.let { logError(it) }
					onError?.invoke(result)
				}
			})
		}
	}

	/**
	 * When callback is null, the result is dropped.
	 */
	class ResultCallback(private val callback: UnaryFunction<in Download, UnitValue>?) : NullableResultCallback<Download> {
		override fun onResult(result: Download) {
			callback?.invoke(result)
		}
	}

	/**
	 * Every handler defaults to null and logging to false, so callers name only the events they
	 * need.
	 */
	fun createListener(
		request: Request?,
		logging: Boolean = false,
		queuedHandler: BinaryFunction<in Download, in Boolean, UnitValue>? = null,
		completedHandler: UnaryFunction<in Download, UnitValue>? = null,
		progressHandler: TernaryFunction<in Download, in Long, in Long, UnitValue>? = null,
		pausedHandler: UnaryFunction<in Download, UnitValue>? = null,
		resumedHandler: UnaryFunction<in Download, UnitValue>? = null,
		startedHandler: TernaryFunction<in Download, in List<DownloadBlock>, in Int, UnitValue>? = null,
		waitingNetworkHandler: UnaryFunction<in Download, UnitValue>? = null,
		addedHandler: UnaryFunction<in Download, UnitValue>? = null,
		cancelledHandler: UnaryFunction<in Download, UnitValue>? = null,
		removedHandler: UnaryFunction<in Download, UnitValue>? = null,
		deletedHandler: UnaryFunction<in Download, UnitValue>? = null,
		blockUpdatedHandler: TernaryFunction<in Download, in DownloadBlock, in Int, UnitValue>? = null,
		errorHandler: TernaryFunction<in Download, in Error, in Throwable?, UnitValue>? = null
	) : DownloadEventListener {
		// Arguments are positional, and DownloadListener takes queuedHandler before logging,
		// unlike this function's order. Keep both orders in step.
		return DownloadListener(
			request, queuedHandler, logging,
			completedHandler, progressHandler, pausedHandler, resumedHandler, startedHandler,
			waitingNetworkHandler, addedHandler, cancelledHandler, removedHandler,
			deletedHandler, blockUpdatedHandler, errorHandler
		)
	}

	fun DownloadClient.checkStatus(
		request: Request,
		fallback: Flow<UnitValue>?,
		callback: UnaryFunction<in Download, UnitValue>?
	) {
		// The client is queried only when File(request.X0()) exists. Otherwise only fallback runs
		// and callback is never called.
		if (File(request.X0()).exists()) {
			this.getDownload(request.getId(), ResultCallback(callback))
		} else {
			fallback?.invoke()
		}
	}

	fun DownloadClient.load(
		request: Request,
		onSuccess: UnaryFunction<in Request, UnitValue>? = null,
		onError: UnaryFunction<in Error, UnitValue>? = null
	) {
		// DownloadLoader decides whether to skip, retry or enqueue once the client answers.
		getDownload(request.getId(), DownloadLoader(this, request, onSuccess, onError))
	}
}
