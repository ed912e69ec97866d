/* Stand-in for Fetch2's com.tonyodev.fetch2.database.DownloadInfo (library not served by Maven):
 * the mutable record behind a Download, kept and updated by fetch2.fetch.FetchImpl. */
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Status;

import java.util.HashMap;
import java.util.Map;

public class DownloadInfo implements Download {
    private int id;
    private String url = "";
    private String file = "";
    private Status status = Status.QUEUED;
    private long downloaded;
    private long total = -1;
    private Error error = Error.NONE;
    private Map<String, String> extras = new HashMap<>();

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Bytes written so far. */
    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    /** Size in bytes, or -1 when the server did not tell it. */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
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
    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }
}
