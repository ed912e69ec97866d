/*
 * Opens the details of stored document 1005, runs its copy action, changes the amount on the
 * copied form and sends it. The check is that the stored copy has the expected type, the typed
 * amount and the source's recipient account.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

import by.st.bmobile.DocumentMoreActionsTest;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.jobs.ServerTest;
import by.st.vtb.business.R;

/** Job 6.2: a non-resident's currency payment copied from a stored one's details, changed, confirmed and stored. */
public class PaymentVal48Test extends ServerAppTest {

    @Test
    public void copiedNonResidentPaymentIsStored() throws Exception {
        PaymentByrTest.loginWithAccounts();
        DocumentDetailsActivity details = DocumentMoreActionsTest.details(1005);
        // The toolbar title is checked first so the copy is made from the expected kind of
        // document.
        assertEquals("Перевод нерезиденту", details.toolbarText.getText().toString());
        Activity form = PaymentByrTest.start(DocumentMoreActionsTest.run(details, DocumentAction.COPY)); // the menu's copy, confirmed
        // The amount is typed only after the next button turns enabled, which the test takes as
        // the copied draft having loaded.
        ServerTest.await("the draft loads", () -> form.findViewById(R.id.aprvnr_next).isEnabled());
        PaymentByrTest.type(form, R.id.aprvnr_amount, "215.00");
        Activity result = TransferAccTest.send(form, R.id.aprvnr_next);

        // The typed amount comes back under param 005, while AccRec keeps the recipient account of
        // the copied document.
        DocumentBean stored = PaymentPickTest.stored(result);
        assertEquals(48, stored.getType());
        assertEquals("215.00", stored.getParamsInMap().get("005"));
        assertEquals("DE75512108001245126199", stored.getParamsInMap().get("AccRec"));
    }
}
