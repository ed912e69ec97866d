/*
 * Starts a self payment form from the logged-in main screen, enters an amount, confirms it and
 * checks the result title and the amounts of the two documents the self document refers to. It
 * then rebuilds the result screen from the same intent with a saved-state Bundle and checks that
 * no further document was stored.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

import app.core.PaymentResultPagerAdapter;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.SignAndSendTest;
import by.st.bmobile.activities.payment.self.PaymentSelfActivity;
import by.st.bmobile.activities.payment.self.PaymentSelfResultActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.vtb.business.R;

/** Job 5.6: a self payment, started by a host's intent, saves its main, commission and self documents. */
public class PaymentSelfTest extends ServerAppTest {

    @Test
    public void selfPaymentSavesItsThreeDocuments() throws Exception {
        Activity main = PaymentByrTest.loginWithAccounts();
        // The form's intent carries no extras; it is made only from the main activity, as a host
        // would start it.
        Activity form = Robolectric.buildActivity(PaymentSelfActivity.class,
                new Intent(main, PaymentSelfActivity.class)).setup().get();
        PaymentByrTest.run(40);
        PaymentByrTest.type(form, R.id.aps_amount, "100.00");
        tap(form.findViewById(R.id.aat_next));
        Activity confirm = PaymentByrTest.next(form);
        // The confirm button sits inside the confirmation list, so it is looked up through the
        // list rather than the activity.
        tap(PaymentByrTest.list(confirm).findViewById(R.id.aat_next_btn));
        Activity result = PaymentByrTest.next(confirm);
        PaymentByrTest.run(40);

        assertEquals("Выполнено 3 из 3", ((TextView) result.findViewById(R.id.aspr_title)).getText().toString());
        // the self document, saved last, names the transit and commission payments the stand-in stored
        PaymentFinishBean self = Parcels.unwrap(((PaymentResultPagerAdapter) ((ViewPager) result.findViewById(R.id.aspr_pager))
                .getAdapter()).getItem(0).requireArguments().getParcelable("e_payment_finish_bean"));
        // The first pager page's arguments hold a parcel of the self document's finish bean; its
        // RefPltID1 and RefPltID2 values are parsed as the ids of the transit and commission
        // documents, and Long.parseLong throws if either is missing or not a number.
        DocumentBean transit = SignAndSendTest.load(Long.parseLong(self.getValueFromMap("RefPltID1")));
        DocumentBean commission = SignAndSendTest.load(Long.parseLong(self.getValueFromMap("RefPltID2")));
        // The commission of 0.50 is 0.5 % of the 100.00 transit amount, 100.00 × 0.005.
        assertEquals(100.00, transit.getAmount(), 0.001);
        assertEquals(0.50, commission.getAmount(), 0.001); // the first contract's 0.5 %

        // the result screen made again, as after a turn of the phone, sends nothing more
        Robolectric.buildActivity(PaymentSelfResultActivity.class, result.getIntent()).setup(new Bundle());
        PaymentByrTest.run(40);
        // Relies on ids rising one by one with the self document right after the higher of the
        // other two: with transit 10 and commission 11 the self is 12, and a repeated send would
        // store 13, which is probed next.
        long selfId = Math.max(transit.getId(), commission.getId()) + 1; // saved last
        boolean sentAgain = true;
        try {
            SignAndSendTest.load(selfId + 1);
        } catch (AssertionError noSuchDocument) {
            sentAgain = false;
        }
        assertFalse("the payments are sent again", sentAgain);
    }
}
