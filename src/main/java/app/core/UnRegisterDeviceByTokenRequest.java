package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Removes this device (by its push token) from the pushes.
 */
public abstract class UnRegisterDeviceByTokenRequest extends DeviceTokenRequest<AccountBean> {

    public UnRegisterDeviceByTokenRequest(@NonNull Context context) {
        super(context, "usermobiledevices/unregisterDeviceByToken", AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
