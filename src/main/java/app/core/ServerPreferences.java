package app.core;

import android.content.Context;

import by.st.bmobile.enumes.servers.Server;

/**
 * The server the app talks to: the one saved with PushPreferences.saveServer, else the entry with
 * the given default ordinal. An ordinal out of range (a list that changed since) falls back to the
 * default too.
 */
public final class ServerPreferences {

    private ServerPreferences() {
    }

    public static Server getServer(Context context, int defaultOrdinal) {
        Server[] servers = Server.values();
        int ordinal = PushPreferences.prefs(context).getInt(PushPreferences.KEY_SERVER, defaultOrdinal);
        if (ordinal < 0 || ordinal >= servers.length) {
            ordinal = defaultOrdinal;
        }
        return servers[ordinal];
    }
}
