/* Stand-in for Fetch2's com.tonyodev.fetch2.database.DownloadInfo (library not served by Maven):
 * the mutable record behind a Download, kept and updated by fetch2.fetch.FetchImpl. */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub the record is a plain in-memory object, while Fetch2's DownloadInfo is a Room
 * database entity that the library stores and reads back.
 */
public class DownloadInfo implements Download {
    private int id;
    private String namespace = "";
    private String url = "";
    private String file = "";
    private int group;
    private Priority priority = Priority.NORMAL;
    private Map<String, String> headers = new HashMap<>();
    private long downloaded;
    private long total = -1;
    private Status status = Status.QUEUED;
    private Error error = Error.NONE;
    private NetworkType networkType = NetworkType.ALL;
    private long created;
    private String tag;
    private EnqueueAction enqueueAction = EnqueueAction.UPDATE_ACCORDINGLY;
    private long identifier;
    private boolean downloadOnEnqueue = true;
    private Map<String, String> extras = new HashMap<>();
    private int autoRetryMaxAttempts;
    private int autoRetryAttempts;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    @Override
    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public int getProgress() {
        if (status == Status.COMPLETED) {
            return 100;
        }
        if (total <= 0) {
            return -1;
        }
        return (int) (downloaded * 100 / total);
    }

    @Override
    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    @Override
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public EnqueueAction getEnqueueAction() {
        return enqueueAction;
    }

    public void setEnqueueAction(EnqueueAction enqueueAction) {
        this.enqueueAction = enqueueAction;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean getDownloadOnEnqueue() {
        return downloadOnEnqueue;
    }

    public void setDownloadOnEnqueue(boolean downloadOnEnqueue) {
        this.downloadOnEnqueue = downloadOnEnqueue;
    }

    @Override
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public int getAutoRetryMaxAttempts() {
        return autoRetryMaxAttempts;
    }

    public void setAutoRetryMaxAttempts(int autoRetryMaxAttempts) {
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }

    @Override
    public int getAutoRetryAttempts() {
        return autoRetryAttempts;
    }

    public void setAutoRetryAttempts(int autoRetryAttempts) {
        this.autoRetryAttempts = autoRetryAttempts;
    }
}
