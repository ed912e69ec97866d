package by.st.bmobile.activities.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.AccountQueries;
import by.st.bmobile.ServerAppTest;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentRequisitesActivity;
import by.st.bmobile.activities.statement.StatementDetailsActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.beans.accounts.AccountStatementFilterBean;
import by.st.bmobile.fragments.account.AccountRequisitesFragment;
import by.st.bmobile.fragments.account.AccountStatementFragment;
import by.st.vtb.business.R;
import by.st.bmobile.network.managers.accounts.AccountManager;
import quavavel.MBAccount;

/** The statement of one account for a period (desc/getDescList) against the stand-in bank server. */
public class AccountStatementServerTest extends ServerAppTest {
    private static final String NUMBER = "BY07ABNK30120000000000010933";

    /** Runs the main looper (at most 20 s) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static List<String> awaitDocNumbers(AccountStatementFragment fragment) throws InterruptedException {
        await(() -> fragment.statementBeans != null);
        assertNotNull("the statement loads", fragment.statementBeans);
        List<String> numbers = new ArrayList<>();
        for (AccountStatementBean bean : fragment.statementBeans) {
            numbers.add(bean.getDocN());
        }
        return numbers;
    }

    /** Logs in as the director and loads the accounts as the home's accounts module does. */
    private static MBAccount loginAndFindAccount() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        // the director's home first asks to accept the personal data agreement
        AccountManager.getInstance().loadAccounts(main);
        await(() -> !AccountQueries.findAccountsByNumber(main, NUMBER).isEmpty());
        return AccountQueries.findAccountsByNumber(main, NUMBER).get(0);
    }

    @Test
    public void statementForTheLastMonthAndItsFilter() throws InterruptedException {
        MBAccount account = loginAndFindAccount();
        AccountStatementActivity statement = Robolectric.buildActivity(AccountStatementActivity.class,
                AccountStatementActivity.createIntent(BMobileApp.getInstance(), account.getAccountId())).setup().get();
        AccountStatementFragment fragment = statement.fragment;

        // a month back: the operations of 1, 5, 14 and 28 days ago, newest first, not the one of 35 days ago
        assertEquals(Arrays.asList("19", "215", "18", "17"), awaitDocNumbers(fragment));
        assertEquals(780.0 + 320.5 + 1450.0, fragment.dbTotal, 0.001);
        assertEquals(4500.0, fragment.crTotal, 0.001);

        // an entry's details: a payment of the client's may be copied into a new payment
        StatementDetailsActivity details = Robolectric.buildActivity(StatementDetailsActivity.class,
                StatementDetailsActivity.createIntent(statement, fragment.statementBeans.get(0))).setup().get();
        tap(details.fabCopy);
        Intent copy = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentRequisitesActivity.class.getName(), copy.getComponent().getClassName());

        AccountStatementFilterBean filter = AccountStatementFilterBean.getDefaultFilter();
        filter.setContragent("поставщик");
        filter.setPaymentType(1);
        fragment.statementBeans = null;
        fragment.onFilterAccepted(filter);
        assertEquals(Arrays.asList("19", "17"), awaitDocNumbers(fragment)); // the two debits to the supplier
    }

    @Test
    public void renamedAccountComesBackFromTheBankWithItsNewTitle() throws InterruptedException {
        Context main = BMobileApp.getInstance();
        MBAccount account = loginAndFindAccount();
        AccountRequisitesActivity requisites = Robolectric.buildActivity(AccountRequisitesActivity.class,
                AccountRequisitesActivity.createIntent(main, account.getAccountId())).setup().get();
        AccountRequisitesFragment fragment = (AccountRequisitesFragment) requisites.getSupportFragmentManager()
                .findFragmentById(R.id.aar_stat_content);

        fragment.sendRename("Счет для расчетов"); // what the rename dialog hands over
        await(() -> "Счет для расчетов".equals(fragment.accountName.getText().toString()));
        MBAccount stored = AccountQueries.findAccountsByNumber(main, NUMBER).get(0);
        stored.setTitle("старое");
        stored.update();
        AccountManager.getInstance().loadAccounts(main); // the title comes back from the bank
        await(() -> "Счет для расчетов".equals(AccountQueries.findAccountsByNumber(main, NUMBER).get(0).getTitle()));
        assertEquals("Счет для расчетов", AccountQueries.findAccountsByNumber(main, NUMBER).get(0).getTitle());
    }

    @Test
    public void statementIsDownloadedAsPdfFromTheBank() throws InterruptedException {
        AccountStatementActivity statement = Robolectric.buildActivity(AccountStatementActivity.class,
                AccountStatementActivity.createIntent(BMobileApp.getInstance(), loginAndFindAccount().getAccountId())).setup().get();

        tap(statement.toolbarActions.get(statement.shareButton));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sbr_tv_download));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // the bank's print form came back (a failed download shows its error dialog and no toast); the
        // device's downloads folder, where the app then saves it, is outside Robolectric's reach
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
