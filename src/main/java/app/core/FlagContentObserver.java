/*
 * Content observer that, on every change notification, sets the shared BooleanPatterns state to
 * true.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class FlagContentObserver extends ContentObserver {
    public FlagContentObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        BooleanPatterns.state().set(true);
    }
}
