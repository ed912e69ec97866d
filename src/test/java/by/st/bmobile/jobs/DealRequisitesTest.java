/*
 * Registers a deal through ConversionTest.register and follows the result screen's link to the
 * deal's requisites. It picks the account to sell from and confirms, then confirms again until
 * PaymentResultActivity shows its link to the document. Each started activity is built by hand
 * from the intent the previous screen left with Robolectric.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import by.st.bmobile.activities.payment.PaymentByrTest;
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentConfirmActivity;
import by.st.bmobile.activities.payment.PaymentResultActivity;
import by.st.bmobile.module_conversion.presentation.fragments.DealRequisitesFragment;
import by.st.vtb.business.R;

/** Job 9.2: a deal bought at a quote, confirmed at the amounts shown, then its requisites make its conversion document, stored by the stand-in. */
public class DealRequisitesTest extends ServerTest {

    @Test
    public void registeredDealsRequisitesAreStored() throws Exception {
        MainContentActivity main = PaymentByrTest.loginWithAccounts();
        ConversionTest.register(main);
        // Every dialog shown during registration is cancelled before the result screen is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.cancel();
        }
        assertEquals("the registered deal is found", View.VISIBLE, main.findViewById(R.id.goToDocRegisterDealResultFragment).getVisibility());
        tap(main.findViewById(R.id.goToDocRegisterDealResultFragment));
        await("the requisites show", () -> shown(main) instanceof DealRequisitesFragment
                && main.findViewById(R.id.fr_confirm_trade_btn_confirm) != null);
        // the director has two BYN accounts: the one to sell from is picked
        tap(main.findViewById(R.id.cashAccountOutput));
        // The account picker's intent is built into its own activity, and PaymentByrTest.findList
        // finds the list in its window.
        Activity accounts = Robolectric.buildActivity(AccountForMaskDictionaryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = PaymentByrTest.findList(accounts.getWindow().getDecorView());
        await("the accounts show", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // An activity built this way has not been laid out. The list is therefore measured and
        // laid out at 1000 by 2000 pixels so it creates child views; otherwise getChildAt(0) would
        // be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        tap(list.getChildAt(0));
        // The confirm tap sits inside the condition, so it is repeated on each check until an
        // activity is started.
        await("the draft loads", () -> {
            tap(main.findViewById(R.id.fr_confirm_trade_btn_confirm));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        Activity confirmation = Robolectric.buildActivity(PaymentConfirmActivity.class, confirm).setup().get();
        tap(confirmation.findViewById(R.id.apс_next));
        // The array carries the intent out of the lambda. Intents for other activities are taken
        // off and ignored.
        Intent[] result = new Intent[1];
        await("the document is stored", () -> {
            Intent next = shadowOf(confirmation).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(PaymentResultActivity.class.getName())) {
                result[0] = next;
            }
            return result[0] != null;
        });
        Activity shown = Robolectric.buildActivity(PaymentResultActivity.class, result[0]).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }
}
