package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client side of the app measurement service: tasks (BaseTask) run one at a time on the
 * "ScionFrontendApi" thread against the service that createService connects. This build holds no
 * measurement module, so createService finds none and the tasks fail into their results.
 */
public class AnalyticsInternals {

    /** The calls the tasks make on the measurement service. */
    public interface Service {
        void initialize(IObjectWrapper context, Object params, long timestamp) throws RemoteException;

        void generateEventId(BundleResultHolder result) throws RemoteException;

        void getGmpAppId(BundleResultHolder result) throws RemoteException;

        void getCachedAppInstanceId(BundleResultHolder result) throws RemoteException;

        void getUserProperties(String userName, String propertyKey, boolean includeHidden, BundleResultHolder result)
                throws RemoteException;

        void logHealthData(int level, String eventName, IObjectWrapper payload, IObjectWrapper extra1,
                           IObjectWrapper extra2) throws RemoteException;

        void onActivityCreated(IObjectWrapper activity, Bundle state, long timestamp) throws RemoteException;

        void onActivityResumed(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityPaused(IObjectWrapper activity, long timestamp) throws RemoteException;

        void onActivityStopped(IObjectWrapper activity, long timestamp) throws RemoteException;
    }

    private static final String TAG = "FA";
    private static volatile Context appContext;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ScionThreadFactory(this));
    private volatile Service service;

    public static Service getService(AnalyticsInternals internals) {
        return internals.service;
    }

    public static void setService(AnalyticsInternals internals, Service service) {
        internals.service = service;
    }

    public static String getTag(AnalyticsInternals internals) {
        return TAG;
    }

    /** Both the app id and the origin are needed to report under them. */
    public static boolean hasValidParams(AnalyticsInternals internals, String appId, String origin) {
        return appId != null && origin != null;
    }

    public static void setUpContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Nothing forces the remote (Play services) module in this build. */
    public static boolean isRemoteForced() {
        return false;
    }

    public static void handleError(AnalyticsInternals internals, Exception e, boolean fatal, boolean report) {
        if (report) {
            Log.w(TAG, "Error with data collection. Data lost.", e);
        }
    }

    /** The measurement service of the app; null when no measurement module is present. */
    public Service createService(Context context, boolean allowRemote) {
        return null;
    }

    public void execute(BaseTask task) {
        executor.execute(task);
    }
}
