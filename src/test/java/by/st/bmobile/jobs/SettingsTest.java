package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import app.core.ItemAdapter;
import app.core.ListItem;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.certification.CertificationsActivity;
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem;
import by.st.bmobile.items.navigation.NavigationItem;
import by.st.bmobile.items.settings.SelectableSettingsItem;
import by.st.bmobile.items.settings.SettingsItem;
import by.st.bmobile.items.settings.protection.ProtectionEditItem;
import by.st.bmobile.items.settings.setup_fast_login.SettingsSwitchItem;
import by.st.bmobile.fragments.push.PushDocumentSettingsFragment;
import by.st.bmobile.fragments.settings.SettingsFragment;
import by.st.vtb.business.R;

/** Area 13: the settings entries, the devices and the audit log against the stand-in bank server. */
public class SettingsTest extends ServerTest {

    /** Waits for the list to show a row that matches, then taps it. */
    static void tap(MainContentActivity main, int listId, Predicate<ListItem> row) throws InterruptedException {
        int[] at = {-1};
        await("the list shows the row", () -> {
            RecyclerView list = main.findViewById(listId);
            if (list == null || !(list.getAdapter() instanceof ItemAdapter)) {
                return false;
            }
            List<ListItem> items = ((ItemAdapter) list.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (row.test(items.get(i))) {
                    at[0] = i;
                    list.scrollToPosition(i);
                    return list.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        ((RecyclerView) main.findViewById(listId)).findViewHolderForAdapterPosition(at[0]).itemView.performClick();
    }

    static void more(MainContentActivity main, AuthZoneNavigationMenuItem entry) throws InterruptedException {
        main.findViewById(R.id.navigation_more).performClick();
        tap(main, R.id.fm_more_list, i -> i instanceof NavigationItem && ((NavigationItem) i).getMenuItem() == entry);
    }

    static void setting(MainContentActivity main, int code) throws InterruptedException {
        more(main, AuthZoneNavigationMenuItem.SETTINGS);
        tap(main, R.id.fs_settings_list, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == code);
    }

    static int rows(MainContentActivity main, int listId) {
        RecyclerView list = main.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signingTypeChoiceIsKept() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        setting(main, 465);
        // the login chose SMS for the director, who has a phone; the user picks the SIM signature
        assertEquals(2, (int) BMobileApp.getInstance().getUserList().getSmsSignType());
        tap(main, R.id.fsss_recycler, i -> i instanceof SelectableSettingsItem && ((SelectableSettingsItem) i).getSettingType() == 1);
        assertEquals(1, (int) BMobileApp.getInstance().getUserList().getSmsSignType());
    }

    @Test
    public void aRegisteredDeviceIsUnregistered() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        setting(main, 475);
        tap(main, R.id.fps_recycler, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 451);
        await("the devices show", () -> rows(main, R.id.fdl_recycler) > 0);
        int devices = rows(main, R.id.fdl_recycler);
        ((RecyclerView) main.findViewById(R.id.fdl_recycler)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.idl_del).performClick();
        await("the device leaves the list", () -> rows(main, R.id.fdl_recycler) == devices - 1);
    }

    @Test
    public void certificatesEntryListsTheCertificates() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        setting(main, 476);
        CertificationsActivity certificates = CorpCardTest.next(main, CertificationsActivity.class);
        CorpCardTest.filled(certificates, R.id.ad_recycler);
    }

    @Test
    public void auditLogListsTheActions() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        more(main, AuthZoneNavigationMenuItem.AUDIT);
        await("the actions show", () -> rows(main, R.id.fa_recycler) > 0);
        assertTrue(rows(main, R.id.fa_recycler) > 0);
    }

    /** Enters the A-code in the dialog the protection entry asks it in, and returns the checked type. */
    static int protectionOpened(MainContentActivity main) throws InterruptedException {
        setting(main, 499);
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.acode_input)).setText("1234");
        code.getActionButton(DialogAction.POSITIVE).performClick();
        int[] checked = {-1};
        await("the protection types show", () -> {
            RecyclerView list = main.findViewById(R.id.fd_recycler);
            if (list != null && list.getAdapter() instanceof ItemAdapter) {
                for (ListItem i : ((ItemAdapter) list.getAdapter()).getItems()) {
                    if (i instanceof ProtectionEditItem && ((ProtectionEditItem) i).isChecked()) {
                        checked[0] = ((ProtectionEditItem) i).bean.getCode();
                    }
                }
            }
            return checked[0] != -1;
        });
        return checked[0];
    }

    @Test
    public void protectionTypeChosenAfterTheACodeIsKeptByTheBank() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        int before = protectionOpened(main);
        int[] chosen = {-1};
        tap(main, R.id.fd_recycler, i -> i instanceof ProtectionEditItem && (chosen[0] = ((ProtectionEditItem) i).bean.getCode()) != before);
        shadowOf(main).clickMenuItem(R.id.da_action_save);
        await("the settings show again", () -> shown(main) instanceof SettingsFragment);
        assertEquals(chosen[0], protectionOpened(main));
    }

    static SettingsSwitchItem signSwitch(MainContentActivity main) throws InterruptedException {
        tap(main, R.id.fps_recycler, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 453);
        await("the document pushes show", () -> shown(main) instanceof PushDocumentSettingsFragment && rows(main, R.id.fps_recycler) == 5);
        return (SettingsSwitchItem) ((ItemAdapter) ((RecyclerView) main.findViewById(R.id.fps_recycler)).getAdapter()).getItem(2);
    }

    @Test
    public void documentToSignPushesAreSwitchedOnTheBank() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        setting(main, 475);
        boolean before = signSwitch(main).isChecked();
        ((RecyclerView) main.findViewById(R.id.fps_recycler)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.settings_switch).performClick();
        ViewGroup actions = main.menuLayoutMain;
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        await("the push settings show again", () -> !(shown(main) instanceof PushDocumentSettingsFragment));
        assertEquals(!before, signSwitch(main).isChecked());
    }
}
