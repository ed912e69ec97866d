/*
 * Notification for a signing push. It adds two actions, show and sign, and both open intents built
 * by createIntent. The sign intent carries the action_sign action.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import by.st.vtb.business.R;

public class SignNotification extends BaseNotification {
	public SignNotification(long orderId, String title, String message, String orderData, long channelTime) {
		super(orderId, title, message, orderData, channelTime);
	}

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Notification createNotification(Context context, String channel) {
		Intent actionIntent = createIntent(context);
		// The action_sign action is what sets this intent apart from the show intent, which uses
		// the same request code.
		actionIntent.setAction("action_sign");
		NotificationCompat.Builder notifBuilder = createBuilder(context, channel);
		int flags = 0;
		// FLAG_IMMUTABLE exists only from API 23, so on older devices flags stays 0.
		if (Build.VERSION.SDK_INT >= 23) {
			flags = PendingIntent.FLAG_IMMUTABLE;
		}
		notifBuilder.addAction(0, context.getString(R.string.push_service_action_show),
				PendingIntent.getActivity(context, getRequestCode(), createIntent(context), flags));
		notifBuilder.addAction(0, context.getString(R.string.push_service_action_sign),
				PendingIntent.getActivity(context, getRequestCode(), actionIntent, flags));

		return notifBuilder.build();
	}

}
