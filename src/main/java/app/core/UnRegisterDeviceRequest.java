/*
 * Builds a POST to usermobiledevices/unregisterDevice whose JSON body is the default params plus
 * the device id, and reads the answer as an AccountBean. buildRequest runs inside the constructor
 * call, before the base class gets the request. A fresh empty AccountBean is the default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes one of the user's registered devices from the pushes, by its id.
 */
public abstract class UnRegisterDeviceRequest extends BaseBMobileRequest<AccountBean> {

    public UnRegisterDeviceRequest(@NonNull Context context, long deviceId) {
        // The string passed along joins the class name and the id with newlines, so it differs per
        // device, e.g. id 42 gives the class name, a newline, then "42" and a newline.
        super(context, buildRequest(deviceId), UnRegisterDeviceRequest.class.getName() + "\n" + deviceId + "\n");
    }

    public static Request buildRequest(long deviceId) {
        JSONObject params = getDefaultParams();
        try {
            // A JSONException is only logged, and the request is still built from the default
            // params alone.
            params.put("deviceId", deviceId);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("usermobiledevices/unregisterDevice", params.toString()).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseResponse(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
