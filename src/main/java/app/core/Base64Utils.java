/*
 * Encodes byte arrays to Base64 strings with android.util.Base64, each method passing a different
 * flag value; each returns null for null input instead of encoding.
 */
package app.core;

import android.util.Base64;

public final class Base64Utils {

    public static String toBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // Flag 0 is the library's default encoding.
        return Base64.encodeToString(bytes, 0);
    }

    public static String toBase64UrlSafe(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, 10);
    }

    public static String toBase64UrlSafeNoPadding(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, 11);
    }
}
