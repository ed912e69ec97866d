package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Makes this device (by its push token) the one the user's pushes go to.
 */
public abstract class ChangeDeviceRequest extends DeviceTokenRequest<AccountBean> {

    public ChangeDeviceRequest(@NonNull Context context) {
        super(context, "usermobiledevices/changeDevice", AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
