package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.transfer.TransferAccActivity;
import by.st.vtb.business.R;

/** Job 5.5: a transfer between the director's own accounts, stored by the stand-in bank. */
public class TransferAccTest extends ServerAppTest {

    /** Taps the payments tab's row at the position and opens the screen it starts. */
    static Activity openRow(MainContentActivity main, int position) throws Exception {
        tap(main.findViewById(R.id.navigation_payment));
        PaymentByrTest.run(20);
        RecyclerView menu = PaymentByrTest.findList(main.findViewById(R.id.amc_content_frame));
        menu.scrollToPosition(position); // a finger scrolls down to the row
        PaymentByrTest.run(5);
        tap(menu.findViewHolderForAdapterPosition(position).itemView);
        PaymentByrTest.run(5);
        return PaymentByrTest.next(main);
    }

    /** Logs in, makes the transfer on the form from the payments tab and returns its result screen. */
    static Activity transfer(String amount, String purpose) throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        Activity form = openRow(main, 5);
        assertEquals(TransferAccActivity.class, form.getClass());
        PaymentByrTest.pickFirst(form, R.id.payment_req_instantaneous_account);
        PaymentByrTest.pickFirst(form, R.id.aat_name);
        PaymentByrTest.type(form, R.id.aat_amount, amount);
        PaymentByrTest.type(form, R.id.aat_nazn, purpose);
        return send(form, R.id.aat_next);
    }

    /** Taps the form's next button, then the confirmation's, and returns the result screen. */
    static Activity send(Activity form, int next) throws Exception {
        tap(form.findViewById(next));
        Activity confirm = PaymentByrTest.next(form);
        tap(confirm.findViewById(R.id.apс_next));
        PaymentByrTest.run(40);
        return PaymentByrTest.next(confirm);
    }

    @Test
    public void transferBetweenOwnAccountsIsStored() throws Exception {
        Activity result = transfer("40.00", "Перевод между своими счетами");
        assertEquals(PaymentResultActivity.class, result.getClass());
        String shown = ((TextView) result.findViewById(R.id.apr_result)).getText().toString();
        assertTrue(shown, shown.contains("40.00") && shown.contains("Перевод между своими счетами"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }
}
