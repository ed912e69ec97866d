/*
 * Runs the measurement client's setup as a task. It first checks the app id and origin through
 * AnalyticsInternals, then decides whether a remote module may be used, and creates the service
 * and stores it on the shared client. It then picks a module version and sends an initialization
 * parcel to that service. Any exception raised along the way goes to the client's error handler
 * instead of propagating.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzy;

import app.core.a70;

public final class ClientInitTask extends BaseTask {
    public final AnalyticsInternals client;
    public final String appId;
    public final String origin;
    public final Context appContext;
    public final Bundle extras;

    public ClientInitTask(AnalyticsInternals client, String appId, String origin, Context appContext, Bundle extras){
        super(client, true);
        this.client = client;
        this.appId = appId;
        this.origin = origin;
        this.appContext = appContext;
        this.extras = extras;
    }
    @Override
    public final void execute() {
        try {
            String usedAppId;
            String usedOrigin;
            String tag;
            // If the check fails, tag, app id and origin all stay null, so the parcel carries no
            // identity and allowRemote then depends only on isRemoteForced.
            if (AnalyticsInternals.hasValidParams(client, appId, origin)) {
                usedOrigin = origin;
                usedAppId = appId;
                tag = AnalyticsInternals.getTag(client);
            } else {
                tag = null;
                usedAppId = null;
                usedOrigin = null;
            }

            AnalyticsInternals.setUpContext(this.appContext);
            boolean allowRemote;
            // Remote use is allowed when it is forced or when a valid app id survived the check
            // above.
            if (AnalyticsInternals.isRemoteForced() || usedAppId != null) {
                allowRemote = true;
            } else {
                allowRemote = false;
            }

            AnalyticsInternals.setService(client, client.createService(this.appContext, allowRemote));
            // Without a service nothing more can be sent, so setup stops after a warning.
            if (AnalyticsInternals.getService(client) == null) {
                Log.w(AnalyticsInternals.getTag(client), "Failed to connect to measurement client.");
                return;
            }

            int localVersion = DynamiteModule.a(this.appContext, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.b(this.appContext, "com.google.android.gms.measurement.dynamite");
            int version;
            boolean preferLocal;
            // Example: with remote allowed, local 5 and remote 7 give version 7 and preferLocal
            // false. Without it, local 3 gives version 3 and preferLocal true, while local 0 and
            // remote 7 give version 7 and preferLocal false.
            if (allowRemote) {
                version = Math.max(localVersion, remoteVersion);
                preferLocal = remoteVersion < localVersion;
            } else {
                version = localVersion > 0 ? localVersion : remoteVersion;
                preferLocal = localVersion > 0;
            }

            zzy params = new zzy(39000L, version, preferLocal, tag, usedAppId, usedOrigin, this.extras, ExtraFlags.get(this.appContext));
            AnalyticsInternals.getService(client).initialize(a70.m(this.appContext), params, timestamp);
        } catch (Exception e) {
            AnalyticsInternals.handleError(client, e, true, false);
        }
    }
}
