package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.network.managers.SigningManager;
import by.st.vtb.business.R;
import standin.bank.Bank;
import standin.bank.BankServer;

/** Jobs 8.4, 8.5 and 8.8: actions from a document's details against the stand-in bank. */
public class DocumentActionTest extends ServerAppTest {

    /**
     * Logs in, opens the document's details, starts the action as its FAB menu does and answers each
     * dialog that follows (a code dialog with the A-code 1234, or the SMS code once the bank sent
     * one) until a screen starts; returns that screen's intent.
     */
    public static Intent act(long id, DocumentAction action) throws Exception {
        LoginTest.login();
        BMobileApp.getInstance().getUserList().setSmsSignType(2); // signing by SMS, as chosen in SmsSettingsFragment
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class,
                DocumentDetailsActivity.createIntentForId(BMobileApp.getInstance(), id)).setup().get();
        SignAndSendTest.awaitIdle();
        // as the details' FAB action runs it once its confirmation is accepted
        SigningManager.getInstance().startAction(details, Collections.singletonList(SignAndSendTest.load(id)), action, false);
        List<Dialog> answered = new ArrayList<>();
        for (int i = 0; i < 10 && shadowOf(details).peekNextStartedActivity() == null; i++) {
            SignAndSendTest.awaitIdle();
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                // other dialogs: the home's offer to set up a fast login
                if (!(dialog instanceof MaterialDialog) || answered.contains(dialog) || !dialog.isShowing()) {
                    continue;
                }
                answered.add(dialog);
                EditText code = dialog.findViewById(R.id.acode_input);
                if (code != null) {
                    List<Bank.Sms> sms = BankServer.sentSms();
                    code.setText(sms.isEmpty() ? "1234" : sms.get(sms.size() - 1).code);
                }
                ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
            }
        }
        Intent next = shadowOf(details).getNextStartedActivity();
        assertNotNull("the action ends on a result screen", next);
        assertEquals(DocumentActionResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signWithTheAcodeAndTheSmsCode() throws Exception {
        act(1001, DocumentAction.SIGN);
        assertEquals(1, BankServer.sentSms().size());
        assertEquals(17, SignAndSendTest.load(1001).getLastStatus());
    }

    @Test
    public void sendFromTheDetails() throws Exception {
        Intent result = act(1002, DocumentAction.SEND);
        Robolectric.buildActivity(DocumentActionResultActivity.class, result).setup();
        SignAndSendTest.awaitIdle();
        assertEquals(4, SignAndSendTest.load(1002).getLastStatus());
    }

    @Test
    public void visaFromTheDetails() throws Exception {
        Intent result = act(1001, DocumentAction.VISA);
        Robolectric.buildActivity(DocumentActionResultActivity.class, result).setup();
        SignAndSendTest.awaitIdle();
        assertFalse(SignAndSendTest.load(1001).getActions().contains("visa"));
    }
}
