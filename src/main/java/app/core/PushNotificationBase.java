/*
 * Base for push notifications holding an id, type, title and message. buildNotification turns them
 * into a NotificationCompat builder that subclasses can finish in createNotification. It sets the
 * icons, big-text style, title, text, auto cancel and default notification sound, then applies the
 * push color through an API-specific call.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import by.st.vtb.business.R;

/**
 * Класс, содержаший основные параметры для создания оповещения.
 */
public abstract class PushNotificationBase {
    private String message, title;
    /**
     * Stored as a long, but getId narrows it to int and keeps only the low 32 bits; for example,
     * 4294967297 becomes 1.
     */
    private long notificationId;
    private String type;

    public PushNotificationBase(long id, String type, String title, String message) {
        this.notificationId = id;
        this.type = type;
        this.title = title;
        this.message = message;
    }

    public abstract Notification createNotification(Context context, String channelId);

    public NotificationCompat.Builder buildNotification(Context context, String channelId) {
        // The message serves both as the collapsed content text and as the expanded big text. The
        // builder is returned unbuilt so that callers can add more to it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getMessage()))
                .setContentTitle(getTitle())
                .setContentText(getMessage())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // API 24 and up read the color through Resources with a null theme, and API 21 to 23 go
        // through ContextCompat. Below API 21 no color is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder = applyColor(context, builder);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = applyColorLegacy(context, builder);
        }
        return builder;
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public final NotificationCompat.Builder applyColorLegacy(Context context, NotificationCompat.Builder builder) {
        return builder.setColor(ContextCompat.getColor(context, R.color.push_color));
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public final NotificationCompat.Builder applyColor(Context context, NotificationCompat.Builder builder) {
        return builder.setColor(context.getResources().getColor(R.color.push_color, null));
    }

    public int getId() {
        return (int) notificationId;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

}
