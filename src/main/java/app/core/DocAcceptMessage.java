/*
 * Turns a document-accepted push into a system notification whose tap opens
 * DocumentDetailsActivity on queryId. createIntent marks the intent with action_show and the push
 * id, and createNotification wraps that intent in a PendingIntent set on the base notification.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import by.st.bmobile.activities.documents.DocumentDetailsActivity;

/**
 * A push telling that the bank accepted a document: tapping the notification opens the document
 * (queryId) on its details screen, which then clears the notification.
 */
public class DocAcceptMessage extends PushNotificationBase {

    private final long queryId;

    public DocAcceptMessage(long id, String type, String title, String message, long queryId) {
        super(id, type, title, message);
        this.queryId = queryId;
    }

    public long getQueryId() {
        return queryId;
    }

    public Intent createIntent(Context context) {
        Intent intent = DocumentDetailsActivity.createIntentForId(context, queryId);
        intent.setAction("action_show");
        intent.putExtra("push_id", getId());
        return intent;
    }

    @Override
    public Notification createNotification(Context context, String channelId) {
        // From Android M onward the PendingIntent is made immutable; earlier versions get no flag.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // The push id is the request code, so each push keeps its own PendingIntent and a tap
        // opens that push's document.
        return buildNotification(context, channelId)
                .setContentIntent(PendingIntent.getActivity(context, getId(), createIntent(context), flags))
                .build();
    }
}
