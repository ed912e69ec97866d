/*
 * Asks the Android media scanner to index one file: the constructor connects, the connected
 * callback starts the scan, and completion disconnects.
 */
package app.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class FileMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public File file;

    public FileMediaScanner(Context context, File file) {
        this.file = file;
        this.connection = new MediaScannerConnection(context, this);
        this.connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        this.connection.scanFile(this.file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        // The connection is dropped after the first completion, so one instance scans a single
        // file.
        this.connection.disconnect();
    }
}
