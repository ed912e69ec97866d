/*
 * Drives delete, recall and copy from the details screen against the bank, and holds the helpers
 * the other document tests share. details builds and idles the details screen, and run opens its
 * menu, taps the action's button and answers the dialogs that follow until an activity starts.
 * start joins the two, finish builds the result screen and waits for its work, and gone detects a
 * deleted document by a failing load.
 */
package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.DocumentActions;
import app.core.DocumentItemView;
import app.core.ItemAdapter2;
import app.core.ListItem;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.activities.payment.PaymentRequisitesActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;
import standin.bank.Bank;
import standin.bank.BankServer;

/** Job 8.8: delete, recall and copy from a document's details against the stand-in bank. */
public class DocumentMoreActionsTest extends ServerAppTest {

    /**
     * Builds the result screen from the intent and waits until the work it starts has run, so the
     * bank's state can be checked afterwards.
     */
    static void finish(Intent result) throws InterruptedException {
        Robolectric.buildActivity(DocumentActionResultActivity.class, result).setup();
        SignAndSendTest.awaitIdle();
    }

    /** True when the bank no longer gives the document. */
    static boolean gone(long id) throws InterruptedException {
        // load failing with an AssertionError, meaning the bank did not return the document,
        // counts as gone. Other exceptions still propagate.
        try {
            SignAndSendTest.load(id);
            return false;
        } catch (AssertionError e) {
            return true;
        }
    }

    @Test
    public void deleteRemovesTheDocument() throws Exception {
        // act must end on the result screen, and finish then completes it before the bank is
        // asked.
        finish(DocumentActionTest.act(1001, DocumentAction.DELETE));
        assertTrue(gone(1001));
    }

    @Test
    public void deleteRefusedByTheBankShowsNoSuccess() throws Exception {
        LoginTest.login();
        // details loaded before the document was deleted from other details: the bank refuses the second delete
        DocumentDetailsActivity stale = details(1001);
        finish(start(1001, DocumentAction.DELETE));
        DocumentActionResultActivity shown = Robolectric.buildActivity(DocumentActionResultActivity.class,
                run(stale, DocumentAction.DELETE)).setup().get();
        SignAndSendTest.awaitIdle();
        String status = ((TextView) shown.findViewById(R.id.ads_status)).getText().toString();
        // Only a mismatch with the delete-ok text is required, whatever error text the refusal
        // produces.
        assertNotEquals(shown.getString(R.string.documents_action_delete_ok), status);
    }

    /**
     * Maps each action to its round button in the details menu. An action missing here gives run a
     * null, and unboxing it for findViewById throws a NullPointerException.
     */
    private static final Map<DocumentAction, Integer> MENU_ITEMS = new EnumMap<>(DocumentAction.class);
    static {
        MENU_ITEMS.put(DocumentAction.DELETE, R.id.apd_delete_btn);
        MENU_ITEMS.put(DocumentAction.VISA, R.id.apd_visa_btn);
        MENU_ITEMS.put(DocumentAction.SIGN, R.id.apd_sign_btn);
        MENU_ITEMS.put(DocumentAction.SIGN_SEND, R.id.apd_sign_send_btn);
        MENU_ITEMS.put(DocumentAction.SEND, R.id.apd_send_btn);
        MENU_ITEMS.put(DocumentAction.RECALL, R.id.apd_recall_btn);
        MENU_ITEMS.put(DocumentAction.COPY, R.id.apd_copy_btn);
    }

    /**
     * Opens the document's details, taps the action menu's button and the action's item, and
     * answers its confirmation and each dialog that follows (a code dialog with the A-code
     * 1234, or the SMS code once the bank sent one) until a screen starts; returns its intent.
     */
    static Intent start(long id, DocumentAction action) throws InterruptedException {
        return run(details(id), action);
    }

    public static DocumentDetailsActivity details(long id) throws InterruptedException {
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class,
                DocumentDetailsActivity.createIntentForId(BMobileApp.getInstance(), id)).setup().get();
        SignAndSendTest.awaitIdle();
        return details;
    }

    public static Intent run(DocumentDetailsActivity details, DocumentAction action) throws InterruptedException {
        AppTest.tap(details.findViewById(R.id.apd_fab));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the menu's items come up one after another
        View button = details.findViewById(MENU_ITEMS.get(action)); // a finger taps the action's round button
        // The caption is the first child of the button's parent, and an empty caption fails before
        // any tap.
        assertNotEquals("the item says what it does", "", ((TextView) ((ViewGroup) button.getParent()).getChildAt(0)).getText().toString());
        AppTest.tap(button);
        // getShownDialogs keeps dialogs shown earlier, so answered ones are remembered and skipped
        // together with dialogs no longer showing.
        List<Dialog> answered = new ArrayList<>();
        // At most ten rounds, stopping once the details screen has started an activity. peek
        // leaves that intent for the final getNextStartedActivity.
        for (int i = 0; i < 10 && shadowOf(details).peekNextStartedActivity() == null; i++) {
            SignAndSendTest.awaitIdle();
            // Iterates over a copy because tapping a button can show the next dialog while the
            // loop runs.
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                if (!(dialog instanceof MaterialDialog) || answered.contains(dialog) || !dialog.isShowing()) {
                    continue;
                }
                answered.add(dialog);
                EditText code = dialog.findViewById(R.id.acode_input);
                if (code != null) {
                    List<Bank.Sms> sms = BankServer.sentSms();
                    // Traced for signing: the first code dialog gets 1234 because no SMS has been
                    // sent yet, then the bank sends one and the next code dialog gets that SMS's
                    // code.
                    code.setText(sms.isEmpty() ? "1234" : sms.get(sms.size() - 1).code);
                }
                AppTest.tap(((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE));
            }
        }
        // Null when ten rounds pass without a started activity. act asserts against that, while
        // start's own callers read the intent directly.
        return shadowOf(details).getNextStartedActivity();
    }

    @Test
    public void recallOfASentDocumentStoresARecall() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts(); // the home, its tabs shown once the consent is accepted
        List<DocumentBean> signed = Collections.singletonList(SignAndSendTest.load(1002));
        // rejectDocuments is called outside the screens with the loaded document, and the next
        // check requires the bank to offer recall for 1002 afterwards.
        SignAndSendTest.<DocumentActionErrorListBean>call(cb -> DocumentActions.rejectDocuments(BMobileApp.getInstance(), cb, signed));
        assertTrue(SignAndSendTest.load(1002).getActions().contains("recall"));
        Intent result = start(1002, DocumentAction.RECALL);
        assertEquals(DocumentActionResultActivity.class.getName(), result.getComponent().getClassName());
        // The result must carry error code 0 (-1 when the extra is missing), and the error message
        // extra becomes the assertion's message.
        assertEquals(result.getStringExtra("e_msg_error"), 0, result.getIntExtra("e_code_error", -1));
        // the Documents tab now lists a recall (type 70) of document 1002
        DocumentsListTest.openDocumentsTab(main);
        SignAndSendTest.awaitIdle();
        boolean found = false;
        for (ListItem item : ((ItemAdapter2) ((RecyclerView) main.findViewById(R.id.fda_list)).getAdapter()).getItems()) {
            // The instanceof check keeps non-document rows out of the casts, and |= keeps found
            // true once any row matched.
            found |= item instanceof DocumentItemView && ((DocumentItemView) item).getDocument().getType() == 70
                    && "1002".equals(((DocumentItemView) item).getDocument().getParamsInMap().get("IdDoc"));
        }
        assertTrue(found);
    }

    @Test
    public void copyOpensThePaymentFormFilledFromTheDocument() throws Exception {
        LoginTest.login();
        // Copy ends on the payment form rather than the result screen, so start is used here
        // instead of act.
        Intent copy = start(1001, DocumentAction.COPY);
        assertEquals(PaymentRequisitesActivity.class.getName(), copy.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(PaymentRequisitesActivity.class, copy).setup().get();
        SignAndSendTest.awaitIdle();
        // The amount field is a compound view, and its text is in the inner vmbpet_text view.
        String amount = ((TextView) form.findViewById(R.id.apr_amount).findViewById(R.id.vmbpet_text)).getText().toString();
        // Only the leading 250 is required, so formatted variants pass, and the shown amount
        // becomes the failure message.
        assertTrue(amount, amount.startsWith("250"));
    }
}
