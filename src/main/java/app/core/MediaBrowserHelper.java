/*
 * Wraps the platform MediaBrowser API behind Object-typed factories and static helpers, so callers
 * hold browsers, callbacks and items as plain Object. A caller builds bridges from its
 * ConnectionListener or SubscriptionCallback, passes the connection bridge to createMediaBrowser,
 * then calls connect2 and the other wrappers on the returned Object. Each bridge forwards every
 * platform callback to the listener method of the same name with the suffix 2.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.List;

@RequiresApi(21)
public class MediaBrowserHelper {

    /**
     * callback must be the Object from createConnectionCallback or another
     * MediaBrowser.ConnectionCallback; anything else throws ClassCastException at the cast.
     */
    public static Object createMediaBrowser(Context context, ComponentName serviceComponent,
                                            Object callback, Bundle rootHints) {
        return new MediaBrowser(context, serviceComponent, (MediaBrowser.ConnectionCallback) callback, rootHints);
    }

    public static Object createConnectionCallback(ConnectionListener connectionListener) {
        return new ConnectionBridge<ConnectionListener>(connectionListener);
    }

    public static Object createSubscriptionCallback(SubscriptionCallback subscriptionListener) {
        return new SubscriptionBridge<SubscriptionCallback>(subscriptionListener);
    }

    //
    // Public callbacks
    //

    public interface ConnectionListener {
        void onConnected2();

        void onConnectionSuspended2();

        void onConnectionFailed2();
    }


    public interface SubscriptionCallback {
        void onChildrenLoaded2(@NonNull String parentId, List<?> children);

        void onError2(@NonNull String id);
    }

    //
    // Bridges
    //

    // ConnectionCallback bridge
    public static class ConnectionBridge<T extends ConnectionListener>
            extends MediaBrowser.ConnectionCallback {

        public final T callback;

        public ConnectionBridge(T callback) {
            this.callback = callback;
        }

        @Override
        public void onConnected() {
            callback.onConnected2();
        }

        @Override
        public void onConnectionSuspended() {
            callback.onConnectionSuspended2();
        }

        @Override
        public void onConnectionFailed() {
            callback.onConnectionFailed2();
        }
    }

    // SubscriptionCallback bridge
    public static class SubscriptionBridge<T extends SubscriptionCallback>
            extends MediaBrowser.SubscriptionCallback {

        public final T callback;

        public SubscriptionBridge(T callback) {
            this.callback = callback;
        }

        @Override
        public void onChildrenLoaded(@NonNull String parentId,
                                     List<MediaBrowser.MediaItem> children) {

            // Passes the platform MediaItem list through unchanged; receivers see only List<?> and
            // read the items with MediaItemUtil.
            callback.onChildrenLoaded2(parentId, children);

        }

        @Override
        public void onError(@NonNull String id) {
            callback.onError2(id);
        }
    }

    /**
     * Each helper casts its Object argument to MediaBrowser.MediaItem, so it must be one, such as
     * an entry of the list given to onChildrenLoaded2, or ClassCastException is thrown.
     */
    static public class MediaItemUtil {

        // MediaItem
        public static int getFlags2(Object item) {
            return ((MediaBrowser.MediaItem) item).getFlags();
        }

        public static Object getDescription2(Object item) {
            return ((MediaBrowser.MediaItem) item).getDescription();
        }

    }

    //
    // MediaBrowser wrappers
    //

    public static void disconnect2(Object browser) {
        ((MediaBrowser) browser).disconnect();
    }

    /**
     * connect is asynchronous; the outcome arrives later through the ConnectionBridge given to
     * createMediaBrowser.
     */
    public static void connect2(Object browser) {
        ((MediaBrowser) browser).connect();
    }

    /**
     * The platform call throws IllegalStateException while the browser is not connected, so call
     * this only after onConnected2.
     */
    public static Object getSessionToken2(Object browser) {
        return ((MediaBrowser) browser).getSessionToken();
    }

    /**
     * Same rule as getSessionToken2: valid only while connected.
     */
    public static Bundle getExtras2(Object browser) {
        return ((MediaBrowser) browser).getExtras();
    }


}
