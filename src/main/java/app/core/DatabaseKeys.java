package app.core;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The key of the encrypted user database. A key stored in the app's preferences wins; without
 * one, the default key is made and stored, so it stays the same from one start to the next: a
 * database made before keeps the key derived from this installation (the device's Android id and
 * the package name), a new one gets a random key.
 */
public final class DatabaseKeys {

    static final String PREFS_NAME = "database_keys";
    static final String KEY_DATABASE = "database_key";
    public static final String DATABASE_NAME = "quavavel";

    private DatabaseKeys() {
    }

    public static String storedKey(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_DATABASE, null);
    }

    public static String defaultKey(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            if (!context.getDatabasePath(DATABASE_NAME).exists()) {
                new SecureRandom().nextBytes(digest);
            }
            StringBuilder key = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                key.append(String.format("%02x", b & 0xff));
            }
            context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_DATABASE, key.toString()).commit();
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
