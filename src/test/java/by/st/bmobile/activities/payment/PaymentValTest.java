package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.jobs.ServerTest;
import by.st.bmobile.payment_val.PaymentRequisitesValActivity;
import by.st.vtb.business.R;

/** Currency payments made on their forms and stored by the stand-in bank server. */
public class PaymentValTest extends ServerAppTest {

    /** Taps a dictionary field of the form, then the picker's row that shows the text; a picker's result goes back to the form. */
    static void pick(Activity form, int field, String text) throws Exception {
        PaymentByrTest.tapField(form, field);
        PaymentByrTest.run(20);
        Activity picker = PaymentByrTest.next(form);
        ServerTest.await("the picker fills", () -> PaymentByrTest.findList(picker.getWindow().getDecorView()).getAdapter().getItemCount() > 0);
        RecyclerView list = PaymentByrTest.list(picker, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PaymentPickTest.text(list.getChildAt(i), " ").contains(text)) {
                tap(list.getChildAt(i));
                PaymentByrTest.run(5);
                Intent back = shadowOf(picker).getResultIntent();
                if (back != null) {
                    shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), back);
                    PaymentByrTest.run(5);
                }
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + list.getChildCount() + " " + PaymentPickTest.text(list, " "));
    }

    /**
     * Logs in (the director first accepts the personal data agreement), taps the payments tab's
     * first row, "in currency" and the variant's row (1 inside Belarus, 2 roubles to Russia); opens the form.
     */
    static Activity openForm(int variant) throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        tap(main.findViewById(R.id.navigation_payment));
        PaymentByrTest.run(20);
        tap(PaymentByrTest.findList(main.findViewById(R.id.amc_content_frame)).findViewHolderForAdapterPosition(1).itemView);
        for (int row : new int[]{2, variant}) { // below each sheet's title row
            tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.bsdr_recyclerView)).findViewHolderForAdapterPosition(row).itemView);
        }
        return PaymentByrTest.next(main);
    }

    @Test
    public void currencyPaymentInsideBelarusIsStored() throws Exception {
        PaymentRequisitesValActivity form = (PaymentRequisitesValActivity) openForm(1);
        ServerTest.await("the draft loads", () -> form.getVm().getState().getValue() instanceof app.core.Result2.Success);
        pick(form, R.id.aprlv_accountPayer, "USD");
        pick(form, R.id.aprlv_accountCorrespondent, "Поставщик");
        PaymentByrTest.type(form, R.id.aprlv_amount, "120.00");
        PaymentByrTest.type(form, R.id.aprlv_nazn, "Оплата по контракту 12");
        Activity result = TransferAccTest.send(form, R.id.aprlv_nextButton);

        String shown = ((TextView) result.findViewById(R.id.apr_result)).getText().toString();
        assertTrue(shown, shown.contains("120.00") && shown.contains("USD"));
        DocumentBean stored = PaymentPickTest.stored(result);
        assertEquals("840", stored.getParamsInMap().get("ISO")); // the payer account's currency
        String listed = RenderManager.getRender(stored).getTitle(); // as the documents list names it
        assertFalse(listed, listed.endsWith("null"));
    }
}
