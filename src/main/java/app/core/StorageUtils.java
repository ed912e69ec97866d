/*
 * Returns true only when external storage is mounted for reading and writing; a read-only mount
 * gives false.
 */
package app.core;

import android.os.Environment;

public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
