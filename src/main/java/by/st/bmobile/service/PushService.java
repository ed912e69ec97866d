/*
 * Receives Firebase push messages, turns the data payload into a notification object chosen by its
 * "type" field, and shows it through NotificationManager under the id that object reports. On
 * Android 8.0 and later the default channel is created before every notify. When the messaging
 * token changes, the service either asks PushManager to re-register the device if a user session
 * exists, or records a pending refresh. The static helpers classify notification action strings.
 */
package by.st.bmobile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.network.managers.push.PushManager;
import by.st.mbank_utils.exceptions.MBNetworkException;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.AccountBean;
import app.core.ActionNotification;
import app.core.DocAcceptMessage;
import app.core.DocNegateMessage;
import app.core.NetworkCallback;
import app.core.PushNotificationBase;
import app.core.PushPreferences;
import app.core.SignNotification;

import java.util.Map;

public class PushService extends FirebaseMessagingService {

    /**
     * True only for "action_sign" or "action_show"; null gives false.
     */
    public static boolean isSignOrShowAction(String action) {
        return action != null && ("action_sign".equals(action) || "action_show".equals(action));
    }

    /**
     * Calling equals on the literal makes a null action return false instead of throwing.
     */
    public static boolean isSignAction(String action) {
        return "action_sign".equals(action);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        NotificationManager nm;
        // Stays empty below API 26, where no channel is created.
        String channelId = "";
        PushNotificationBase notificationBase = parseMessage(remoteMessage.getData());

        // A type with no matching case makes parseMessage return null, and then nothing is shown.
        if (notificationBase != null) {
            nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = "bm_def_channel";
                // Creating a channel whose id already exists does not reset its sound or
                // importance, so repeating this on each message keeps the user's settings.
                createChannel(nm, channelId);
            }

            Notification notification = notificationBase.createNotification(this, channelId);
            // Notifying with an id that is already shown replaces that notification.
            nm.notify(notificationBase.getId(), notification);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The null default stands for "no saved token", so work is done only when a saved token
        // exists and differs from the new one.
        String oldToken = PushPreferences.getToken(this, null);
        if (oldToken != null && !oldToken.equals(s)) {
            // With a session token present the server is told at once; neither callback does
            // anything with the outcome.
            if (BMobileApp.requireInstance().getUserSessionToken() != null) {
                PushManager.changeDevice(this, new NetworkCallback<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean result) {

                    }

                    @Override
                    public void onError(MBNetworkException ex) {
                    }
                });
            } else {
                // Without a session the change is only recorded: the pending flag is set and the
                // previous token is stored.
                PushPreferences.setTokenRefreshPending(this, true);
                PushPreferences.saveToken(this, oldToken);
            }
        }

    }

    /**
     * The id and queryId values go through Long.parseLong, so a missing or non-numeric value
     * throws NumberFormatException. The three DOC_ types need both values, while DEBET and CREDIT
     * need only id. Example: type "CREDIT" with no id is shown with id -1.
     */
    public final PushNotificationBase parseMessage(Map<String, String> data) {
        String TYPE = data.get("type");
        switch (TYPE) {
            case "DOC_sign":
                return new SignNotification(Long.parseLong(data.get("id")), data.get("type"), data.get("header"), data.get("message"), Long.parseLong(data.get("queryId")));
            case "DOC_accept":
                return new DocAcceptMessage(Long.parseLong(data.get("id")), data.get("type"), data.get("header"), data.get("message"), Long.parseLong(data.get("queryId")));
            case "DOC_negate":
                return new DocNegateMessage(Long.parseLong(data.get("id")), data.get("type"), data.get("header"), data.get("message"), Long.parseLong(data.get("queryId")));
            case "DEBET":
            case "CREDIT":
                // The default is written into the incoming map itself, so the map must be mutable.
                if (data.get("id") == null)
                    data.put("id", String.valueOf(-1));
                return new ActionNotification(Long.parseLong(data.get("id")), data.get("type"), data.get("header"), data.get("message"));
            default:
                return null;

        }
    }

    /**
     * The channel uses default importance, blue lights and vibration, is public on the lock
     * screen, and plays the default notification sound with notification-event audio usage.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void createChannel(NotificationManager nm, String channelId) {

        NotificationChannel channel = new NotificationChannel(channelId, "BM_VTB", NotificationManager.IMPORTANCE_DEFAULT);

        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        attrBuilder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
        attrBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT);
        Uri uriDef = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        channel.setSound(uriDef, attrBuilder.build());

        nm.createNotificationChannel(channel);

    }
}
