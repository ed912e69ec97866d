/*
 * Robolectric tests for a login that holds several companies. addTrader logs in, opens the company
 * chooser from the home menu and adds a second login through the add form. It then passes the
 * form's result back to the chooser by hand and returns the chooser. Each test starts from that
 * chooser. The tests open the added company, delete it in the editor, enter its password on the
 * entry screen, or log in again after a cancelled login. Screens share the companies kept by
 * ClientRepository and the current user held by BMobileApp, and each tap is followed by a settle
 * so queued work runs before the next check.
 */
package by.st.bmobile.activities.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.core.ClientRepository;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.items.client.ClientItem;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.EnterBankActivity;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem;
import by.st.vtb.business.R;

/** Job 1.5: the director adds the trader's company with its login and password, then switches companies. */
public class ClientsTest extends ServerAppTest {

    /** From the home, Change company, "+": adds the trader's company; returns the company list. */
    static ChooseClientActivity addTrader() throws Exception {
        // The chooser is only reachable from the home's menu, so a logged-in home comes first.
        MainContentActivity main = LoginTest.login();
        main.navigateToMenuItem(AuthZoneNavigationMenuItem.CHANGE_COMPANY);
        // Navigating only queues the chooser's intent in the home's shadow, so the test builds and
        // sets up the chooser from that intent itself.
        ChooseClientActivity choose = Robolectric.buildActivity(ChooseClientActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        DemoLoginTest.settle();
        // Before any add, the list holds just the logged-in company: one row.
        assertEquals(1, list(choose).getAdapter().getItemCount());

        tap(choose.findViewById(R.id.ic_add_new_client));
        DemoLoginTest.settle();
        // The "+" starts the form for a result, and the returned request intent is kept because
        // receiveResult needs it to hand the answer back.
        ShadowActivity.IntentForResult add = shadowOf(choose).getNextStartedActivityForResult();
        AddNewClientActivity form = Robolectric.buildActivity(AddNewClientActivity.class, add.intent).setup().get();
        DemoLoginTest.settle();
        form.loginText.setText("TRADER");
        form.passwordText.setText("Trader33");
        tap(form.findViewById(R.id.aanc_add_new_btn));
        // The add finishes asynchronously, so this idles the main looper up to 200 times with 50
        // ms pauses (about 10 s) and stops early once the form is finishing.
        for (int i = 0; i < 200 && !form.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // If the loop ran out before the form set its result, the test fails here rather than
        // later in the list counts.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Built activities do not deliver results to each other, so the form's result intent is
        // given to the chooser manually; after this the list is expected to grow to two rows.
        shadowOf(choose).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        DemoLoginTest.settle();
        return choose;
    }

    /**
     * The chooser's company list, used for row counts and for the view holders that get tapped.
     */
    static RecyclerView list(ChooseClientActivity choose) {
        return choose.findViewById(R.id.acc_company_recycler);
    }

    @Test
    public void addedCompanyJoinsTheListAndOpensItsHome() throws Exception {
        // Both the chooser's adapter and the stored clients must show the added company, so the
        // list and the repository agree at two.
        ChooseClientActivity choose = addTrader();
        assertEquals(2, list(choose).getAdapter().getItemCount());
        assertEquals(2, ClientRepository.getClients(choose).size());

        // Row order is not assumed: the loop finds the TRADER row by login. If no row matches,
        // trader stays -1 and getItem fails.
        int trader = -1;
        for (int i = 0; i < 2; i++) {
            if ("TRADER".equals(((ClientItem) choose.adapter.getItem(i)).getClient().getLogin())) {
                trader = i;
            }
        }
        ClientItem item = (ClientItem) choose.adapter.getItem(trader);
        // Waits for the row's balance to load before tapping. The list builds a password-entry
        // intent for a company whose balance is not loaded, so an early tap would not lead
        // straight to the home.
        for (int i = 0; i < 200 && !item.isAmountLoaded(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        tap(list(choose).findViewHolderForAdapterPosition(trader).itemView);
        DemoLoginTest.settle();

        // Tapping a loaded company goes directly to the home and makes TRADER the current user.
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(MainContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TRADER", BMobileApp.getInstance().getCurrentUser().getLogin());
    }

    @Test
    public void deletedCompanyLeavesTheList() throws Exception {
        ChooseClientActivity choose = addTrader();
        // The editor is opened by the last child of the chooser's action layout, and it is started
        // for a result.
        tap(choose.actionLayout.getChildAt(choose.actionLayout.getChildCount() - 1));
        DemoLoginTest.settle();
        ShadowActivity.IntentForResult edit = shadowOf(choose).getNextStartedActivityForResult();
        EditClientsActivity editor = Robolectric.buildActivity(EditClientsActivity.class, edit.intent).setup().get();
        DemoLoginTest.settle();

        // Deletes the company at position 1 through that row's delete icon. The editor's last
        // action then saves the change.
        tap(editor.clientsRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icd_client_del));
        DemoLoginTest.settle();
        tap(editor.actionLayout.getChildAt(editor.actionLayout.getChildCount() - 1));
        DemoLoginTest.settle();

        // The repository already holds one company before the chooser learns of it. The chooser
        // only refreshes once the editor's result, sent with no data, reaches it.
        assertEquals(1, ClientRepository.getClients(editor).size());
        shadowOf(choose).receiveResult(edit.intent, Activity.RESULT_OK, null);
        DemoLoginTest.settle();
        assertEquals(1, list(choose).getAdapter().getItemCount());
    }

    @Test
    public void knownCompanyAsksForItsPasswordThenOpensItsHome() throws Exception {
        ChooseClientActivity choose = addTrader();
        // the intent the list builds for a company whose balance is not loaded
        Intent intent = EnterClientActivity.createIntent(choose);
        intent.putExtra("client_name", "ИП Новик О.В.");
        intent.putExtra("login", "TRADER");
        EnterClientActivity enter = Robolectric.buildActivity(EnterClientActivity.class, intent).setup().get();
        DemoLoginTest.settle();

        ((EditText) enter.findViewById(R.id.aec_pass)).setText("Trader33");
        tap(enter.findViewById(R.id.aec_add_new_btn));
        Intent next = null;
        String home = MainContentActivity.class.getName();
        // the list's own "+" intent is still in the queue of started activities
        for (int i = 0; i < 200 && (next == null || !home.equals(next.getComponent().getClassName())); i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(enter).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(home, next.getComponent().getClassName());
        assertEquals("TRADER", BMobileApp.getInstance().getCurrentUser().getLogin());
    }

    @Test
    public void storedUserAfterACancelledNewUserKeepsTheOtherCompanies() throws Exception {
        addTrader();
        // Logging in as another user after the trader was added brings up a warning about a new
        // user. Cancelling it and logging in as DIRECTOR must not drop the stored TRADER company.
        EnterBankActivity enter = LoginTest.typeAndLogin("ACCOUNTANT", "Account2");
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE)); // the new-user warning
        ((EditText) enter.findViewById(R.id.fl_login)).setText("DIRECTOR");
        ((EditText) enter.findViewById(R.id.fl_pass)).setText("Director1");
        tap(enter.findViewById(R.id.fl_login_btn));
        // A non-null next screen means the DIRECTOR login went through before the repository is
        // checked.
        assertNotNull(LoginTest.awaitNextActivity(enter));
        assertNotNull(ClientRepository.findUserByLogin(enter, "TRADER"));
    }
}
