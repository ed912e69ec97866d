/*
 * Lists the activities that can handle an intent, using the activity's PackageManager.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class IntentQueries {

    /**
     * Flags of 0 mean that activities lacking CATEGORY_DEFAULT are also returned.
     */
    public static List<ResolveInfo> queryActivities(@NonNull Activity activity, @NonNull Intent intent) {
        return activity.getPackageManager().queryIntentActivities(intent, 0);
    }

}
