package by.st.bmobile.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.core.AcodeApi;
import app.core.LogoutQueue;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.vtb.business.R;

/** Job 1.7: a session the bank has ended, and a session left idle, both lead back to the login. */
public class SessionEndTest extends ServerAppTest {

    /** Logs in as the trader, whose company needs no agreement, to the home. */
    static MainContentActivity loginTrader() throws Exception {
        Intent next = LoginTest.awaitNextActivity(LoginTest.typeAndLogin("TRADER", "Trader33"));
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class, next).setup().get();
        DemoLoginTest.settle();
        return main;
    }

    @Test
    public void sessionEndedByTheBankShowsTheDialogThenTheLogin() throws Exception {
        MainContentActivity main = loginTrader();
        AcodeApi.closeSession(main);
        DemoLoginTest.settle();

        tap(main.findViewById(R.id.navigation_documents));
        // the session-end dialog, among others that may show (the app-version offer)
        MaterialDialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof MaterialDialog && ((MaterialDialog) shown).getContentView() != null
                        && main.getString(R.string.exit_message_session_end).equals(
                        ((MaterialDialog) shown).getContentView().getText().toString())) {
                    dialog = (MaterialDialog) shown;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull(dialog);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        DemoLoginTest.settle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterBankActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void idleSessionReturnsToTheLogin() throws Exception {
        MainContentActivity main = loginTrader();

        ShadowLooper.idleMainLooper(LogoutQueue.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        DemoLoginTest.settle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterBankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TRADER", next.getStringExtra("login"));
        assertNull(BMobileApp.getInstance().getUserSessionToken());
    }
}
