package app.core;

import android.os.Bundle;

/**
 * Выполняет функцию обратного вызова для {@link Bundle}.
 */
public interface BundleCallback {

    /**
     * Receives a string together with its bundle in a single call.
     */
    void onEvent(String str, Bundle bundle);
}
