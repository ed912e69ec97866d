/*
 * Walks the password recovery flow from the login screen's forgot-password link. The recorded
 * intent builds RecoverPasswordActivity, and the application form is filled twice. A five-digit
 * UNP must keep the form shown; a nine-digit one lets the application reach the bank. The answer
 * screen must greet by first and middle name with a request number, and must name a file built
 * from that number.
 */
package by.st.bmobile.fragments.recover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.RecoverPasswordActivity;
import by.st.vtb.business.R;

/** Job 2.1: the administrator's password recovery application, sent to the bank from the login screen. */
public class RecoveryTest extends ServerAppTest {

    /**
     * Returns the fragment in the activity's container, which tells which step of the flow is
     * shown.
     */
    private static Fragment shown(RecoverPasswordActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ar_fragment_container);
    }

    @Test
    public void filledApplicationGetsTheBanksRequestNumber() throws Exception {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        tap(enter.findViewById(R.id.fl_forgot_pass));
        DemoLoginTest.settle();
        Intent next = shadowOf(enter).getNextStartedActivity();
        // Robolectric only records started intents. The recorded intent is passed to buildActivity
        // to actually open the recovery screen.
        RecoverPasswordActivity activity = Robolectric.buildActivity(RecoverPasswordActivity.class, next).setup().get();
        DemoLoginTest.settle();

        tap(activity.findViewById(R.id.frf_fill_application));
        DemoLoginTest.settle();
        RecoverySecondFragment form = (RecoverySecondFragment) shown(activity);
        form.etCompanyName.setTextContent("ООО \"Альфа-Трейд\"");
        form.etUnp.setTextContent("12345");
        form.etLastName.setTextContent("Петров");
        form.etFirthName.setTextContent("Пётр");
        form.etMiddleName.setTextContent("Петрович");
        form.etStaffPosition.setTextContent("Директор");
        tap(activity.findViewById(R.id.frs_next));
        DemoLoginTest.settle();
        // With UNP 12345 the form must stay. The check only asks that no later step has replaced
        // it.
        assertTrue("a short UNP keeps the form", shown(activity) instanceof RecoverySecondFragment);

        form.etUnp.setTextContent("190000001");
        tap(activity.findViewById(R.id.frs_next));
        // Sending waits on the server, so this polls up to 200 times, 50 ms apart, until the third
        // step replaces the form.
        for (int i = 0; i < 200 && !(shown(activity) instanceof RecoveryThirdFragment); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        RecoveryThirdFragment result = (RecoveryThirdFragment) shown(activity);
        // Expects the first and middle name, then a number after "№", then "от" and anything after
        // it, for example "Пётр Петрович, заявление № 42 от …".
        assertTrue(((TextView) result.getView().findViewById(R.id.frt_text_one)).getText().toString()
                .matches("Пётр Петрович, заявление № \\d+ от .*"));
        // Expects restore_, then the number, then the .txt.docx suffix, for example
        // restore_42.txt.docx.
        assertTrue(((TextView) result.getView().findViewById(R.id.frt_file_name)).getText().toString()
                .matches("restore_\\d+\\.txt\\.docx"));
    }
}
