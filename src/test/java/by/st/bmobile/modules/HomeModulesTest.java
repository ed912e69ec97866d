package by.st.bmobile.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import app.core.AccountQueries;
import app.core.DraggableItem;
import app.core.FragmentNavigator;
import app.core.ModuleSettings;
import by.st.bmobile.AppTest;
import by.st.bmobile.DemoLoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.statement.StatementHistoryActivity;
import by.st.bmobile.fragments.account.AccountSettingsFragment;
import by.st.bmobile.fragments.account.AllAccountsFragment;
import by.st.bmobile.fragments.modules.ModulesListFragment;
import by.st.bmobile.fragments.modules.ModulesSettingsFragment;
import by.st.bmobile.items.settings.modules.ModuleSettingItem;
import by.st.bmobile.items.settings.modules.ModuleSettingNonActiveTitleItem;
import by.st.bmobile.network.managers.accounts.AccountManager;
import by.st.vtb.business.R;
import quavavel.MBAccount;

/** The home modules of a demo user: accounts, their order, last operations, statistics. */
public class HomeModulesTest extends AppTest {

    /** Each test is a fresh start of the app: the module settings forget the last user's merge. */
    @Before
    @After
    public void freshModuleSettings() throws Exception {
        Field synced = ModuleSettings.class.getDeclaredField("modulesSynced");
        synced.setAccessible(true);
        synced.setBoolean(null, false);
        AccountManager.reset();
    }

    /** The view of the home module of the type, scrolled into sight. */
    public static View moduleView(MainContentActivity main, ModuleType type) {
        ModulesListFragment home = (ModulesListFragment) main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame);
        int position = home.modules.indexOf(ModuleSettings.findModuleByType(home.modules, type.ordinal()));
        RecyclerView recycler = home.modulesRecycler; // laid out tall enough for every module
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return home.modulesRecycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment content(MainContentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.amc_content_frame);
    }

    private static AllAccountsFragment allAccounts(MainContentActivity main) {
        tap(moduleView(main, ModuleType.MY_ACCOUNTS).findViewById(R.id.ima_more));
        DemoLoginTest.settle();
        return (AllAccountsFragment) content(main);
    }

    @Test
    public void accountsModuleOpensAllAccountsWithBalances() {
        MainContentActivity main = DemoLoginTest.demoLogin();
        AllAccountsFragment accounts = allAccounts(main);
        assertTrue(accounts.adapter.getItemCount() >= 2);
        assertEquals(View.GONE, accounts.error.getVisibility());
    }

    @Test
    public void reorderedAccountsAreSaved() {
        MainContentActivity main = DemoLoginTest.demoLogin();
        AllAccountsFragment accounts = allAccounts(main);
        tap(main.toolbarActions.get(accounts.settingsItem));
        DemoLoginTest.settle();
        AccountSettingsFragment settings = (AccountSettingsFragment) content(main);
        String first = AccountQueries.getAccountsForUser(main).get(0).getNumber();

        Collections.swap(settings.adapter.getItems(), 0, 1); // what a drag of the first below the second does
        tap(main.toolbarActions.get(settings.confirmAction));
        DemoLoginTest.settle();

        List<MBAccount> saved = AccountQueries.getAccountsForUser(main);
        assertNotEquals(first, saved.get(0).getNumber());
        assertEquals(first, saved.get(1).getNumber());
    }

    @Test
    public void lastOperationsOfAllAccountsWithSearch() {
        MainContentActivity main = DemoLoginTest.demoLogin();
        StatementHistoryActivity history = Robolectric.buildActivity(StatementHistoryActivity.class,
                StatementHistoryActivity.createIntent(main)).setup().get();
        DemoLoginTest.settle();
        assertTrue(history.statements.size() >= 2);
        String counterparty = history.statements.get(0).getCorrName();
        assertTrue(history.matchStatements(counterparty).contains(history.statements.get(0)));
        assertTrue(history.matchStatements("нет такого контрагента").isEmpty());
    }

    @Test
    public void statisticsModuleShowsTheBalance() {
        View statistics = moduleView(DemoLoginTest.demoLogin(), ModuleType.STATISTICS);
        assertFalse(((TextView) statistics.findViewById(R.id.ims_acc_amount)).getText().toString().isEmpty());
        assertEquals(View.GONE, statistics.findViewById(R.id.ims_error_text).getVisibility());
    }

    @Test
    public void anInactiveModuleMovedUpShowsOnTheHome() {
        MainContentActivity main = DemoLoginTest.demoLogin();
        FragmentNavigator.replaceFragment(main, R.id.amc_content_frame, ModulesSettingsFragment.newInstance(),
                ModulesSettingsFragment.FRAGMENT_TAG); // as Settings' desktop entry opens it
        DemoLoginTest.settle();
        ModulesSettingsFragment settings = (ModulesSettingsFragment) content(main);
        List<DraggableItem> rows = settings.adapter.getItems();
        int title = 0;
        while (!(rows.get(title) instanceof ModuleSettingNonActiveTitleItem)) {
            title++;
        }
        ModuleType moved = ((ModuleSettingItem) rows.get(title + 1)).getBean().getType();

        Collections.swap(rows, title, title + 1); // the first inactive module dragged above the inactive title
        tap(main.toolbarActions.get(settings.saveMenuItem));
        DemoLoginTest.settle();

        ModulesListFragment home = (ModulesListFragment) content(main);
        assertTrue(ModuleSettings.findModuleByType(home.modules, moved.ordinal()) != null);
    }
}
