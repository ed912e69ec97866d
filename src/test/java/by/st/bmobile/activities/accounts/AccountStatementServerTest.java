package by.st.bmobile.activities.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.AccountQueries;
import by.st.bmobile.ServerTest;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.payment.PaymentRequisitesActivity;
import by.st.bmobile.activities.statement.StatementDetailsActivity;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.beans.accounts.AccountStatementFilterBean;
import by.st.bmobile.fragments.account.AccountStatementFragment;
import by.st.bmobile.network.managers.accounts.AccountManager;
import quavavel.MBAccount;

/** The statement of one account for a period (desc/getDescList) against the stand-in bank server. */
public class AccountStatementServerTest extends ServerTest {

    private static List<String> awaitDocNumbers(AccountStatementFragment fragment) throws InterruptedException {
        for (int i = 0; i < 400 && fragment.statementBeans == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull("the statement loads", fragment.statementBeans);
        List<String> numbers = new ArrayList<>();
        for (AccountStatementBean bean : fragment.statementBeans) {
            numbers.add(bean.getDocN());
        }
        return numbers;
    }

    @Test
    public void statementForTheLastMonthAndItsFilter() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        // the director's home first asks to accept the personal data agreement; the accounts are
        // loaded as the home's accounts module loads them
        AccountManager.getInstance().loadAccounts(main);
        List<MBAccount> accounts = AccountQueries.findAccountsByNumber(main, "BY07ABNK30120000000000010933");
        for (int i = 0; i < 400 && accounts.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            accounts = AccountQueries.findAccountsByNumber(main, "BY07ABNK30120000000000010933");
        }
        MBAccount account = accounts.get(0);
        AccountStatementActivity statement = Robolectric.buildActivity(AccountStatementActivity.class,
                AccountStatementActivity.createIntent(main, account.getAccountId())).setup().get();
        AccountStatementFragment fragment = statement.fragment;

        // a month back: the operations of 1, 5, 14 and 28 days ago, newest first, not the one of 35 days ago
        assertEquals(Arrays.asList("19", "215", "18", "17"), awaitDocNumbers(fragment));
        assertEquals(780.0 + 320.5 + 1450.0, fragment.dbTotal, 0.001);
        assertEquals(4500.0, fragment.crTotal, 0.001);

        // an entry's details: a payment of the client's may be copied into a new payment
        StatementDetailsActivity details = Robolectric.buildActivity(StatementDetailsActivity.class,
                StatementDetailsActivity.createIntent(statement, fragment.statementBeans.get(0))).setup().get();
        details.fabCopy.performClick();
        Intent copy = shadowOf(details).getNextStartedActivity();
        assertEquals(PaymentRequisitesActivity.class.getName(), copy.getComponent().getClassName());

        AccountStatementFilterBean filter = AccountStatementFilterBean.getDefaultFilter();
        filter.setContragent("поставщик");
        filter.setPaymentType(1);
        fragment.statementBeans = null;
        fragment.onFilterAccepted(filter);
        assertEquals(Arrays.asList("19", "17"), awaitDocNumbers(fragment)); // the two debits to the supplier
    }
}
