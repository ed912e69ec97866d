/* Stand-in for Fetch2's com.tonyodev.fetch2.fetch.FetchImpl (library not served by Maven): a small
 * download manager. enqueue() takes a Request(url, file); background threads (as many as the
 * configuration's concurrent limit) download the queued requests in turn over okhttp 2, with the
 * request's headers, and write each to its file (from the start, no resuming). A failed download is
 * queued again by itself up to the request's autoRetryMaxAttempts times. The state of every
 * download (Status, progress, Error) is kept in memory only, and events go to the registered
 * FetchListeners on the main thread, as do the results given to Func and Func2 callbacks. */
package com.tonyodev.fetch2.fetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;
import com.tonyodev.fetch2core.Reason;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This stub keeps downloads only in the downloads and requests maps, so they are lost with the
 * instance. Fetch2 instead records them in a database under the namespace.
 */
public class FetchImpl implements Fetch {
    private static final long PROGRESS_INTERVAL_MS = 1000;
    private static final long NETWORK_POLL_MS = 3000;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final String namespace;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private final Map<Integer, DownloadInfo> downloads = new HashMap<>();
    private final Map<Integer, Request> requests = new HashMap<>();
    private final List<FetchListener> listeners = new ArrayList<>();
    /** Ids whose download runs on a thread now, so that one id never runs twice at once. */
    private final Set<Integer> running = new HashSet<>();
    private volatile boolean closed;

    private FetchImpl(FetchConfiguration configuration) {
        this.context = configuration.getAppContext();
        this.namespace = configuration.getNamespace();
        this.executor = Executors.newFixedThreadPool(configuration.getConcurrentLimit());
    }

    public static FetchImpl newInstance(FetchConfiguration configuration) {
        return new FetchImpl(configuration);
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /**
     * Queues the request. func gets the request once it is queued; errorFunc gets
     * Error.REQUEST_ALREADY_EXIST if a download with the same id is still queued or running.
     * A finished or failed download with the same id is replaced and downloaded again.
     */
    @Override
    public FetchImpl enqueue(final Request request, final Func<Request> func, final Func<Error> errorFunc) {
        checkNotClosed();
        final DownloadInfo info;
        synchronized (lock) {
            DownloadInfo old = downloads.get(request.getId());
            if (old != null && (old.getStatus() == Status.QUEUED || old.getStatus() == Status.DOWNLOADING)) {
                info = null;
            } else {
                info = new DownloadInfo();
                info.setId(request.getId());
                info.setUrl(request.getUrl());
                info.setFile(request.getFile());
                info.setExtras(new HashMap<>(request.getExtras()));
                info.setNamespace(namespace);
                info.setGroup(request.getGroupId());
                info.setPriority(request.getPriority());
                info.setHeaders(new HashMap<>(request.getHeaders()));
                info.setNetworkType(request.getNetworkType());
                info.setCreated(System.currentTimeMillis());
                info.setTag(request.getTag());
                info.setEnqueueAction(request.getEnqueueAction());
                info.setIdentifier(request.getIdentifier());
                info.setDownloadOnEnqueue(request.getDownloadOnEnqueue());
                info.setAutoRetryMaxAttempts(request.getAutoRetryMaxAttempts());
                downloads.put(request.getId(), info);
                requests.put(request.getId(), request);
            }
        }
        if (info == null) {
            if (errorFunc != null) {
                post(new Runnable() {
                    public void run() {
                        errorFunc.call(Error.REQUEST_ALREADY_EXIST);
                    }
                });
            }
            return this;
        }
        report(Reason.DOWNLOAD_ADDED, info);
        report(Reason.DOWNLOAD_QUEUED, info);
        // This stub starts the download even when the request's downloadOnEnqueue is false, and it
        // only copies the EnqueueAction. Fetch2 leaves such a download added but not started, and
        // it uses the EnqueueAction to decide what happens to an existing download or file.
        start(request.getId());
        if (func != null) {
            post(new Runnable() {
                public void run() {
                    func.call(request);
                }
            });
        }
        return this;
    }

    /** Gives func a snapshot of the download with this id, or null if this instance has none. */
    @Override
    public FetchImpl getDownload(int id, final Func2<Download> func) {
        checkNotClosed();
        final Download download;
        synchronized (lock) {
            DownloadInfo info = downloads.get(id);
            download = info == null ? null : snapshot(info);
        }
        if (func != null) {
            post(new Runnable() {
                public void run() {
                    func.call(download);
                }
            });
        }
        return this;
    }

    /** Queues a failed or paused download again; other states are left alone. */
    @Override
    public FetchImpl retry(int id) {
        checkNotClosed();
        DownloadInfo info;
        synchronized (lock) {
            info = downloads.get(id);
            if (info == null || (info.getStatus() != Status.FAILED && info.getStatus() != Status.PAUSED)) {
                return this;
            }
            info.setStatus(Status.QUEUED);
            info.setError(Error.NONE);
            info.setAutoRetryAttempts(0);
        }
        report(Reason.DOWNLOAD_QUEUED, info);
        start(id);
        return this;
    }

    @Override
    public FetchImpl addListener(FetchListener listener) {
        synchronized (lock) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        return this;
    }

    @Override
    public FetchImpl removeListener(FetchListener listener) {
        synchronized (lock) {
            listeners.remove(listener);
        }
        return this;
    }

    /** Stops the running download (it becomes PAUSED) and drops all listeners. */
    @Override
    public void close() {
        closed = true;
        executor.shutdownNow();
        synchronized (lock) {
            listeners.clear();
        }
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("This Fetch instance has been closed");
        }
    }

    private void start(final int id) {
        // The fixed thread pool runs tasks in the order they were submitted, so a request's
        // Priority has no effect in this stub. Fetch2 starts queued downloads by priority.
        executor.execute(new Runnable() {
            public void run() {
                download(id);
            }
        });
    }

    /**
     * Runs the download with this id while it is QUEUED (again after a failure that left automatic
     * attempts, or after retry() while it ran); does nothing if another thread runs it.
     */
    private void download(int id) {
        DownloadInfo info;
        Request request;
        synchronized (lock) {
            info = downloads.get(id);
            request = requests.get(id);
            if (closed || info == null || info.getStatus() != Status.QUEUED || !running.add(id)) {
                return;
            }
        }
        try {
            boolean queued = true;
            while (queued) {
                transfer(info, request);
                synchronized (lock) {
                    queued = !closed && info.getStatus() == Status.QUEUED;
                }
            }
        } finally {
            synchronized (lock) {
                running.remove(id);
            }
        }
    }

    private void transfer(DownloadInfo info, Request request) {
        if (!waitForNetwork(info, request.getNetworkType())) {
            pause(info);
            return;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            com.squareup.okhttp.Request.Builder httpRequest = new com.squareup.okhttp.Request.Builder()
                    .url(info.getUrl());
            for (Map.Entry<String, String> header : info.getHeaders().entrySet()) {
                httpRequest.addHeader(header.getKey(), header.getValue());
            }
            Response response = client.newCall(httpRequest.build()).execute();
            ResponseBody body = response.body();
            in = body.byteStream();
            if (!response.isSuccessful()) {
                fail(info, response.code() == 404 ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL,
                        new IOException("HTTP " + response.code() + " for " + info.getUrl()));
                return;
            }
            long total = body.contentLength();

            File file = new File(info.getFile());
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try {
                // FileOutputStream truncates the file, so in this stub every attempt writes from
                // byte 0. Fetch2 can resume a partly written file with a range request.
                out = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                fail(info, Error.FILE_NOT_CREATED, e);
                return;
            }

            synchronized (lock) {
                info.setStatus(Status.DOWNLOADING);
                info.setDownloaded(0);
                info.setTotal(total);
            }
            report(Reason.DOWNLOAD_STARTED, info);

            byte[] buffer = new byte[8192];
            long downloaded = 0;
            long lastReportTime = System.currentTimeMillis();
            long lastReportBytes = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                if (closed) {
                    pause(info);
                    return;
                }
                out.write(buffer, 0, count);
                downloaded += count;
                synchronized (lock) {
                    info.setDownloaded(downloaded);
                }
                long now = System.currentTimeMillis();
                if (now - lastReportTime >= PROGRESS_INTERVAL_MS) {
                    long bytesPerSecond = (downloaded - lastReportBytes) * 1000 / (now - lastReportTime);
                    long eta = -1;
                    if (total > 0 && bytesPerSecond > 0) {
                        eta = (total - downloaded) * 1000 / bytesPerSecond;
                    }
                    reportProgress(info, eta, bytesPerSecond);
                    lastReportTime = now;
                    lastReportBytes = downloaded;
                }
            }
            out.close();
            out = null;

            if (total > 0 && downloaded < total) {
                fail(info, Error.UNKNOWN_IO_ERROR,
                        new IOException("download_incomplete: " + downloaded + " of " + total + " bytes"));
                return;
            }
            synchronized (lock) {
                info.setTotal(downloaded);
                info.setStatus(Status.COMPLETED);
            }
            report(Reason.DOWNLOAD_COMPLETED, info);
        } catch (UnknownHostException e) {
            fail(info, Error.UNKNOWN_HOST, e);
        } catch (SocketTimeoutException e) {
            fail(info, Error.CONNECTION_TIMED_OUT, e);
        } catch (IOException e) {
            if (closed) {
                pause(info);
            } else {
                fail(info, Error.UNKNOWN_IO_ERROR, e);
            }
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Blocks while the required network is missing, reporting "waiting on network" once.
     * Returns false if the instance was closed meanwhile.
     */
    private boolean waitForNetwork(DownloadInfo info, NetworkType networkType) {
        boolean reported = false;
        while (!networkAvailable(networkType)) {
            if (!reported) {
                report(Reason.DOWNLOAD_WAITING_ON_NETWORK, info);
                reported = true;
            }
            try {
                Thread.sleep(NETWORK_POLL_MS);
            } catch (InterruptedException e) {
                return false;
            }
            if (closed) {
                return false;
            }
        }
        return true;
    }

    private boolean networkAvailable(NetworkType networkType) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return false;
        }
        return networkType != NetworkType.WIFI_ONLY || network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void pause(DownloadInfo info) {
        synchronized (lock) {
            info.setStatus(Status.PAUSED);
        }
    }

    /**
     * Queues the download again while it has automatic attempts left (download() then runs it
     * again); otherwise it becomes FAILED and the error is reported.
     */
    private void fail(DownloadInfo info, Error error, Throwable throwable) {
        boolean again;
        synchronized (lock) {
            again = !closed && info.getAutoRetryAttempts() < info.getAutoRetryMaxAttempts();
            if (again) {
                info.setAutoRetryAttempts(info.getAutoRetryAttempts() + 1);
                info.setStatus(Status.QUEUED);
            } else {
                info.setStatus(Status.FAILED);
                info.setError(error);
            }
        }
        if (again) {
            report(Reason.DOWNLOAD_QUEUED, info);
        } else {
            reportError(info, error, throwable);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static DownloadInfo snapshot(DownloadInfo info) {
        DownloadInfo copy = new DownloadInfo();
        copy.setId(info.getId());
        copy.setUrl(info.getUrl());
        copy.setFile(info.getFile());
        copy.setStatus(info.getStatus());
        copy.setDownloaded(info.getDownloaded());
        copy.setTotal(info.getTotal());
        copy.setError(info.getError());
        copy.setExtras(new HashMap<>(info.getExtras()));
        copy.setNamespace(info.getNamespace());
        copy.setGroup(info.getGroup());
        copy.setPriority(info.getPriority());
        copy.setHeaders(new HashMap<>(info.getHeaders()));
        copy.setNetworkType(info.getNetworkType());
        copy.setCreated(info.getCreated());
        copy.setTag(info.getTag());
        copy.setEnqueueAction(info.getEnqueueAction());
        copy.setIdentifier(info.getIdentifier());
        copy.setDownloadOnEnqueue(info.getDownloadOnEnqueue());
        copy.setAutoRetryMaxAttempts(info.getAutoRetryMaxAttempts());
        copy.setAutoRetryAttempts(info.getAutoRetryAttempts());
        return copy;
    }

    private void report(Reason reason, DownloadInfo info) {
        dispatch(reason, info, -1, -1, null, null);
    }

    private void reportProgress(DownloadInfo info, long eta, long bytesPerSecond) {
        dispatch(Reason.DOWNLOAD_PROGRESS_CHANGED, info, eta, bytesPerSecond, null, null);
    }

    private void reportError(DownloadInfo info, Error error, Throwable throwable) {
        dispatch(Reason.DOWNLOAD_ERROR, info, -1, -1, error, throwable);
    }

    /** Takes a snapshot of the download now and hands it to every listener on the main thread. */
    private void dispatch(final Reason reason, DownloadInfo info, final long eta, final long bytesPerSecond,
                          final Error error, final Throwable throwable) {
        final DownloadInfo download;
        final List<FetchListener> targets;
        synchronized (lock) {
            download = snapshot(info);
            targets = new ArrayList<>(listeners);
        }
        post(new Runnable() {
            public void run() {
                for (FetchListener listener : targets) {
                    switch (reason) {
                        case DOWNLOAD_ADDED:
                            listener.onAdded(download);
                            break;
                        case DOWNLOAD_QUEUED:
                            listener.onQueued(download, false);
                            break;
                        case DOWNLOAD_WAITING_ON_NETWORK:
                            listener.onWaitingNetwork(download);
                            break;
                        case DOWNLOAD_STARTED:
                            long end = download.getTotal() > 0 ? download.getTotal() - 1 : -1;
                            // In this stub a single block always spans the whole file, while
                            // Fetch2's parallel downloader may report several blocks.
                            List<DownloadBlock> blocks = Collections.singletonList(
                                    new DownloadBlock(download.getId(), 0, end));
                            listener.onStarted(download, blocks, 1);
                            break;
                        case DOWNLOAD_PROGRESS_CHANGED:
                            listener.onProgress(download, eta, bytesPerSecond);
                            break;
                        case DOWNLOAD_COMPLETED:
                            listener.onCompleted(download);
                            break;
                        case DOWNLOAD_ERROR:
                            listener.onError(download, error, throwable);
                            break;
                    }
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
