package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.vtb.business.R;

/** A payment the bank takes only with the A-code: confirmed with the director's code, then stored. */
public class PaymentAcodeTest extends ServerAppTest {

    /** A payment from 1000 BYN to a new payee, confirmed: the bank asks for the A-code, which is typed in. */
    static Activity confirmWithCode(String aCode) throws Exception {
        Activity form = PaymentPickTest.form(0);
        PaymentPickTest.newPayee(form, "BY50CDEF30120000000000055933", "100000048", "Запад");
        Activity confirm = PaymentPickTest.confirm(form, "1500", "Аванс по договору 12");
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.acode_input)).setText(aCode);
        shadowOf(confirm).clearNextStartedActivities();
        tap(code.getActionButton(DialogAction.POSITIVE));
        PaymentByrTest.run(40);
        return confirm;
    }

    @Test
    public void wrongAcodeKeepsTheDialogOpenForAnotherTry() throws Exception {
        Activity confirm = confirmWithCode("9999");
        // the latest dialog is the progress shown while the code was checked
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.acode_input) != null && d.isShowing()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void paymentFrom1000ToANewPayeeIsStoredOnceTheAcodeIsEntered() throws Exception {
        Activity confirm = confirmWithCode("1234");
        Activity result = PaymentByrTest.next(confirm);

        assertTrue("the result names the stored document", result.getIntent().getLongExtra("e_ic", -1) > 0);
        DocumentBean stored = PaymentPickTest.stored(result);
        assertEquals(16, stored.getLastStatus()); // prepared: to be signed
        assertEquals("BY50CDEF30120000000000055933", stored.getParamsInMap().get("KorAcc"));
        assertEquals("CDEFBY2X", stored.getParamsInMap().get("MFO2"));
        assertEquals(1500.0, Double.parseDouble((String) stored.getParamsInMap().get("004")), 0.001);
    }
}
