/*
 * Holds a push notification's id, base URL, app name and user login, and builds an Android
 * Notification from the inherited builder without changing it.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

public class ActionNotification extends PushNotificationBase {

    public ActionNotification(long id, String baseUrl, String appName, String userLogin) {
        super(id, baseUrl, appName, userLogin);
    }

    @Override
    public Notification createNotification(Context context, String channelId) {
        return buildNotification(context, channelId).build();
    }

}
