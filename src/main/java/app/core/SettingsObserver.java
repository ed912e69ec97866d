/*
 * A ContentObserver that calls invalidate on its ConfigurationContentLoader for every change
 * notification, whatever the value of selfChange.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {

    public final ConfigurationContentLoader loader;

    public SettingsObserver(ConfigurationContentLoader loader, final Handler handler) {
        super(null);
        this.loader = loader;
    }

    @Override
    public final void onChange(boolean selfChange) {
        loader.invalidate();
    }
}
