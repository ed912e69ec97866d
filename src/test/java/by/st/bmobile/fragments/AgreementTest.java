/*
 * Drives the personal-data agreement screen that appears right after LoginTest.login. Accepting is
 * checked by polling the logged-in user's flag until the bank's answer clears it; a fresh login
 * must then land on the home modules. Refusing is checked by answering the confirmation dialog and
 * expecting the login screen to start with the session token cleared. Both tests tell which screen
 * is shown by looking at the fragment in the main content frame.
 */
package by.st.bmobile.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.fragments.modules.ModulesListFragment;
import by.st.vtb.business.R;

/** Job 1.4: the director's company has not yet agreed to the personal-data terms (bank-data.json). */
public class AgreementTest extends ServerAppTest {

    /**
     * Returns the fragment in the main content frame. It is typed as Object because callers only
     * test it with instanceof.
     */
    private static Object content(MainContentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame);
    }

    @Test
    public void acceptingIsStoredByTheBankAndOpensTheHome() throws Exception {
        MainContentActivity main = LoginTest.login();
        assertTrue(content(main) instanceof AgreementFragment);

        tap(main.findViewById(R.id.fagr_accept));
        // The bank's answer arrives asynchronously. Each pass idles the main looper and sleeps 50
        // ms, for up to 200 passes (about 10 seconds), and the loop stops as soon as the flag
        // drops.
        for (int i = 0; i < 200 && BMobileApp.getInstance().requireUser().isNeedAgreementPersonalData; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertFalse(BMobileApp.getInstance().requireUser().isNeedAgreementPersonalData);

        // the bank kept the consent: the next login goes straight to the home modules
        assertTrue(content(LoginTest.login()) instanceof ModulesListFragment);
    }

    @Test
    public void refusingEndsTheSessionAndReturnsToTheLogin() throws Exception {
        MainContentActivity main = LoginTest.login();

        tap(main.findViewById(R.id.fagr_refuse));
        DemoLoginTest.settle();
        // Refusing first asks for confirmation. The test answers with the dialog's negative
        // button, and it expects that answer to end the session.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        DemoLoginTest.settle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterBankActivity.class.getName(), next.getComponent().getClassName());
        assertNull(BMobileApp.getInstance().getUserSessionToken());
    }
}
