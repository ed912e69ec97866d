/*
 * Drives the payment requisites form under Robolectric and checks what it shows and what the
 * server stores after its payee, bank and priority pickers are used. The static helpers are meant
 * to be used in order: form logs in and opens the form with its first account picked, newPayee and
 * confirm walk it forward, and stored reads the saved document from the screen after the
 * confirmation. text flattens a view tree into one string for contains checks, and several other
 * tests in the document reuse text and stored.
 */
package by.st.bmobile.activities.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import by.st.bmobile.ServerAppTest;
import by.st.bmobile.SignAndSendTest;
import by.st.bmobile.activities.dictionaries.BanksDictionaryActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.fragments.settings.DictionariesFragment;
import by.st.vtb.business.R;

/** Job 5.3: the payee and bank pickers of the payment form, seen through what the form then shows. */
public class PaymentPickTest extends ServerAppTest {

    /**
     * Builds the form from an intent made after logging in with accounts; payType goes to
     * createIntent unchanged, and every test here passes 0. The first account is picked only after
     * PaymentByrTest.run, so the account picker has what the form loaded.
     */
    static Activity form(int payType) throws Exception {
        Activity form = Robolectric.buildActivity(PaymentRequisitesActivity.class,
                PaymentRequisitesActivity.createIntent(PaymentByrTest.loginWithAccounts(), payType)).setup().get();
        PaymentByrTest.run(40);
        PaymentByrTest.pickFirst(form, R.id.apr_account);
        return form;
    }

    /** Fills a new payee in the payee picker, picks its bank by searching the bank dictionary, and pays it. */
    static void newPayee(Activity form, String account, String unp, String bankSearch) throws Exception {
        Activity payees = PaymentByrTest.open(form, R.id.apr_name);
        // The add action in the payee picker's menu opens the new-payee entry, whose fec_ fields
        // are then typed in the same payees activity.
        shadowOf(payees).clickMenuItem(R.id.da_action_add);
        PaymentByrTest.run(5);
        PaymentByrTest.type(payees, R.id.fec_title, "Новый");
        PaymentByrTest.type(payees, R.id.fec_name, "ООО \"НОВЫЙ\"");
        PaymentByrTest.type(payees, R.id.fec_unp, unp);
        PaymentByrTest.type(payees, R.id.fec_account, account);
        // Tapping the bank code's text starts the bank dictionary for a result. Robolectric only
        // records that start, so the intent is taken from the shadow and the bank screen is built
        // by hand from it.
        tap(payees.findViewById(R.id.fec_beneficiary_bank_code).findViewById(R.id.vmbpctv_text));
        Intent request = shadowOf(payees).getNextStartedActivityForResult().intent;
        BanksDictionaryActivity banks = Robolectric.buildActivity(BanksDictionaryActivity.class, request).setup().get();
        PaymentByrTest.run(20);
        // Filters the banks by the search text and taps the first row left, so the search must be
        // narrow enough that this row is the wanted bank.
        banks.onQueryTextChange(bankSearch);
        tap(PaymentByrTest.list(banks).getChildAt(0));
        // Hands the bank screen's result back to the payee screen under the original request with
        // RESULT_OK, as the system would once the bank screen finished; without it the new payee
        // has no bank.
        shadowOf(payees).receiveResult(request, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        // Saves and pays the new payee, after which the form is expected to show it under
        // apr_name.
        tap(payees.findViewById(R.id.fec_add_payment_action_btn));
        PaymentByrTest.run(5);
    }

    /** Types the amount and purpose, goes to the confirmation and confirms it; returns the confirmation screen. */
    static Activity confirm(Activity form, String amount, String purpose) throws Exception {
        PaymentByrTest.type(form, R.id.apr_amount, amount);
        PaymentByrTest.type(form, R.id.apr_nazn, purpose);
        tap(form.findViewById(R.id.apr_next));
        // next(form) gives the activity the form started, here the confirmation; its confirm tap
        // is followed by a run so the send can finish.
        Activity confirm = PaymentByrTest.next(form);
        tap(confirm.findViewById(R.id.apс_next));
        PaymentByrTest.run(40);
        return confirm;
    }

    /** The document the stand-in stored, as the app loads it by the id the result screen got. */
    static DocumentBean stored(Activity result) throws InterruptedException {
        // The id is the e_ic long extra of the result screen's intent, with -1 if it is absent.
        // convertParamsInMap is called here so callers can read getParamsInMap at once.
        DocumentBean stored = SignAndSendTest.load(result.getIntent().getLongExtra("e_ic", -1));
        stored.convertParamsInMap();
        return stored;
    }

    static String text(View view) {
        return text(view, "\n");
    }

    /** The texts the view shows, each followed by the separator. */
    static String text(View view, String separator) {
        // A TextView ends the recursion with its own text, and buttons and edit texts count since
        // they are TextViews. A plain View that is neither yields an empty string.
        if (view instanceof TextView) return ((TextView) view).getText() + separator;
        StringBuilder all = new StringBuilder();
        // A ViewGroup yields its children's texts in child order; a row holding TextViews "A" and
        // "B" with separator " " gives "A B ".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i), separator));
        }
        return all.toString();
    }

    @Test
    public void searchedPayeeIsTheOneTheFormShows() throws Exception {
        Activity form = form(0);
        Activity payees = PaymentByrTest.open(form, R.id.apr_name);
        // The picker's first fragment is cast to DictionariesFragment and its search callback is
        // called directly instead of typing in a search view.
        DictionariesFragment list = (DictionariesFragment) ((FragmentActivity) payees).getSupportFragmentManager().getFragments().get(0);
        list.onQueryTextChange("Покуп");
        RecyclerView rows = PaymentByrTest.list(payees);
        // Exactly one row must be left by the "Покуп" filter, so the tap below can only pick that
        // payee.
        assertEquals(1, rows.getChildCount());
        tap(rows.getChildAt(0));
        PaymentByrTest.run(5);
        // The picker finishes itself once a payee is picked, and the payee's name then appears
        // among the texts under apr_name.
        assertTrue(payees.isFinishing());
        assertTrue(text(form.findViewById(R.id.apr_name)).contains("ПОКУПАТЕЛЬ"));
    }

    @Test
    public void bankPickedForANewPayeeIsTheOneToConfirm() throws Exception {
        Activity form = form(0);
        // The confirmation list is expected to show the code and name of the bank left by the
        // "Запад" search, showing the picked bank reached the payment.
        newPayee(form, "BY50CDEF30120000000000055933", "100000048", "Запад");
        assertTrue(text(form.findViewById(R.id.apr_name)).contains("НОВЫЙ"));
        PaymentByrTest.type(form, R.id.apr_amount, "10");
        PaymentByrTest.type(form, R.id.apr_nazn, "Оплата");
        tap(form.findViewById(R.id.apr_next));
        Activity confirm = PaymentByrTest.next(form);
        // All texts of the confirmation list are joined, and that whole text is the assertion
        // message, so a failure shows what was listed.
        String shown = text(PaymentByrTest.list(confirm));
        assertTrue(shown, shown.contains("CDEFBY2X") && shown.contains("ОАО \"Банк Запад\""));
    }

    @Test
    public void pickedPriorityIsTheOneTheFormShowsAndSends() throws Exception {
        Activity form = form(0);
        // Picks the row at index 2 of the priority picker; the form must then show its code, and
        // the same code must later arrive under OchPlat.
        PaymentByrTest.pickResult(form, R.id.apr_och_plat, 2); // 13, budget payments
        TextView shown = form.findViewById(R.id.apr_och_plat).findViewById(R.id.vmbpet_text);
        assertEquals("13", shown.getText().toString());
        PaymentByrTest.pickFirst(form, R.id.apr_name);
        // Chains confirm, the screen after the confirmation and stored, so the value checked is
        // the one the server saved rather than the one the form shows.
        assertEquals("13", stored(PaymentByrTest.next(confirm(form, "20", "Зарплата"))).getParamsInMap().get("OchPlat"));
    }
}
