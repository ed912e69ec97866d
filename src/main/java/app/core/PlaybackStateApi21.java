/*
 * Static helpers that read fields of a platform PlaybackState passed in as a plain Object. Each
 * helper casts the object and delegates to the matching getter. Passing an object of another type
 * throws ClassCastException.
 */
package app.core;

import android.media.session.PlaybackState;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * Callers must check that the device runs API 21 or later before using these helpers.
 */
@RequiresApi(21)
public class PlaybackStateApi21 {

    public static long getActions(Object state) {
        return ((PlaybackState)state).getActions();
    }

    public static long getActiveQueueItemId(Object state) {
        return ((PlaybackState)state).getActiveQueueItemId();
    }

    public static long getBufferedPosition(Object state) {
        return ((PlaybackState)state).getBufferedPosition();
    }

    public static List<Object> getCustomActions(Object state) {
        // The cast goes through Object to get past generic type incompatibility. The elements are
        // still PlaybackState.CustomAction objects and can be read with CustomActionApi21.
        return (List)(Object)((PlaybackState)state).getCustomActions();
    }

    public static CharSequence getErrorMessage(Object state) {
        return ((PlaybackState)state).getErrorMessage();
    }

    public static long getLastPositionUpdateTime(Object state) {
        return ((PlaybackState)state).getLastPositionUpdateTime();
    }

    public static float getPlaybackSpeed(Object state) {
        return ((PlaybackState)state).getPlaybackSpeed();
    }

    public static long getPosition(Object state) {
        return ((PlaybackState)state).getPosition();
    }

    public static int getState(Object state) {
        return ((PlaybackState)state).getState();
    }

    /**
     * Applies the same cast-and-delegate pattern to PlaybackState.CustomAction objects.
     */
    public static final class CustomActionApi21 {

        public static String getAction(Object action) {
            return ((PlaybackState.CustomAction)action).getAction();
        }

        public static Bundle getExtras(Object action) {
            return ((PlaybackState.CustomAction)action).getExtras();
        }

        public static int getIcon(Object action) {
            return ((PlaybackState.CustomAction)action).getIcon();
        }

        public static CharSequence getName(Object action) {
            return ((PlaybackState.CustomAction)action).getName();
        }
    }
}
