/*
 * Checks the update offer and push notifications. After login the update dialog's size is read and
 * the download is accepted. The download service that this starts is run by Robolectric until the
 * application starts an install intent, and the saved file's length must match the size shown.
 * Separately, a push message of type DOC_sign is passed straight to PushService, which must post
 * one notification whose second action opens DocumentDetailsActivity to sign.
 */
package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.List;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.module_app_version_update.ui.AppVersionLoadingService;
import by.st.bmobile.service.PushService;
import by.st.vtb.business.R;

/** Area 14: the update offered after login, downloaded and handed to the installer, and a push message turned into a notification. */
public class PlatformTest extends ServerTest {

    /**
     * A fresh folder for each test, registered below as external storage so the downloaded package
     * has somewhere to be saved.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** On a phone's screen (the default one is too low for the whole update dialog). */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newerVersionIsDownloadedAndOfferedToTheInstaller() throws Exception {
        ShadowEnvironment.addExternalDir(storage.getRoot().getPath());
        MainContentActivity main = LoginTest.login();
        await("the update is offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton_AppVersionDialog) != null);
        String size = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.size_AppVersionDialog)).getText().toString();
        // The all-network choice is tapped before the positive button. The started service's
        // intent is then read from the main activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.allNetworkButton_AppVersionDialog));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton_AppVersionDialog));
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(AppVersionLoadingService.class.getName(), download.getComponent().getClassName());

        // Android runs the service: it downloads the package from the bank and hands it to the installer
        ServiceController<AppVersionLoadingService> service = Robolectric.buildService(AppVersionLoadingService.class, download).create().startCommand(0, 1);
        Intent[] install = {null};
        await("the installer is offered the package", () -> {
            Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
            // Other activities started meanwhile are taken off and ignored. The first
            // ACTION_INSTALL_PACKAGE intent is kept.
            install[0] = next != null && Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction()) ? next : install[0];
            return install[0] != null;
        });
        service.destroy();
        // The package is handed to the installer through the app's content provider authority, not
        // a file path.
        assertEquals("by.st.vtb.business.provider", install[0].getData().getAuthority());
        // The file is looked up under SampleApk in the first external media directory, named by
        // the last segment of the content URI.
        File apk = new File(main.getExternalMediaDirs()[0], "SampleApk/" + install[0].getData().getLastPathSegment());
        // The dialog's size text must end with a space and the file's byte count: a 2048-byte file
        // needs text ending in " 2048". The size text is the failure message.
        assertTrue(size, size.endsWith(" " + apk.length()) && apk.length() > 0);
    }

    @Test
    public void documentToSignPushShowsANotificationThatOpensIt() {
        // setupService creates the service, so onMessageReceived can be called directly with a
        // message built in the test.
        PushService service = Robolectric.setupService(PushService.class);
        service.onMessageReceived(new RemoteMessage.Builder("bank").addData("type", "DOC_sign").addData("id", "7")
                .addData("header", "Документ на подпись").addData("message", "Платёж № 12").addData("queryId", "1001").build());
        NotificationManager manager = (NotificationManager) BMobileApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // actions[1] is the notification's second action. Its pending intent's saved intent is
        // read through Robolectric's shadow.
        Intent sign = shadowOf(shown.get(0).actions[1].actionIntent).getSavedIntent();
        assertEquals("action_sign", sign.getAction());
        assertEquals(DocumentDetailsActivity.class.getName(), sign.getComponent().getClassName());
    }
}
