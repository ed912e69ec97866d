package by.st.bmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentSimActionActivity;
import by.st.bmobile.enumes.AuthZoneNavigationMenuItem;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.items.navigation.NavigationItem;
import by.st.bmobile.items.settings.SelectableSettingsItem;
import by.st.bmobile.items.settings.SettingsItem;
import by.st.bmobile.jobs.ServerTest;
import by.st.bmobile.jobs.SettingsTest;
import by.st.vtb.business.R;
import standin.bank.BankServer;

/** Job 8.6: the accountant signs a document with the mobile SIM signature, through the bank's web pages. */
public class DocumentSimSignTest extends ServerAppTest {

    /**
     * What the WebView does when the user taps a link of the page at {@code url}: loads it (through
     * the stand-in's plain-HTTP port) and follows its redirect; returns the address it leads to.
     */
    static String tap(String url, String link) throws Exception {
        String target = url.substring(0, url.lastIndexOf('/') + 1) + link;
        String plain = target.replaceFirst("^https://[^/]+/bmobile/", "http://" + BankServer.HOST + ":" + BankServer.SERVICES_RC_PORT + "/bmobile/rc/");
        try (InputStream in = new URL(plain).openStream()) {
            Matcher next = Pattern.compile("url=([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(next.find());
            return target.substring(0, target.lastIndexOf('/') + 1) + next.group(1);
        }
    }

    static DocumentSimActionActivity open(Intent intent) throws InterruptedException {
        DocumentSimActionActivity sim = Robolectric.buildActivity(DocumentSimActionActivity.class, intent).setup().get();
        SignAndSendTest.awaitIdle();
        return sim;
    }

    /**
     * Logs in and accepts the company's personal-data terms shown first; the bank keeps the
     * consent, so the next login opens the home, which is returned.
     */
    public static MainContentActivity home(String login, String password) throws InterruptedException {
        MainContentActivity terms = Robolectric.buildActivity(MainContentActivity.class,
                LoginTest.awaitNextActivity(LoginTest.typeAndLogin(login, password))).setup().get();
        DemoLoginTest.settle();
        AppTest.tap(terms.findViewById(R.id.fagr_accept));
        ServerTest.await("the consent is kept", () -> !BMobileApp.getInstance().requireUser().isNeedAgreementPersonalData);
        MainContentActivity main = Robolectric.buildActivity(MainContentActivity.class,
                LoginTest.awaitNextActivity(LoginTest.typeAndLogin(login, password))).setup().get();
        DemoLoginTest.settle();
        return main;
    }

    @Test
    public void registerGrantAndSignBySim() throws Exception {
        MainContentActivity main = home("ACCOUNTANT", "Account2");
        // the login chose SMS (the accountant has a phone); she picks the SIM: More, Settings, signing method
        AppTest.tap(main.findViewById(R.id.navigation_more));
        SettingsTest.tap(main, R.id.fm_more_list, i -> i instanceof NavigationItem && ((NavigationItem) i).getMenuItem() == AuthZoneNavigationMenuItem.SETTINGS);
        SettingsTest.tap(main, R.id.fs_settings_list, i -> i instanceof SettingsItem && ((SettingsItem) i).getSettingType() == 465);
        SettingsTest.tap(main, R.id.fsss_recycler, i -> i instanceof SelectableSettingsItem && ((SelectableSettingsItem) i).getSettingType() == 1);
        Intent intent = DocumentMoreActionsTest.start(1001, DocumentAction.SIGN);
        assertEquals(DocumentSimActionActivity.class.getName(), intent.getComponent().getClassName());

        // the SIM is not registered yet: the screen offers to register it
        open(intent);
        AppTest.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        SignAndSendTest.awaitIdle();

        // registered, the bank asks for access: the WebView shows its token page, which grants it
        DocumentSimActionActivity sim = open(intent);
        WebView web = sim.findViewById(R.id.adas_webview);
        String tokenPage = shadowOf(web).getLastLoadedUrl();
        assertTrue(tokenPage, tokenPage.contains("sim/token"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap(tokenPage, "grant?session=" + tokenPage.split("session=")[1]));
        SignAndSendTest.awaitIdle();

        // with the token the sign page loads; the user confirms on the SIM and the app finishes the signing
        String signPage = shadowOf(web).getLastLoadedUrl();
        assertTrue(signPage, signPage.contains("sim/sign?op="));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap(signPage, "confirm?op=" + signPage.split("op=")[1]));
        SignAndSendTest.awaitIdle();
        assertEquals(View.VISIBLE, sim.findViewById(R.id.adas_result).getVisibility());
        assertEquals(sim.getString(R.string.documents_action_sign_ok), ((TextView) sim.findViewById(R.id.adas_status)).getText().toString());
        assertEquals(17, SignAndSendTest.load(1001).getLastStatus());
    }
}
