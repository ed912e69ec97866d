/*
 * Turns stored document 1003 into a template, puts it into the payments tab's menu, taps its row
 * and checks that the form built from the started intent shows that document's payee and purpose.
 * It then confirms the payment and checks that the server stored a new document with its own id
 * and the template document's amount and correspondent account.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import app.core.ItemAdapter;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.SignAndSendTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.payment.template.TemplateBean;
import by.st.bmobile.fragments.payment.NewPaymentFragment;
import by.st.vtb.business.R;

/**
 * Job 5.4: a template row of the payments tab opens the form filled from the template's document,
 * and paying it stores a new document. No code loads the templates, so the row is given to the
 * tab's own menu builder; saving a template is offered nowhere.
 */
public class PaymentTemplateTest extends ServerAppTest {

    @Test
    public void templateRowOpensTheFilledFormAndItsPaymentIsStored() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        DocumentBean rent = SignAndSendTest.load(1003);
        TemplateBean template = new TemplateBean();
        // The template takes the loaded document's id, account and params, which fill the form;
        // only its name is new.
        template.setId(rent.getId());
        template.setAccount(rent.getAccount());
        template.setParams(rent.getParams());
        template.setName("Аренда");
        tap(main.findViewById(R.id.navigation_payment));
        PaymentByrTest.run(10);
        // After the payment tab is tapped, the tab is the fragment in the main content frame; its
        // recyclerView field and buildMenuItems are used directly.
        NewPaymentFragment tab = (NewPaymentFragment) main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame);
        ((ItemAdapter) tab.recyclerView.getAdapter()).replaceItems(tab.buildMenuItems(Collections.singletonList(template)));
        RecyclerView menu = PaymentByrTest.list(main);
        // The template's row is taken to be the adapter's last position, so the builder is
        // expected to put templates after the fixed rows.
        tap(menu.findViewHolderForAdapterPosition(menu.getAdapter().getItemCount() - 1).itemView);
        // Robolectric only records the started intent, so the form is built from it by hand.
        Intent opened = shadowOf(main).getNextStartedActivity();
        Activity form = Robolectric.buildActivity(PaymentRequisitesActivity.class, opened).setup().get();
        PaymentByrTest.run(40);
        assertTrue(PaymentPickTest.text(form.findViewById(R.id.apr_name)).contains("ПОСТАВЩИК"));
        assertEquals("Аренда офиса за месяц", ((TextView) form.findViewById(R.id.apr_nazn).findViewById(R.id.vmbpet_text)).getText().toString());

        PaymentByrTest.pickFirst(form, R.id.apr_account);
        tap(form.findViewById(R.id.apr_next));
        Activity confirm = PaymentByrTest.next(form);
        tap(confirm.findViewById(R.id.apс_next));
        PaymentByrTest.run(40);
        DocumentBean stored = PaymentPickTest.stored(PaymentByrTest.next(confirm));
        // A new id shows the payment was stored as a new document instead of changing document
        // 1003, while the params under 004 and KorAcc keep the template document's values.
        assertNotEquals(1003, stored.getId());
        assertEquals(16, stored.getLastStatus());
        assertEquals("780.00", stored.getParamsInMap().get("004"));
        assertEquals("BY60GHIJ30120000000000080933", stored.getParamsInMap().get("KorAcc"));
    }
}
