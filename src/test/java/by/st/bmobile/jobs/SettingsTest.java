package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.ItemAdapter;
import app.core.ListItem;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.DocumentSimSignTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.certification.CertificateDetailActivity;
import by.st.bmobile.activities.certification.CertificationsActivity;
import by.st.bmobile.activities.certification.LoadCertificateActivity;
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
    public static void tap(MainContentActivity main, int listId, Predicate<ListItem> row) throws InterruptedException {
        // Holds the matched index outside the lambda, so the tap after the wait can reach the same
        // row; it stays -1 only when the wait fails first.
        int[] at = {-1};
        await("the list shows the row", () -> {
            RecyclerView list = main.findViewById(listId);
            // Until the fragment with this list is shown and its adapter is set, the row can't be
            // found, so this pass returns false and await idles the looper for another try.
            if (list == null || !(list.getAdapter() instanceof ItemAdapter)) {
                return false;
            }
            List<ListItem> items = ((ItemAdapter) list.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (row.test(items.get(i))) {
                    at[0] = i;
                    // Scrolls first because a RecyclerView only binds holders for rows in view;
                    // the pass succeeds once the holder exists, which may take several looper
                    // turns.
                    list.scrollToPosition(i);
                    return list.findViewHolderForAdapterPosition(i) != null;
                }
            }
            return false;
        });
        // Looks the list up again, since the list found inside the lambda is local to the last
        // pass.
        tap(((RecyclerView) main.findViewById(listId)).findViewHolderForAdapterPosition(at[0]).itemView);
    }

    /** Logs in as the director, who accepts the personal-data terms that hide the tabs, and logs in again to the home. */
    static MainContentActivity home() throws InterruptedException {
        // Passes the director's user name and password to the shared login helper.
        return DocumentSimSignTest.home("DIRECTOR", "Director1");
    }

    static void more(MainContentActivity main, AuthZoneNavigationMenuItem entry) throws InterruptedException {
        tap(main.findViewById(R.id.navigation_more));
        // Matches the more list's navigation row whose menu item is the given entry; this only
        // works while the more tab's fragment is the one shown.
        tap(main, R.id.fm_more_list, i -> i instanceof NavigationItem && ((NavigationItem) i).getMenuItem() == entry);
    }

    /**
     * The code is compared with each settings row's setting type, so any code with no row fails in
     * the wait.
     */
    static void setting(MainContentActivity main, int code) throws InterruptedException {
        more(main, AuthZoneNavigationMenuItem.SETTINGS);
        tap(main, R.id.fs_settings_list, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == code);
    }

    static int rows(MainContentActivity main, int listId) {
        RecyclerView list = main.findViewById(listId);
        // Returns 0 when the list isn't laid out yet or has no adapter, so waits can poll it
        // before the fragment appears.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void signingTypeChoiceIsKept() throws InterruptedException {
        MainContentActivity main = home();
        setting(main, 465);
        // the login chose SMS for the director, who has a phone; the user picks the SIM signature
        assertEquals(2, (int) BMobileApp.getInstance().getUserList().getSmsSignType());
        // The SMS sign type is 2 before the tap and 1 after it, with no wait in between, so the
        // tap changes the user list right away.
        tap(main, R.id.fsss_recycler, i -> i instanceof SelectableSettingsItem && ((SelectableSettingsItem) i).getSettingType() == 1);
        assertEquals(1, (int) BMobileApp.getInstance().getUserList().getSmsSignType());
    }

    @Test
    public void aRegisteredDeviceIsUnregistered() throws InterruptedException {
        MainContentActivity main = home();
        setting(main, 475);
        tap(main, R.id.fps_recycler, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 451);
        await("the devices show", () -> rows(main, R.id.fdl_recycler) > 0);
        // Counted after the wait, so the check below expects exactly one row fewer than were
        // shown.
        int devices = rows(main, R.id.fdl_recycler);
        // Taps the delete icon inside the first device row, not the row itself.
        tap(((RecyclerView) main.findViewById(R.id.fdl_recycler)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.idl_del));
        await("the device leaves the list", () -> rows(main, R.id.fdl_recycler) == devices - 1);
    }

    /** Waits for a dialog that says this text, and taps its positive button. */
    static void answer(String text) throws InterruptedException {
        // The text must equal the whole content of the latest dialog, and that dialog must be a
        // MaterialDialog that is still showing.
        await(text, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && text.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    /** The user taps the link of this id on the bank's web page; returns the address its answer leads to. */
    static String follow(String page, String linkId) throws IOException {
        // The href is matched by the link's id attribute and resolved against the page's own
        // address, so a relative href works too.
        URL link = new URL(new URL(page), found(page, "id=\"" + linkId + "\" href=\"([^\"]+)\""));
        // The linked page's answer holds the next address after "url="; it is resolved against the
        // link's address, and the group stops at the first double quote.
        return new URL(link, found(link.toString(), "url=([^\"]+)\"")).toString();
    }

    /** What the pattern finds in the page at this address. */
    static String found(String page, String pattern) throws IOException {
        try (InputStream in = new URL(page).openStream()) {
            // Reads the whole page as UTF-8 text before matching, so a pattern can match anywhere
            // in it.
            Matcher m = Pattern.compile(pattern).matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Fails with the pattern as message when nothing matches; group 1 is the first
            // parenthesised part.
            assertTrue(pattern, m.find());
            return m.group(1);
        }
    }

    @Test
    public void certificatesEntryListsTheCertificates() throws Exception {
        MainContentActivity main = home();
        setting(main, 476);
        assertTrue(((TextView) main.findViewById(R.id.fs_info)).getText().toString().contains("Версия приложения: 1.27.1"));
        CertificationsActivity certificates = CorpCardTest.next(main, CertificationsActivity.class);
        RecyclerView list = CorpCardTest.filled(certificates, R.id.ad_recycler);
        int listed = list.getAdapter().getItemCount();

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        CertificateDetailActivity details = CorpCardTest.next(certificates, CertificateDetailActivity.class);
        // Lets the detail list bind its rows before one is read by child index.
        ShadowLooper.idleMainLooper();
        // The second child, at index 1, is expected to be the request row: its header is the
        // create-query title and its content a dd.mm.yyyy date.
        View requested = ((RecyclerView) details.findViewById(R.id.ad_recycler)).getChildAt(1);
        assertEquals(details.getString(R.string.cert_create_query_title), ((TextView) requested.findViewById(R.id.ite_header)).getText().toString());
        assertTrue(((TextView) requested.findViewById(R.id.ite_content)).getText().toString().matches("\\d\\d\\.\\d\\d\\.\\d{4}"));

        // "Получить сертификат": the bank asks for the SIM's registration first
        shadowOf(certificates).clickMenuItem(R.id.da_action_add_cert);
        LoadCertificateActivity load = CorpCardTest.next(certificates, LoadCertificateActivity.class);
        // The first add shows two dialogs in turn, the registration question and then its success,
        // and each is answered before the next is awaited.
        answer(load.getString(R.string.document_action_register_sim_dialog_message));
        answer(load.getString(R.string.document_action_register_sim_success));
        // After the second answer, the load screen ends itself without a certificate.
        assertTrue(load.isFinishing());

        // then for access on its web page, and issues the certificate, which the list shows
        shadowOf(certificates).clickMenuItem(R.id.da_action_add_cert);
        LoadCertificateActivity again = CorpCardTest.next(certificates, LoadCertificateActivity.class);
        WebView web = again.findViewById(R.id.adas_webview);
        await("the bank's page shows", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The shadow WebView only records what it loads, so the followed address goes straight to
        // the screen's WebViewClient, as a page navigating there would.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, follow(shadowOf(web).getLastLoadedUrl(), "grant"));
        answer(again.getString(R.string.cert_load_message_success));
        // Robolectric delivers no result by itself, so the load screen's result code and intent
        // are handed to the certificates screen, matched by the intent that started it.
        shadowOf(certificates).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // The list was counted before the two adds, so exactly one new row must appear.
        await("the new certificate is listed", () -> list.getAdapter().getItemCount() == listed + 1);
    }

    @Test
    public void auditLogListsTheActions() throws InterruptedException {
        MainContentActivity main = home();
        more(main, AuthZoneNavigationMenuItem.AUDIT);
        await("the actions show", () -> rows(main, R.id.fa_recycler) > 0);
        assertTrue(rows(main, R.id.fa_recycler) > 0);
    }

    /** Taps the protection entry of the settings, enters the A-code in the dialog it asks it in, and returns the checked type. */
    static int protectionOpened(MainContentActivity main) throws InterruptedException {
        // Entry type 499 asks for the A-code in a dialog before the protection list opens.
        tap(main, R.id.fs_settings_list, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 499);
        MaterialDialog code = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.acode_input)).setText("1234");
        tap(code.getActionButton(DialogAction.POSITIVE));
        int[] checked = {-1};
        await("the protection types show", () -> {
            RecyclerView list = main.findViewById(R.id.fd_recycler);
            if (list != null && list.getAdapter() instanceof ItemAdapter) {
                for (ListItem i : ((ItemAdapter) list.getAdapter()).getItems()) {
                    if (i instanceof ProtectionEditItem && ((ProtectionEditItem) i).isChecked()) {
                        // If more than one row is checked, the last one's code wins.
                        checked[0] = ((ProtectionEditItem) i).bean.getCode();
                    }
                }
            }
            // The wait ends once a checked row has been seen, so the return is that row's code.
            return checked[0] != -1;
        });
        return checked[0];
    }

    @Test
    public void protectionTypeChosenAfterTheACodeIsKeptByTheBank() throws InterruptedException {
        MainContentActivity main = home();
        more(main, AuthZoneNavigationMenuItem.SETTINGS);
        int before = protectionOpened(main);
        int[] chosen = {-1};
        // The predicate stores each tested row's code as it goes; it matches the first code other
        // than the one checked, so chosen holds the tapped row's code.
        tap(main, R.id.fd_recycler, i -> i instanceof ProtectionEditItem && (chosen[0] = ((ProtectionEditItem) i).bean.getCode()) != before);
        shadowOf(main).clickMenuItem(R.id.da_action_save);
        // Saving returns to the settings fragment, and protectionOpened taps its list again from
        // there.
        await("the settings show again", () -> shown(main) instanceof SettingsFragment);
        // Reopening runs the A-code and the load again, so the checked type comes from a fresh
        // answer.
        assertEquals(chosen[0], protectionOpened(main));
    }

    static SettingsSwitchItem signSwitch(MainContentActivity main) throws InterruptedException {
        tap(main, R.id.fps_recycler, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 453);
        // Waits for exactly five rows, because the switch is read and tapped by position 2 in the
        // list.
        await("the document pushes show", () -> shown(main) instanceof PushDocumentSettingsFragment && rows(main, R.id.fps_recycler) == 5);
        // Reads the item at the same position 2 whose switch view the test taps.
        return (SettingsSwitchItem) ((ItemAdapter) ((RecyclerView) main.findViewById(R.id.fps_recycler)).getAdapter()).getItem(2);
    }

    @Test
    public void documentToSignPushesAreSwitchedOnTheBank() throws InterruptedException {
        MainContentActivity main = home();
        setting(main, 475);
        boolean before = signSwitch(main).isChecked();
        tap(((RecyclerView) main.findViewById(R.id.fps_recycler)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.settings_switch));
        // The activity's menu layout holds the toolbar actions; its last child is tapped to leave
        // the push screen, as the wait below checks.
        ViewGroup actions = main.menuLayoutMain;
        tap(actions.getChildAt(actions.getChildCount() - 1));
        await("the push settings show again", () -> !(shown(main) instanceof PushDocumentSettingsFragment));
        // The switch item is read again after reopening the screen, so the flipped value must have
        // come back from the bank.
        assertEquals(!before, signSwitch(main).isChecked());
    }
}
