package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import by.st.bmobile.activities.documents.DocumentDetailsActivity;

/**
 * A push about one document: tapping it opens the document's details, where the action the intent
 * carries ("action_show", or "action_sign" set by a subclass) is taken.
 */
public abstract class BaseNotification extends PushNotificationBase {

    private final long queryId;

    public BaseNotification(long id, String type, String title, String message, long queryId) {
        super(id, type, title, message);
        this.queryId = queryId;
    }

    public long getQueryId() {
        return queryId;
    }

    /**
     * One request code per notification, so the pending intents of two notifications never
     * replace each other.
     */
    public int getRequestCode() {
        return getId();
    }

    public Intent createIntent(Context context) {
        Intent intent = DocumentDetailsActivity.createIntentForId(context, queryId);
        intent.setAction("action_show");
        intent.putExtra("push_id", getId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public NotificationCompat.Builder createBuilder(Context context, String channel) {
        int flags = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        return buildNotification(context, channel)
                .setContentIntent(PendingIntent.getActivity(context, getRequestCode(), createIntent(context), flags));
    }
}
