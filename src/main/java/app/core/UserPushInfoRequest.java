package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks for the user's push settings on this device (by its push token).
 */
public abstract class UserPushInfoRequest extends DeviceTokenRequest<PushSettingsData> {

    public UserPushInfoRequest(@NonNull Context context) {
        super(context, "usermobiledevices/getUserPushInfo", PushSettingsData.class);
    }

    /**
     * Demo users get settings with every push off and no account modes.
     */
    @Override
    public PushSettingsData getDefaultResult() {
        return new PushSettingsData();
    }
}
