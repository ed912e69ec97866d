/*
 * Runs document actions from the details screen against the bank and checks the outcome by reading
 * the document back from BankServer's side. act is the shared way in: it logs in as the director,
 * drives the action through DocumentMoreActionsTest.start, and requires it to end on the action
 * result screen. The send and visa tests then build that screen and wait for what it starts.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;
import standin.bank.BankServer;

/** Jobs 8.4, 8.5 and 8.8: actions from a document's details against the stand-in bank. */
public class DocumentActionTest extends ServerAppTest {

    /**
     * Logs in as the director, runs the action from the document's details as a user does
     * (DocumentMoreActionsTest.start) and returns the intent of the result screen it ends on.
     */
    public static Intent act(long id, DocumentAction action) throws Exception {
        LoginTest.login();
        Intent next = DocumentMoreActionsTest.start(id, action);
        assertNotNull("the action ends on a result screen", next);
        assertEquals(DocumentActionResultActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signWithTheAcodeAndTheSmsCode() throws Exception {
        act(1001, DocumentAction.SIGN);
        // Signing must make the bank send exactly one SMS, whose code the dialog loop in run
        // types, and leave the document with last status 17.
        assertEquals(1, BankServer.sentSms().size());
        assertEquals(17, SignAndSendTest.load(1001).getLastStatus());
    }

    @Test
    public void sendFromTheDetails() throws Exception {
        Intent result = act(1002, DocumentAction.SEND);
        // The status is read only after the result screen is built and awaitIdle has let the work
        // it posts finish.
        DocumentActionResultActivity shown = Robolectric.buildActivity(DocumentActionResultActivity.class, result).setup().get();
        SignAndSendTest.awaitIdle();
        assertEquals(4, SignAndSendTest.load(1002).getLastStatus());
        // The result screen's button must offer the way back to the document.
        assertEquals(shown.getString(R.string.documents_action_to_document), ((Button) shown.findViewById(R.id.ads_to_doc_btn)).getText().toString());
    }

    @Test
    public void visaFromTheDetails() throws Exception {
        Intent result = act(1001, DocumentAction.VISA);
        Robolectric.buildActivity(DocumentActionResultActivity.class, result).setup();
        SignAndSendTest.awaitIdle();
        // After the visa, the bank no longer lists visa among the document's actions.
        assertFalse(SignAndSendTest.load(1001).getActions().contains("visa"));
    }
}
