/*
 * Fills the open-account form, reached from the login screen, and checks the mail Intent that it
 * produces. The first send has no company name and a six-character phone number, and must start
 * nothing. Once the name and a full number are filled in, the send starts an ACTION_SENDTO mailto
 * Intent. Its recipient and body must carry the values from the form.
 */
package by.st.bmobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.AppTest;
import by.st.bmobile.DemoLoginTest;
import by.st.vtb.business.R;

/** Job 2.2: asking the bank to open an account hands a filled e-mail to the mail app. */
public class OpenAccountTest extends AppTest {

    @Test
    public void filledFormBecomesAnEmailToTheBank() {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        tap(enter.findViewById(R.id.fl_open_acc));
        // The form is built from the Intent the login screen started, since Robolectric does not
        // launch it.
        OpenAccountActivity form = Robolectric.buildActivity(OpenAccountActivity.class,
                shadowOf(enter).getNextStartedActivity()).setup().get();
        DemoLoginTest.settle();

        form.mbetPerson.setTextContent("Петров Пётр");
        form.mbetNumber.setTextContent("+37529");
        tap(form.findViewById(R.id.aoa_send_btn));
        DemoLoginTest.settle();
        // Neither check passes yet, so no mail Intent is started.
        assertNull("no company name and a short phone send nothing", shadowOf(form).getNextStartedActivity());

        form.mbetName.setTextContent("ООО \"Бета\"");
        form.mbetNumber.setTextContent("+375291234567");
        tap(form.findViewById(R.id.aoa_send_btn));
        DemoLoginTest.settle();

        Intent mail = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The recipient comes from the open_account_mail_to string resource.
        assertEquals(form.getString(R.string.open_account_mail_to), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must contain all three filled values: the person, the company name and the full
        // phone number.
        assertTrue(body.contains("Петров Пётр") && body.contains("ООО \"Бета\"") && body.contains("+375291234567"));
    }
}
