/*
 * Checks LastIgnoredVersionStore. A fresh store ignores no version. Once version 70 is set, 70 and
 * any lower version count as ignored and 71 is offered. A second store built on the same
 * application still sees 70, which shows the value is kept in the preferences.
 */
package app.core;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LastIgnoredVersionStoreTest extends AppTest {

    @Test
    public void theIgnoredVersionAndOlderOnesAreIgnoredNewerOnesAreOffered() {
        Application app = RuntimeEnvironment.getApplication();
        LastIgnoredVersionStore store = new LastIgnoredVersionStore(app);
        assertFalse(store.isIgnored(1));

        store.setIgnoredVersion(70);

        assertTrue(store.isIgnored(70));
        assertTrue(store.isIgnored(69));
        assertFalse(store.isIgnored(71));
        assertTrue("kept in the preferences", new LastIgnoredVersionStore(app).isIgnored(70));
    }
}
