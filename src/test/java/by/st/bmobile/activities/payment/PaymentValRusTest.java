package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import org.junit.Test;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.vtb.business.R;

/** Job 6.3: a payment in Russian roubles to Russia, from the payments tab, stored by the stand-in bank. */
public class PaymentValRusTest extends ServerAppTest {

    private static final String REPORTING = "/N4/18210101011011000110/N5/45382000/N6/ТП/N7/КВ.01.2025/N8/0/N9/0";

    /** Types into the field; a field that keeps rewriting itself fails the test instead of hanging it. */
    private static void typeOnce(Activity form, int field, String text) {
        int[] changes = {0};
        ((TextView) form.findViewById(field).findViewById(R.id.vmbpet_text)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                assertTrue("the field keeps rewriting itself: " + s, ++changes[0] < 50);
            }
        });
        PaymentByrTest.type(form, field, text);
    }

    @Test
    public void roublePaymentToRussiaIsStored() throws Exception {
        Activity form = PaymentValTest.openForm(2); // the payer is the director's one rouble account
        PaymentValTest.pick(form, R.id.apvrn_foreign, "УФК по г. Москве");
        PaymentValTest.pick(form, R.id.apvrn_bank_country, "Россия");
        tap(form.findViewById(R.id.apvrn_next)); // a treasury account (dictionary 6990) takes no default operation code
        assertNotNull(((TextView) form.findViewById(R.id.apvrn_code_type_operation).findViewById(R.id.vmbpet_text)).getError());
        PaymentValTest.pick(form, R.id.apvrn_code_type_operation, "Платеж в бюджет");
        PaymentByrTest.type(form, R.id.apvrn_amount, "5400.00");
        PaymentByrTest.type(form, R.id.apvrn_vo, "70010");
        typeOnce(form, R.id.apvrn_mandatory_reporting, REPORTING);
        Activity result = TransferAccTest.send(form, R.id.apvrn_next);

        DocumentBean stored = PaymentPickTest.stored(result);
        assertEquals(49, stored.getType());
        assertEquals("BY75ABNK30120000000000050643", stored.getAccount());
        assertEquals(REPORTING, stored.getParamsInMap().get("Field77B"));
        assertEquals("ГУ Банка России по ЦФО,643", stored.getParamsInMap().get("Name57")); // the bank's name, then Россия's code
    }
}
