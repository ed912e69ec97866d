package app.core;

import android.content.Context;

/**
 * MessageDialog subclass with two constructors. The one without a callback passes null to the
 * superclass.
 */
public class StorageHelper extends MessageDialog {

    public StorageHelper(Context context, String message) {
        super(context, message, null);
    }

    public StorageHelper(Context context, String message, Callback3 callback) {
        super(context, message, callback);
    }
}
