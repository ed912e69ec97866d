package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import by.st.bmobile.enumes.servers.Server;

/**
 * The app's own settings kept on the device (SharedPreferences "push_preferences"): the push token
 * and whether the server still has to hear of a changed one, the root warning, the rates chosen
 * for the rates screen, the default module order and the server picked on the login screen.
 */
public final class PushPreferences {

    public static final String PREFS_NAME = "push_preferences";

    static final String KEY_TOKEN = "push_token";
    static final String KEY_DEVICE_CHANGE = "device_change_needed";
    static final String KEY_ROOT_WARNING = "root_warning_enabled";
    static final String KEY_RATES = "rates_settings";
    static final String KEY_DEFAULT_MODULES = "default_modules";
    static final String KEY_SERVER = "server";

    private PushPreferences() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context, String defaultValue) {
        return prefs(context).getString(KEY_TOKEN, defaultValue);
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void setToken(Context context, String token) {
        saveToken(context, token);
    }

    /**
     * A push token that changed while no session was open: the next login tells the server
     * (changeDevice) before it goes on.
     */
    public static void setTokenRefreshPending(Context context, boolean pending) {
        prefs(context).edit().putBoolean(KEY_DEVICE_CHANGE, pending).apply();
    }

    /**
     * PushManager calls this with false once the server took the device change, so the pending
     * change is done.
     */
    public static void setPushEnabled(Context context, boolean pending) {
        setTokenRefreshPending(context, pending);
    }

    public static boolean isDeviceChangeNeeded(Context context) {
        return prefs(context).getBoolean(KEY_DEVICE_CHANGE, false);
    }

    public static boolean isRootWarningEnabled(Context context, boolean defaultValue) {
        return prefs(context).getBoolean(KEY_ROOT_WARNING, defaultValue);
    }

    public static void setRootWarningEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_ROOT_WARNING, enabled).apply();
    }

    /** The serialized list of RateSavingBean the rates screen shows. */
    public static String getRatesSettings(Context context, String defaultValue) {
        return prefs(context).getString(KEY_RATES, defaultValue);
    }

    public static void saveRatesSettings(Context context, String value) {
        prefs(context).edit().putString(KEY_RATES, value).apply();
    }

    /** The same rates list, as RateSavingStorage reads and writes it. */
    public static String loadValue(Context context, String defaultValue) {
        return getRatesSettings(context, defaultValue);
    }

    public static void saveValue(Context context, String value) {
        saveRatesSettings(context, value);
    }

    /** The serialized default module order, or defaultValue while none is saved. */
    public static String parseModules(Context context, String defaultValue) {
        return prefs(context).getString(KEY_DEFAULT_MODULES, defaultValue);
    }

    public static void saveDefaultModules(Context context, String value) {
        prefs(context).edit().putString(KEY_DEFAULT_MODULES, value).apply();
    }

    /** Keeps the chosen server's ordinal; ServerPreferences reads it at start. */
    public static void saveServer(Context context, Server server) {
        prefs(context).edit().putInt(KEY_SERVER, server.ordinal()).apply();
    }
}
