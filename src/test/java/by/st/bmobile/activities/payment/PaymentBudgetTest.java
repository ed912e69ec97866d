/*
 * A Robolectric test of a budget payment. The test fills form 2 with a new payee and opens the
 * pay-code picker. It picks a kind on a separate kinds screen, then a code back in the picker. It
 * checks that the field joins kind and code. It then confirms the payment and reads the stored
 * document's status, code and payee account.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.vtb.business.R;

/** Job 5.2: a budget payment, its pay code made of the kind and the code picked, stored by the bank. */
public class PaymentBudgetTest extends ServerAppTest {

    @Test
    public void budgetPaymentWithAPickedKindAndCodeIsStored() throws Exception {
        Activity form = PaymentPickTest.form(2);
        PaymentPickTest.newPayee(form, "BY45GHIJ36020000000000066933", "100000101", "Восток");
        // Opens the pay-code picker that the field starts.
        Activity codes = PaymentByrTest.open(form, R.id.apr_pay_code);
        tap(PaymentByrTest.list(codes).getChildAt(0)); // the kind header opens the kinds
        Activity kinds = PaymentByrTest.next(codes);
        // Row 1 of the kinds screen is kind 2. Idling lets the picker update its list before it is
        // tapped again.
        tap(PaymentByrTest.list(kinds).getChildAt(1)); // kind 2
        PaymentByrTest.run(5);
        // After the kind is chosen, the codes picker is tapped again, not a new screen.
        tap(PaymentByrTest.list(codes).getChildAt(2)); // code 0201
        PaymentByrTest.run(5);
        TextView payCode = form.findViewById(R.id.apr_pay_code).findViewById(R.id.vmbpet_text);
        // The kind digit comes first, followed by the four-digit code: 2 and 0201 give 20201.
        assertEquals("20201", payCode.getText().toString());
        Activity result = PaymentByrTest.next(PaymentPickTest.confirm(form, "250", "НДС за ноябрь"));

        DocumentBean stored = PaymentPickTest.stored(result);
        // 16 is the same last status the other payment tests expect for a stored payment.
        assertEquals(16, stored.getLastStatus());
        // Plat1 carries the joined pay code.
        assertEquals("20201", stored.getParamsInMap().get("Plat1"));
        assertEquals("BY45GHIJ36020000000000066933", stored.getParamsInMap().get("KorAcc"));
    }
}
