/*
 * Makes, signs and sends a transfer, then opens the recall form from row 9 of the payments menu,
 * picks that transfer from the order list and sends a recall with a message; the result must show
 * the amount and the button to the stored document. A second test chooses a new payment order,
 * switches on a correspondent bank and checks the UNP error shown when next is tapped with the UNP
 * left empty.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import app.core.ItemAdapter;
import app.core.ListItem;
import by.st.bmobile.items.documents.RecallOrderDocumentItem;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.DocumentActionTest;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.vtb.business.R;

/** Job 5.7: a recall of a sent payment order, picked from the bank's list, stored by the stand-in. */
public class RecallTest extends ServerAppTest {

    @Test
    public void recallOfASentPaymentIsStored() throws Exception {
        // a transfer made, signed and sent today (the bank then holds it as accepted)
        long sent = TransferAccTest.transfer("75.00", "Перевод на отзыв").getIntent().getLongExtra("e_ic", -1);
        // Signing comes before sending; act for SEND returns an intent for the action result
        // screen, which is built and set up here.
        DocumentActionTest.act(sent, DocumentAction.SIGN);
        Robolectric.buildActivity(DocumentActionResultActivity.class, DocumentActionTest.act(sent, DocumentAction.SEND)).setup();
        PaymentByrTest.run(40);
        Activity form = TransferAccTest.openRow(PaymentByrTest.loginWithAccounts(), 9); // the recall's row
        assertEquals(RecallRequisitesActivity.class, form.getClass());
        PaymentByrTest.run(40);
        // Tapping the order number starts the order list for a result; peek reads that intent
        // without taking it from the queue, and it is kept to route the result back later.
        tap(form.findViewById(R.id.payment_order_number));
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity list = PaymentByrTest.next(form);
        RecyclerView orders = PaymentByrTest.findList(list.getWindow().getDecorView());
        // The list is measured and laid out at a fixed 1000 by 2000 so view holders exist; without
        // layout findViewHolderForAdapterPosition returns null.
        orders.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1000, 2000);
        List<ListItem> items = ((ItemAdapter) orders.getAdapter()).getItems();
        // Every item is cast to RecallOrderDocumentItem and the row whose document id equals the
        // sent transfer's is tapped; if none matches, no row is tapped.
        for (int i = 0; i < items.size(); i++) {
            if (((RecallOrderDocumentItem) items.get(i)).document.getId() == sent) {
                tap(orders.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        // The list's result is delivered back under the peeked intent, after which the form shows
        // the order's details such as its currency.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        PaymentByrTest.run(5);
        assertEquals("BYN", ((TextView) form.findViewById(R.id.payment_order_currency).findViewById(R.id.vmbpet_text)).getText().toString());
        ((TextView) form.findViewById(R.id.arr_message).findViewById(R.id.vmbpet_text)).setText("Ошибка в реквизитах");
        Activity result = TransferAccTest.send(form, R.id.arr_next);

        assertEquals(PaymentResultActivity.class, result.getClass());
        String shown = ((TextView) result.findViewById(R.id.apr_result)).getText().toString();
        assertTrue(shown, shown.contains("75.00"));
        // The button to the stored document is visible only when the result screen has a stored
        // document's id.
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }

    @Test
    public void newRecallsEmptyCorrespondentUnpSaysItsLength() throws Exception {
        Activity form = TransferAccTest.openRow(PaymentByrTest.loginWithAccounts(), 9); // the recall's row
        PaymentByrTest.run(40);
        tap(form.findViewById(R.id.payment_order));
        // The payment order field opens a dialog listing the order kinds; that list too is laid
        // out before its first holder is taken.
        RecyclerView states = ShadowDialog.getLatestDialog().findViewById(R.id.bc_recycler);
        states.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        states.layout(0, 0, 1000, 2000);
        tap(states.findViewHolderForAdapterPosition(0).itemView); // a new payment order
        tap(form.findViewById(R.id.arr_correspondent_switch)); // a correspondent bank
        // Next is tapped with the correspondent's UNP still empty, so the form's check puts the
        // error on that field's text view.
        tap(form.findViewById(R.id.arr_next));
        TextView unp = form.findViewById(R.id.arr_correspondent).findViewById(R.id.vmbcorresp_unp).findViewById(R.id.vmbpet_text);
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // message instead of a NullPointerException.
        assertEquals("УНП должен состоять из 9 цифр", String.valueOf(unp.getError()));
    }
}
