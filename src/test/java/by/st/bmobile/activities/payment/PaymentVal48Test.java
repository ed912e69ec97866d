package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.jobs.ServerTest;
import by.st.vtb.business.R;

/** Job 6.2: a non-resident's currency payment copied from a stored one's details, changed, confirmed and stored. */
public class PaymentVal48Test extends ServerAppTest {

    @Test
    public void copiedNonResidentPaymentIsStored() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        DocumentDetailsActivity details = Robolectric.buildActivity(DocumentDetailsActivity.class,
                DocumentDetailsActivity.createIntentForId(main, 1005)).setup().get();
        ServerTest.await("the details load", () -> details.document != null);
        assertEquals("Перевод нерезиденту", details.toolbarText.getText().toString());
        tap(details.findViewById(R.id.apd_fab));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the menu's items come up one after another
        tap(details.findViewById(R.id.apd_copy_btn)); // a finger taps the copy action's round button
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Activity form = PaymentByrTest.next(details);
        ServerTest.await("the draft loads", () -> form.findViewById(R.id.aprvnr_next).isEnabled());
        PaymentByrTest.type(form, R.id.aprvnr_amount, "215.00");
        Activity result = TransferAccTest.send(form, R.id.aprvnr_next);

        DocumentBean stored = PaymentPickTest.stored(result);
        assertEquals(48, stored.getType());
        assertEquals("215.00", stored.getParamsInMap().get("005"));
        assertEquals("DE75512108001245126199", stored.getParamsInMap().get("AccRec"));
    }
}
