/*
 * Logs in through the real login screen against the bank server started for each test, then checks
 * the session that results. typeAndLogin builds EnterBankActivity, fills the login and password
 * fields and taps the button. awaitNextActivity then polls the main looper until the screen starts
 * another activity or its presenter stops loading. login combines both steps for the seeded
 * director and builds MainContentActivity from the started Intent. Other tests reuse login and
 * typeAndLogin.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.vtb.business.R;

/** Logs in on the login screen against the stand-in bank server. */
public class LoginTest extends ServerAppTest {

    /**
     * Runs the main looper (at most 20 s) until the screen starts another one (returned) or stops
     * loading without doing so (null).
     */
    public static Intent awaitNextActivity(EnterBankActivity enter) throws InterruptedException {
        // 400 rounds of 50 ms give the 20 s limit.
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            // Peeks first and removes the Intent only when one is there, so that the caller
            // receives it and it is no longer queued.
            if (shadowOf(enter).peekNextStartedActivity() != null) {
                return shadowOf(enter).getNextStartedActivity();
            }
            // The first round is skipped so that a request whose loading flag is not yet set is
            // not taken for one that has finished.
            if (i > 0 && !enter.getPresenter().getLoading()) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    public static EnterBankActivity typeAndLogin(String login, String password) {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        ((EditText) enter.findViewById(R.id.fl_login)).setText(login);
        ((EditText) enter.findViewById(R.id.fl_pass)).setText(password);
        tap(enter.findViewById(R.id.fl_login_btn));
        return enter;
    }

    /** Logs in as the bank's seeded director and opens the screen that the login starts. */
    public static MainContentActivity login() throws InterruptedException {
        Intent next = awaitNextActivity(typeAndLogin("DIRECTOR", "Director1"));
        assertNotNull("the login starts the next screen", next);
        assertEquals(MainContentActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started Intent, so the next screen is built from it here.
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class, next).setup().get();
        DemoLoginTest.settle();
        return main;
    }

    @Test
    public void rightPasswordOpensASessionAndTheHome() throws InterruptedException {
        login();
        assertNotNull(BMobileApp.getInstance().getUserSessionToken());
        assertFalse(BMobileApp.getInstance().getCurrentUser().getIsDemo());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws InterruptedException {
        EnterBankActivity enter = typeAndLogin("DIRECTOR", "wrong");
        // A wrong password starts nothing, shows a dialog and leaves no session token.
        assertNull(awaitNextActivity(enter));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(BMobileApp.getInstance().getUserSessionToken());
    }
}
