/*
 * Logs wake lock events by sending a WakeLockEvent to a logging service through startService,
 * gated by an enabled check. logWakeLock delegates to logWakeLockAt with a zero interval.
 * logWakeLockAt checks the key, filters the event type and builds the event.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.stats.WakeLockEvent;

import java.util.List;

public class WakeLockTracker {
    public static WakeLockTracker INSTANCE = new WakeLockTracker();
    public static boolean loggingEnabled = false;
    public static Boolean enabledCache;

    public static WakeLockTracker getInstance() {
        return INSTANCE;
    }

    public void logWakeLock(Context context, String wakeLockKey, int logEventType, String wakeLockName, String packageName, String codePackage, int wakeLockFlags, List<String> packageNames) {
        // The interval is passed as 0.
        this.logWakeLockAt(context, wakeLockKey, logEventType, wakeLockName, packageName, codePackage, wakeLockFlags, packageNames, 0L);
    }

    public void logWakeLockAt(Context context, String wakeLockKey, int logEventType, String wakeLockName, String packageName, String codePackage, int wakeLockFlags, List<String> packageNames, long intervalMillis) {
        // When disabled, nothing is logged or sent. An empty key produces only an error log.
        if (!isEnabled()) {
        } else if (TextUtils.isEmpty(wakeLockKey)) {
            String prefix = "missing wakeLock key. ";
            String key = String.valueOf(wakeLockKey);
            // The key comes from String.valueOf, so a null key gives the message "missing wakeLock
            // key. null", while an empty key gives the bare prefix.
            Log.e("WakeLockTracker", key.length() != 0 ? prefix.concat(key) : new String(prefix));
        } else {
            // Only these event types are reported.
            if (7 == logEventType || 8 == logEventType || 10 == logEventType || 11 == logEventType) {
                long timeMillis = System.currentTimeMillis();
                // The event records wall-clock time, elapsed realtime, device state, battery
                // percentage, the filtered package names and the interval. The last argument is
                // false.
                WakeLockEvent wakeLockEvent = new WakeLockEvent(
                        timeMillis,
                        logEventType,
                        wakeLockName,
                        wakeLockFlags,
                        WakeLockNames.filterPackageNames(packageNames),
                        wakeLockKey,
                        SystemClock.elapsedRealtime(),
                        DeviceStateUtils.getDeviceState(context),
                        packageName,
                        WakeLockNames.filterPackageName(context.getPackageName()),
                        DeviceStateUtils.getBatteryPercentage(context),
                        intervalMillis,
                        codePackage,
                        false
                );
                sendEvent(context, wakeLockEvent);
            }
        }
    }

    public static void sendEvent(Context context, WakeLockEvent logEvent) {
        try {
            Intent serviceIntent = new Intent().setComponent(StatsComponents.LOGGING_SERVICE);
            serviceIntent.putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", logEvent);
            context.startService(serviceIntent);
        } catch (Exception e) {
            // Any failure to start the service is logged with Log.wtf and is not passed on to the
            // caller.
            Log.wtf("WakeLockTracker", e);
        }
    }

    public static boolean isEnabled() {
        // A null cache is set to FALSE on the first call, and the cached value is returned from
        // then on.
        if (enabledCache == null) {
            enabledCache = Boolean.FALSE;
        }
        return enabledCache;
    }

}
