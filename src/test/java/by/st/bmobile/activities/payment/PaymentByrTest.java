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
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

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

    /**
     * Logs in, accepts the agreement that the director is shown first and returns the home that the
     * screen, recreated, then shows. The accounts are loaded as the home does at a process's first
     * launch only (AccountManager keeps that for the process, which the tests share).
     */
    public static MainContentActivity loginWithAccounts() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        if (main.findViewById(R.id.fagr_accept) != null) { // the consent, asked until accepted
            tap(main.findViewById(R.id.fagr_accept));
            run(40);
            for (Activity shown : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                main = shown instanceof MainContentActivity ? (MainContentActivity) shown : main;
            }
        }
        AccountManager.getInstance().loadAccounts(main);
        run(20);
        return main;
    }

    /** Opens the screen the last one started and lets it load. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the screen that the intent names, as the host does, and lets it load. */
    static Activity start(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        run(20);
        return screen;
    }

    /** Taps a dictionary field of the form and opens the picker it starts. */
    static Activity open(Activity form, int field) throws Exception {
        tapField(form, field);
        return next(form);
    }

    /** Taps a dictionary field where a finger opens it: its text, or its icon where only that opens it. */
    static void tapField(Activity form, int field) {
        View text = form.findViewById(field).findViewById(R.id.vmbpet_text);
        tap(text.hasOnClickListeners() ? text : form.findViewById(field).findViewById(R.id.vmbpet_icon));
    }

    /** Lays out the first list on the screen, so that its rows exist. */
    static RecyclerView list(Activity screen) {
        return list(screen, 2000);
    }

    /** Lays out the first list on the screen as tall as given and as wide as the screen (no wider, over what is beside it). */
    static RecyclerView list(Activity screen, int height) {
        RecyclerView list = findList(screen.getWindow().getDecorView());
        int width = screen.getWindow().getDecorView().getWidth();
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        return list;
    }

    /** Taps a dictionary field of the form, then the first row of the picker it opens. */
    static void pickFirst(Activity form, int field) throws Exception {
        tap(list(open(form, field)).getChildAt(0));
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

    /** Taps a dictionary field whose picker answers with a result, taps the picker's row and hands the result back. */
    static void pickResult(Activity form, int field, int row) throws Exception {
        tapField(form, field);
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = start(request);
        tap(list(picker).getChildAt(row));
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        run(5);
    }

    @Test
    public void paymentToAnIndividualIsStoredAndCanBeSigned() throws Exception {
        Activity form = TransferAccTest.openRow(loginWithAccounts(), 2); // the individual's row
        pickFirst(form, R.id.apr_account);
        PaymentPickTest.newPayee(form, "BY48CDEF30140000000000001234", "100000048", "Запад"); // an individual's account (3014)
        pickResult(form, R.id.apr_type_doc, 0); // the ID document type, from its list
        assertTrue(PaymentPickTest.text(form.findViewById(R.id.apr_type_doc)).contains("Паспорт"));
        type(form, R.id.apr_phys_id_num, "3140180A001PB1");
        type(form, R.id.apr_amount, "125.50");
        type(form, R.id.apr_nazn, "Оплата по договору 7");
        tap(form.findViewById(R.id.apr_next));
        Activity confirm = next(form);
        tap(confirm.findViewById(R.id.apс_next));
        run(40);
        Activity result = next(confirm);

        assertEquals(PaymentResultActivity.class, result.getClass());
        String shown = ((TextView) result.findViewById(R.id.apr_result)).getText().toString();
        assertTrue(shown, shown.contains("125.50") && shown.contains("Оплата по договору 7"));
        // shown only for the id of the document that the stand-in stored
        assertEquals(View.VISIBLE, result.findViewById(R.id.apr_to_doc_btn).getVisibility());
        assertEquals("3140180A001PB1", PaymentPickTest.stored(result).getParamsInMap().get("PhysIdNum"));
        tap(result.findViewById(R.id.apr_btn_next_style)); // to the main menu
        assertEquals(MainContentActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
