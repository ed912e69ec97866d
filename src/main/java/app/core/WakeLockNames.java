/*
 * Static helpers: one builds a wake lock id string from the process id and the lock's identity
 * hash, and the others replace the Google Play services package name with null.
 */
package app.core;

import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

public class WakeLockNames {
    public static String createWakeLockId(PowerManager.WakeLock wakeLock, String str) {
        long pid = (long) android.os.Process.myPid();
        int identityHashCode = System.identityHashCode(wakeLock);
        // Process id shifted into the high bits, combined with the lock's identity hash.
        String str2 = String.valueOf(String.valueOf(pid << 32 | identityHashCode));
        // A null or empty tag adds nothing, leaving only the number.
        String suffix = String.valueOf(TextUtils.isEmpty(str) ? "" : str);
        if (suffix.length() != 0) {
            return str2.concat(suffix);
        }
        return new String(str2);
    }

    @Nullable
    public static List<String> filterPackageNames(@Nullable List<String> list) {
        // Only a list holding exactly that one package name becomes null; any other list, or null,
        // is returned unchanged.
        return (list == null || list.size() != 1 || !"com.google.android.gms".equals(list.get(0))) ? list : null;
    }

    @Nullable
    public static String filterPackageName(String str) {
        return "com.google.android.gms".equals(str) ? null : str;
    }
}
