/*
 * Robolectric tests of the stored settings: the chosen server, the push token state and the
 * database key. Each test begins with an assertion on the empty state, such as the default server
 * or no device change needed, so each relies on starting from empty preferences. Every read and
 * write goes through the application context.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import by.st.bmobile.enumes.servers.Server;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppPreferencesTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverPickedOnTheLoginScreenIsUsedElseTheDefault() {
        // Nothing stored yet, so the default for argument 0 is BANK_PROD.
        assertEquals(Server.BANK_PROD, ServerPreferences.getServer(context, 0));

        PushPreferences.saveServer(context, Server.ST_TEST);
        assertEquals(Server.ST_TEST, ServerPreferences.getServer(context, 0));

        // Writes an id no Server matches, bypassing saveServer, to reach the fallback; with
        // argument 1 that fallback is BANK_TEST.
        PushPreferences.prefs(context).edit().putInt(PushPreferences.KEY_SERVER, 99).apply();
        assertEquals(Server.BANK_TEST, ServerPreferences.getServer(context, 1));
    }

    @Test
    public void changedPushTokenWaitsForTheDeviceChange() {
        assertFalse(PushPreferences.isDeviceChangeNeeded(context));

        // A pending refresh together with a saved token is what makes a device change needed, and
        // getToken still returns the old token meanwhile.
        PushPreferences.setTokenRefreshPending(context, true);
        PushPreferences.saveToken(context, "old-token");
        assertTrue(PushPreferences.isDeviceChangeNeeded(context));
        assertEquals("old-token", PushPreferences.getToken(context, null));

        // PushManager after changeDevice went through
        PushPreferences.setPushEnabled(context, false);
        // Unlike saveToken, setToken stores the token and clears the pending change.
        PushPreferences.setToken(context, "new-token");
        assertFalse(PushPreferences.isDeviceChangeNeeded(context));
        assertEquals("new-token", PushPreferences.getToken(context, null));
    }

    @Test
    public void firstStartStoresARandomDatabaseKeyAndAStoredKeyWins() {
        // stored by the app's start, which found no database
        String key = DatabaseKeys.storedKey(context);
        // Before any other call a key is already stored, which the test treats as the app's first
        // start.
        assertNotNull(key);
        // a database made before a key was stored keeps the key derived from the installation
        String derived = DatabaseKeys.defaultKey(context);
        // The derived key differs from the stored random one but is the same on every call.
        assertNotEquals(key, derived);
        assertEquals(derived, DatabaseKeys.defaultKey(context));
        // Once defaultKey has run, storedKey returns the derived key, so the test expects
        // defaultKey to record what it derives.
        assertEquals(derived, DatabaseKeys.storedKey(context));

        // A key written straight into the preferences is what storedKey returns afterwards.
        context.getSharedPreferences(DatabaseKeys.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(DatabaseKeys.KEY_DATABASE, "chosen").apply();
        assertEquals("chosen", DatabaseKeys.storedKey(context));
    }
}
