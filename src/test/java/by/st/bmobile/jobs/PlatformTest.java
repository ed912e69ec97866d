package by.st.bmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.LoginTest;
import by.st.bmobile.activities.MainContentActivity;
import by.st.bmobile.activities.documents.DocumentDetailsActivity;
import by.st.bmobile.module_app_version_update.ui.AppVersionLoadingService;
import by.st.bmobile.service.PushService;
import by.st.vtb.business.R;

/** Area 14: the update offer after login, and a push message turned into a notification. */
public class PlatformTest extends ServerTest {

    @Test
    public void newerVersionIsOfferedAndItsDownloadStarts() throws InterruptedException {
        MainContentActivity main = LoginTest.login();
        await("the update is offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton_AppVersionDialog) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.allNetworkButton_AppVersionDialog).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton_AppVersionDialog).performClick();
        Intent download = shadowOf(main).getNextStartedService();
        assertEquals(AppVersionLoadingService.class.getName(), download.getComponent().getClassName());
    }

    @Test
    public void documentToSignPushShowsANotificationThatOpensIt() {
        PushService service = Robolectric.setupService(PushService.class);
        service.onMessageReceived(new RemoteMessage.Builder("bank").addData("type", "DOC_sign").addData("id", "7")
                .addData("header", "Документ на подпись").addData("message", "Платёж № 12").addData("queryId", "1001").build());
        NotificationManager manager = (NotificationManager) BMobileApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Intent sign = shadowOf(shown.get(0).actions[1].actionIntent).getSavedIntent();
        assertEquals("action_sign", sign.getAction());
        assertEquals(DocumentDetailsActivity.class.getName(), sign.getComponent().getClassName());
    }
}
