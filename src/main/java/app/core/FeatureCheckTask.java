/*
 * Task that works on the client's listener entry stored under apiKey and reports a Boolean through
 * the result source, which is passed to ResultTask together with the code 4. When no listener is
 * stored under the key, getAvailableFeatures returns null, hasFeature returns false and
 * removeFeature completes the source with FALSE.
 */
package app.core;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class FeatureCheckTask extends ResultTask<Boolean> {

    public final ListenerRegistry.Key<?> apiKey;

    /**
     * Constructor {@code FeatureCheckTask}.
     *
     * @param apiKey the api key
     * @param taskSource the task source
     */
    public FeatureCheckTask(ListenerRegistry.Key<?> apiKey, ResultSource<Boolean> taskSource) {
        super(4, taskSource);
        this.apiKey = apiKey;
    }

    @Override
    @Nullable
    public final Feature[] getAvailableFeatures(ApiManager.ClientHolder<?> client) {
        RegisteredListener task = (RegisteredListener) client.getListeners().get(this.apiKey);
        if (task != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean hasFeature(ApiManager.ClientHolder<?> client) {
        RegisteredListener task = (RegisteredListener) client.getListeners().get(this.apiKey);
        if (task != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void removeFeature(ApiManager.ClientHolder<?> client) throws RemoteException {
        // Removal and lookup happen in one call, so the key is gone from the client's map
        // whichever branch runs.
        if (((RegisteredListener) client.getListeners().remove(this.apiKey)) == null) {
            resultSource.trySetResult(Boolean.FALSE);

        } else {
            // The client's connection is resumed only after a listener was actually removed.
            client.resumeConnection();
            throw null;
        }
    }

    /**
     * Empty body: this task records nothing with the tracker.
     */
    @Override
    public final void trackResult(@NonNull ResultTracker tracker, boolean z) {
    }
}
