/*
 * Checks the first screen of a fresh install, with no server running. Building EnterBankActivity
 * and idling the main looper must create the database session, place LoginFragment in content_view
 * and show the demo entry.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.fragments.enter_bank.LoginFragment;
import by.st.vtb.business.R;

public class StartTest extends AppTest {

    @Test
    public void freshInstallOpensTheLoginForm() {
        EnterBankActivity activity = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        // Runs work posted during setup, such as fragment transactions, before the assertions look
        // at the screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BMobileApp.getInstance().getDaoSession() != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_view) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.demo_in).getVisibility());
    }
}
