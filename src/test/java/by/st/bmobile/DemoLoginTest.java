/*
 * Drives the demo login through the real screens. It builds the bank entry screen, taps its demo
 * button, builds MainContentActivity from the intent that tap starts, and checks that a demo user
 * sees home modules. Other screen tests start from demoLogin and wait with settle.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.utils.ipfy.Ipfy;
import by.st.vtb.business.R;

public class DemoLoginTest extends AppTest {

    /** Runs the main looper for about a second, and on until the app's IP lookup has answered (its address goes with each request). */
    public static void settle() {
        // Runs at least 20 rounds, about a second with the 50 ms sleeps. After that it goes on
        // only while the IP lookup has no value, up to 400 rounds, because && binds tighter than
        // ||.
        for (int i = 0; i < 20 || i < 400 && Ipfy.Companion.requireInstance().getLiveData().getValue() == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once and skips the final idle.
                return;
            }
        }
        // Runs whatever was posted to the main looper during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the demo button and opens the screen that the login starts. */
    public static MainContentActivity demoLogin() {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        settle();
        tap(enter.findViewById(R.id.demo_in));
        settle();
        // Robolectric records started activities instead of launching them, so the next screen is
        // built from the recorded intent.
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertNotNull("the demo login starts the next screen", next);
        assertEquals(MainContentActivity.class.getName(), next.getComponent().getClassName());
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class, next).setup().get();
        settle();
        return main;
    }

    @Test
    public void demoButtonReachesTheHomeModules() {
        MainContentActivity main = demoLogin();

        assertTrue(BMobileApp.getInstance().getCurrentUser().getIsDemo());
        assertNotNull(main.findViewById(R.id.navigation_home));
        RecyclerView modules = main.findViewById(R.id.fml_modules_recycler);
        assertTrue(modules.getAdapter().getItemCount() > 0);
    }
}
