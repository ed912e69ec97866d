/*
 * A Robolectric walk through placing a new deposit. The test picks a product in its dictionary and
 * enters a sum and a term. It then ticks both agreements on the confirmation and clears the
 * warning and the A-code dialog. Finally it signs and sends the stored document and counts the
 * deposits the bank returns. clickPositive, also used by DepositActionTest, taps the latest
 * dialog's positive button and idles 40 rounds so the request it starts can finish.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import app.core.DepositsHolder;
import app.core.DocumentRequests;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.DocumentActionTest;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.SignAndSendTest;
import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

/** Job 10.2: a new deposit, placed on the form, confirmed with the A-code, then signed and sent. */
public class NewDepositTest extends ServerAppTest {

    /**
     * Works only when the latest dialog is a MaterialDialog.
     */
    static void clickPositive() throws InterruptedException {
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        PaymentByrTest.run(40);
    }

    @Test
    public void newDepositIsStoredAndOpenedOnceSent() throws Exception {
        Activity form = Robolectric.buildActivity(DepositRequisitesActivity.class,
                DepositRequisitesActivity.createIntent(PaymentByrTest.loginWithAccounts())).setup().get();
        // the product, picked in its dictionary: the first, in BYN from 500 to 50 000 for 30 to 365 days
        tap(form.findViewById(R.id.adr_product_container));
        // peek leaves the dictionary's intent queued so PaymentByrTest.next can still start it,
        // while the test keeps it as the request for receiveResult.
        Intent pick = shadowOf(form).peekNextStartedActivity();
        Activity dictionary = PaymentByrTest.next(form);
        RecyclerView list = PaymentByrTest.findList(dictionary.getWindow().getDecorView());
        // The dictionary list gets no size on its own, so it is measured and laid out at 1000 by
        // 2000. This creates its rows, and child 0 exists to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(0));
        // The dictionary's result code and intent are handed to the form manually, because built
        // activities do not pass results to each other.
        shadowOf(form).receiveResult(pick, shadowOf(dictionary).getResultCode(), shadowOf(dictionary).getResultIntent());
        ((EditText) form.findViewById(R.id.adr_amount)).setText("1000");
        ((EditText) form.findViewById(R.id.adr_term)).setText("90");
        // A sum of 1000 and a term of 90 days fall inside the product's 500 to 50 000 and 30 to
        // 365.
        tap(form.findViewById(R.id.adr_next));
        PaymentByrTest.run(40);

        Activity confirm = PaymentByrTest.next(form);
        assertEquals(PaymentConfirmDepositActivity.class, confirm.getClass());
        // Both agreement boxes must be ticked before the next button proceeds to the warning.
        tap(confirm.findViewById(R.id.contractCheckBox).findViewById(R.id.vbcb_checkbox));
        tap(confirm.findViewById(R.id.moneyCheckBox).findViewById(R.id.vbcb_checkbox));
        tap(confirm.findViewById(R.id.apс_next));
        clickPositive(); // the warning
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.acode_input)).setText("1234");
        clickPositive(); // the A-code dialog
        Intent result = shadowOf(confirm).getNextStartedActivity();
        // e_is_success reports whether the deposit document was stored. It reads false if the
        // extra is missing.
        assertTrue(result.getBooleanExtra("e_is_success", false));

        // the director signs (A-code, SMS code) and sends the stored deposit document from its details; the bank opens the deposit
        long stored = result.getLongExtra("e_ic", -1);
        DocumentActionTest.act(stored, DocumentAction.SIGN);
        // The SEND action yields an intent that the result screen is built from.
        Robolectric.buildActivity(DocumentActionResultActivity.class, DocumentActionTest.act(stored, DocumentAction.SEND)).setup();
        PaymentByrTest.run(40);
        Context context = BMobileApp.getInstance();
        // Requests the deposits through a callback wrapped by SignAndSendTest.call. Three are
        // expected once this deposit has been opened.
        DepositsHolder deposits = SignAndSendTest.<DepositsHolder>call(cb -> DocumentRequests.requestDeposits(context, cb));
        assertEquals(3, deposits.getDeposits().size());
    }
}
