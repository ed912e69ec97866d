/*
 * Downloads an app update APK in a started foreground service and reports each stage through one
 * notification. Starter packs the download model into the intent as JSON, and onStartCommand
 * decodes it on an IO coroutine. It then builds a Fetch request into external media storage and
 * attaches a listener whose callbacks redraw the notification through showNotification. The
 * notification's cancel action sends a broadcast to the receiver registered in onCreate, which
 * stops the service. onDestroy then cancels the job, unregisters the receiver, detaches the
 * listener and closes Fetch. A finishing notification stops the service itself, and on completion
 * it also opens the installer.
 */
package by.st.bmobile.module_app_version_update.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import app.core.FetchHelper
import app.core.FileMediaScanner
import app.core.identity
import app.core.logError

import by.st.bmobile.utils.ConvertTime
import by.st.vtb.business.R

import com.google.gson.Gson
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AppVersionLoadingService: Service() {

    companion object Starter {
        /**
         * Gson with ModelTypeToken writes the same "DOWNLOAD_MODEL" extra that onStartCommand
         * reads back. Stopping first sends a running instance through onDestroy before the new
         * start.
         */
        fun start(context: Context, model: AppVersionDownloadModel) {
            val intent = Intent(context, AppVersionLoadingService::class.java)

            val json = Gson().toJson(model, ModelTypeToken().type)

            intent.putExtra("DOWNLOAD_MODEL", json)

            context.stopService(intent)
            context.startService(intent)
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that is not registered throws.
     */
    private val cancelReceiver = CancelServiceReceiver()

    /**
     * Coroutine of the latest onStartCommand; it is cancelled when a new start arrives and in
     * onDestroy.
     */
    private var job: Job? = null

    /**
     * Backing value for fetchInst; read it through fetchInst, which replaces it when it is null or
     * closed.
     */
    private var fetch: Fetch? = null

    /**
     * Kept so onDestroy can remove the listener from Fetch before closing it.
     */
    private var fetchListener: FetchListener? = null

    /**
     * Handles the notification's cancel broadcast by stopping the service, so the cleanup in
     * onDestroy runs.
     */
    class CancelServiceReceiver : BroadcastReceiver() {
        companion object Actions {
            /**
             * The action must match createCancelFilter, or the cancel button's broadcast never
             * reaches the registered receiver.
             */
            fun createCancelIntent(): Intent {
                return Intent("CancelAppLoadingService")
            }

            fun createCancelFilter(): IntentFilter {
                return IntentFilter("CancelAppLoadingService")
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            context.stopService(Intent(context, AppVersionLoadingService::class.java))
        }
    }

    private fun showNotification(
        progress: Int? = null,
        text: String = getString(R.string.app_version_notification_connection),
        isFinish: Boolean = false,
        apkPathInstall: String? = null
    ) : Notification {
        // Running states reuse 78521, the id passed to startForeground, so each progress update
        // replaces the foreground notification; finished states post under the separate id 85214.
        val notificationId = if (!isFinish) 78521 else 85214

        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        val flagsPending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

        val notification = NotificationCompat.Builder(this, "VTB App Service Channel ID")
            .setContentTitle(getString(R.string.app_version_notification_title))
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_download)
            .apply {
                // The bar has a maximum of 100, so progress is a percentage; a null progress draws
                // no bar, as in the connecting, waiting and queued texts.
                progress?.let {
                    setProgress(100, it, false)
                }

                // Only the completion callback passes a path. The installer starts at once, and
                // the same intent also becomes the tap action under request code 120.
                if (!apkPathInstall.isNullOrEmpty()) {

                    val notificationIntent = createInstallIntent(apkPathInstall)

                    startActivity(notificationIntent)

                    setContentIntent(
                        PendingIntent.getActivity(
                            this@AppVersionLoadingService, 120, notificationIntent, flagsPending
                        )
                    )
                }

                // Only running states get the cancel button; finished states stop the service
                // themselves.
                if (!isFinish) {
                    addAction(
                        NotificationCompat.Action(
                            null,
                            getString(R.string.app_version_notification_cancel),
                            PendingIntent.getBroadcast(
                                this@AppVersionLoadingService,
                                0,
                                CancelServiceReceiver.Actions.createCancelIntent(),
                                flagsPending
                            )
                        )
                    )
                }
            }
            .build()

        val notificationManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist from API 26. Creating the channel again with the same id and values on
        // every update leaves it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "VTB App Service Channel ID",
                    "Sample App Service Channel NAME",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }

        notificationManager.notify(notificationId, notification)

        // Completion, download error and connection error all pass isFinish, so each of them ends
        // the service here and triggers onDestroy.
        if (isFinish) {
            stopSelf()
        }

        return notification
    }

    /**
     * From API 24 an APK is passed as a FileProvider content URI with a read grant to
     * ACTION_INSTALL_PACKAGE, and the authority must match the declared provider. Older versions
     * use a plain file URI with ACTION_VIEW and the APK MIME type.
     */
    private fun createInstallIntent(apkPathInstall: String): Intent {
        val file = File(apkPathInstall)

        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                applicationContext,
                "by.st.vtb.business.provider",
                file
            )
        } else Uri.fromFile(file)

        val notificationIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent(Intent.ACTION_INSTALL_PACKAGE).apply {
                data = uri
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        return notificationIntent
    }

    /**
     * Builds a Fetch limited to one concurrent download whenever none exists or the last one was
     * closed, so access after a close yields a fresh instance.
     */
    private val fetchInst: Fetch
        get() {
            if (fetch == null || fetch?.isClosed == true) {
                val fetchConfiguration: FetchConfiguration = FetchConfiguration.Builder(application)
                    .setDownloadConcurrentLimit(1)
                    .build()

                fetch = Fetch.getInstance(fetchConfiguration)
            }

            return fetch!!
        }

    override fun onCreate() {
        super.onCreate()

        application.registerReceiver(cancelReceiver, CancelServiceReceiver.Actions.createCancelFilter())
    }

    override fun onDestroy() {
        // Cancelling first stops the coroutine from attaching a listener or enqueueing after
        // teardown has begun.
        job?.cancel()

        application.unregisterReceiver(cancelReceiver)

        // The listener is removed before close so that no callback tries to post a notification
        // after the service is gone.
        fetchListener?.let { fetchInst.removeListener(it) }
        fetchInst.close()

        super.onDestroy()
    }

    override fun onStartCommand(intentService: Intent?, flags: Int, startId: Int): Int {

        // Enters the foreground at once with the default connecting text, then replaces any
        // previous download coroutine so that only one runs per instance.
        startForeground(78521, showNotification())
        this.job?.cancel()
        this.job = MainScope().launch(Dispatchers.IO) {
            // If the extra is missing, for example when the system restarts this sticky service
            // with a null intent, the service stops and the coroutine returns.
            val model: AppVersionDownloadModel = intentService?.extras
                ?.getString("DOWNLOAD_MODEL")?.let {
                    Gson().fromJson<AppVersionDownloadModel>(it, ModelTypeToken().type)!!
                } ?: run { stopSelf(); return@launch }

            val url = model.info.url

            // With app name "My App" and mobileVersion "2.1", the path ends in
            // "SampleApk/My_App_2.1.apk".
            val dir = application.externalMediaDirs[0].toString() + "/SampleApk/"
            val name = getString(R.string.app_name) + "_" + model.info.mobileVersion + ".apk"
            val fileName = name.replace(" ", "_")
            val filePath = "$dir$fileName"

            // WIFI mode maps to WIFI_ONLY and ALL maps to ALL; Fetch retries up to 4 times by
            // itself.
            val request = Request(url, filePath).apply {
                priority = Priority.HIGH
                autoRetryMaxAttempts = 4
                networkType = identity(when (model.downloadMode) {
                    AppVersionDownloadModel.DownloadMode.WIFI -> NetworkType.WIFI_ONLY
                    AppVersionDownloadModel.DownloadMode.ALL -> NetworkType.ALL
                })
            }

            // Each callback of this request redraws the notification; completion and error pass
            // isFinish, so they close the service.
            fetchListener = FetchHelper.createListener(
                fetchRequest = request,
                onWaiting = {
                    showNotification(
                        text = getString(R.string.app_version_notification_waiting_network),
                        isFinish = false
                    )
                },
                onComplete = {
                    FileMediaScanner(application, File(it.file))
                    val string = getString(R.string.app_version_notification_completed)
                    showNotification(text = string, isFinish = true, apkPathInstall = request.file)
                },
                onQueued = { download, _ ->
                    val progress = if (download.progress < 0) 0 else download.progress

                    val string =
                        getString(R.string.app_version_notification_queued) + " " + progress + "%"

                    showNotification(text = string, isFinish = false)
                },
                onDownloading = { download, etaInMillis, _ ->

                    var loadTime = ConvertTime.Millis(etaInMillis).convertToMaxValue()

                    // Remaining time below a second is shown as one second
                    if (loadTime is ConvertTime.Millis) {
                        loadTime = ConvertTime.Seconds(1)
                    }

                    val loadingStr = getString(R.string.app_version_notification_loading)

                    val progressStr = loadingStr + " " + download.progress + "%"

                    val loadTimeStr = when (loadTime) {
                        is ConvertTime.Days -> { getString(R.string.convert_time_days) }
                        is ConvertTime.Hours -> { getString(R.string.convert_time_hours) }
                        is ConvertTime.Minutes -> { getString(R.string.convert_time_minute) }
                        is ConvertTime.Millis -> { getString(R.string.convert_time_milliseconds) }
                        is ConvertTime.Seconds -> { getString(R.string.convert_time_seconds) }
                    }

                    val loadTimeValue = loadTime.value

                    val string = "$progressStr\n$loadTimeValue ${identity(loadTimeStr)}"

                    showNotification(progress = download.progress, text = string)
                },
                onError = { _, _, throwable ->
                    val value = getString(R.string.app_version_notification_download_error)
                    showNotification(text = value, isFinish = true)
                    throwable?.logError()
                },
            ).also {
                // Adding the listener before enqueueing means no early event is missed; the stored
                // reference lets onDestroy remove it.
                fetchInst.addListener(it)
            }

            // Enqueues the request through FetchHelper.load; when invoked, the trailing lambda
            // posts a finished connection-error notification, which stops the service.
            val retry: () -> Unit = { FetchHelper.load(fetchInst, request, null) {
                showNotification(
                    text  = getString(R.string.app_version_notification_connection_error),
                    isFinish = true
                ) }
            }


            // Deletes only plain files directly inside dir and leaves subfolders intact; if dir
            // does not exist, listFiles returns null and nothing happens.
            val deleteFiles: () -> Unit = {
                File(dir).listFiles()?.forEach {
                    if (!it.isDirectory) { it.delete() }
                }
            }

            // Old files in the download folder are removed before loading again
            val delete: () -> Unit =  { deleteFiles(); retry() }

            // FetchHelper.checkStatus is given both paths: clearing old files before retrying, or
            // retrying alone.
            FetchHelper.checkStatus(fetchInst, request, delete) { retry() }
        }

        // START_STICKY asks the system to restart the service after a kill; the restart delivers a
        // null intent, which the model check above handles.
        return START_STICKY
    }

    /**
     * The service is started, not bound; returning null gives binding clients no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

}
