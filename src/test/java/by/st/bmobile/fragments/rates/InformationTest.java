/*
 * Checks the contacts tab of the login screen. Each test opens the tab through tab(), taps its
 * actions and reads the intents Robolectric records instead of launching them. It covers dialling
 * the bank after a confirmation dialog, mailing the bank, and the requisites screen, whose text
 * can be long-pressed to copy and shared through a chooser. The DemoLoginTest.settle calls let
 * posted work run before the next tap.
 */
package by.st.bmobile.fragments.rates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.AppTest;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.fragments.requisites.BankRequisitesFragment;
import by.st.vtb.business.R;

/** The login screen's contacts tab: call and mail the bank, the bank's requisites. */
public class InformationTest extends AppTest {

    /**
     * Builds a fresh login screen and lets it settle, then taps the bottom tab with the given id
     * and settles again so the tab's content is attached.
     */
    private static EnterBankActivity tab(int tabId) {
        EnterBankActivity enter = Robolectric.buildActivity(EnterBankActivity.class).setup().get();
        DemoLoginTest.settle();
        tap(enter.findViewById(tabId));
        DemoLoginTest.settle();
        return enter;
    }

    private static Fragment content(EnterBankActivity enter) {
        return enter.getSupportFragmentManager().findFragmentById(R.id.content_view);
    }

    @Test
    public void contactsTabCallsTheBankAfterConfirmation() {
        EnterBankActivity enter = tab(R.id.navigation_contacts);
        tap(enter.findViewById(R.id.action_call_to));
        DemoLoginTest.settle();
        // The call action first offers numbers. The city support number is picked, and the
        // confirmation dialog's positive button must be tapped before a dial intent is started.
        tap(enter.findViewById(R.id.action_call_to_support_number_city));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        Intent dial = shadowOf(enter).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        // The dialled number may start with one plus sign and must otherwise be only digits, so
        // spaces or dashes in it would not match.
        assertTrue(dial.getData().getSchemeSpecificPart().matches("\\+?\\d+"));
    }

    @Test
    public void contactsTabMailsTheBank() {
        EnterBankActivity enter = tab(R.id.navigation_contacts);
        tap(enter.findViewById(R.id.action_mail_to));

        Intent mail = shadowOf(enter).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The first recipient must be the address from the app's own string resource, and the mail
        // body must not be empty.
        assertEquals(enter.getString(R.string.enter_info_mail_to), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).isEmpty());
    }

    @Test
    public void bankRequisitesAreCopiedAndMailed() {
        EnterBankActivity enter = tab(R.id.navigation_contacts);
        tap(enter.findViewById(R.id.action_requisites));
        DemoLoginTest.settle();
        BankRequisitesFragment requisites = (BankRequisitesFragment) content(enter);

        // A long press on the requisites text is expected to fill the clipboard. Only non-empty
        // text is checked.
        enter.findViewById(R.id.fbr_text2).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) enter.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.getPrimaryClip().getItemAt(0).getText().toString().isEmpty());

        // toolbarActions maps the fragment's share menu item to a view the test can tap.
        tap(enter.toolbarActions.get(requisites.shareMenuItem));
        // The share action starts a chooser, so the ACTION_SEND intent itself is read out of the
        // chooser's EXTRA_INTENT extra.
        Intent mail = shadowOf(enter).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT); // in a chooser
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(enter.getString(R.string.bank_requisites1)));
    }
}
