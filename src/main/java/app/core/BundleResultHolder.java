/*
 * Hands one Bundle from a result callback to a thread that blocks for it with a timeout. bundleRef
 * is both the storage and the monitor. onBundleReceived, which setResult and setStringResult also
 * reach, stores the bundle, sets resultReady and notifies. waitForBundle waits only while
 * resultReady is still false, and getString reads the "r" entry as a String through
 * castBundleValue.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleResultHolder extends ResultReceiverBase {
    public final AtomicReference<Bundle> bundleRef = new AtomicReference<>();
    public boolean resultReady;

    public final String getString(long timeout) {
        Bundle bundle = waitForBundle(timeout);
        return (String) castBundleValue(bundle, String.class);
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        synchronized (bundleRef) {
            try {
                bundleRef.set(bundle);
                resultReady = true;
            } finally {
                bundleRef.notify();
            }
        }
    }

    /**
     * Returns null if the bundle or its "r" entry is missing. A value of another type, such as an
     * Integer requested as String, is logged under tag "AM" and the ClassCastException is
     * rethrown.
     */
    public static final <T> T castBundleValue(Bundle bundle, Class<T> type) {
        if (bundle != null) {
            Object result = bundle.get("r");
            if (result != null) {
                try {
                    return type.cast(result);
                } catch (ClassCastException cce) {
                    Log.w(
                            "AM",
                            String.format("Unexpected object type. Expected, Received: %s, %s",
                                    type.getCanonicalName(),
                                    result.getClass().getCanonicalName()),
                            cce);
                    throw cce;
                }
            }
        }

        return null;
    }

    /**
     * Checking resultReady under the lock lets a result that arrived earlier return at once. On
     * timeout the stored value, possibly null, is returned, and an interrupt yields null. A
     * timeout of 0 waits with no limit, as Object.wait does.
     */
    public final Bundle waitForBundle(long timeout) {
        synchronized (bundleRef) {
            if (!resultReady) {
                try {
                    bundleRef.wait(timeout);
                } catch (InterruptedException ie) {
                    return null;
                }
            }

            return bundleRef.get();
        }
    }

    /** Delivers a result as if the service had sent it. */
    public final void setResult(Bundle bundle) {
        onBundleReceived(bundle);
    }

    /** Delivers a String result under the "r" key. */
    public final void setStringResult(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        onBundleReceived(bundle);
    }
}
