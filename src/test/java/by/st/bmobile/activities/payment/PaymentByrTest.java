package by.st.bmobile.activities.payment;

import by.st.bmobile.ServerAppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import by.st.bmobile.AppTest;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.network.managers.accounts.AccountManager;
import by.st.vtb.business.R;

/** BYN payment orders made on the form and stored by the stand-in bank server. */
public class PaymentByrTest extends ServerAppTest {

    static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Logs in; the home's accounts module loads the accounts when it shows (not laid out here). */
    public static MainContentActivity loginWithAccounts() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        AccountManager.getInstance().loadAccounts(main);
        run(20);
        return main;
    }

    /** Opens the screen the last one started and lets it load. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        run(20);
        return next;
    }

    /** Taps a dictionary field of the form and opens the picker it starts. */
    static Activity open(Activity form, int field) throws Exception {
        View click = form.findViewById(field).findViewById(R.id.vmbpet_click_view);
        (click.hasOnClickListeners() ? click : form.findViewById(field).findViewById(R.id.vmbpet_icon)).performClick();
        return next(form);
    }

    /** Lays out the first list on the screen, so that its rows exist. */
    static RecyclerView list(Activity screen) {
        RecyclerView list = findList(screen.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Taps a dictionary field of the form, then the first row of the picker it opens. */
    static void pickFirst(Activity form, int field) throws Exception {
        list(open(form, field)).getChildAt(0).performClick();
        run(5);
    }

    public static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static void type(Activity form, int field, String text) {
        ((TextView) form.findViewById(field).findViewById(R.id.vmbpet_text)).setText(text);
    }

    @Test
    public void paymentToALegalEntityIsStoredAndCanBeSigned() throws Exception {
        MainContentActivity main = loginWithAccounts();
        Activity form = Robolectric.buildActivity(PaymentRequisitesActivity.class,
                PaymentRequisitesActivity.createIntent(main, 0)).setup().get();
        run(40);
        pickFirst(form, R.id.apr_account);
        pickFirst(form, R.id.apr_name);
        type(form, R.id.apr_amount, "125.50");
        type(form, R.id.apr_nazn, "Оплата по договору 7");
        form.findViewById(R.id.apr_next).performClick();
        Activity confirm = next(form);
        confirm.findViewById(R.id.apс_next).performClick();
        run(40);
        Activity result = next(confirm);

        assertEquals(PaymentResultActivity.class, result.getClass());
        String shown = ((TextView) result.findViewById(R.id.apr_result)).getText().toString();
        assertTrue(shown, shown.contains("125.50") && shown.contains("Оплата по договору 7"));
        // shown only for the id of the document that the stand-in stored
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
    }
}
