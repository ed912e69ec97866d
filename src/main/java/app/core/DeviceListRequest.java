/*
 * Posts to usermobiledevices/getDeviceList with the default parameters plus the current user's
 * language, and parses the reply into a DeviceListResponse. The static builders run inside the
 * constructor's super call, so a user must be available through BMobileApp when the request is
 * created. getDefaultResult reads device_list.json from the assets instead.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import quavavel.MBUser;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to get list of user's devices.
 */
public abstract class DeviceListRequest extends BaseBMobileRequest<DeviceListResponse> {

    public static String buildRequestTag() {
        return DeviceListRequest.class.getName() + "\n";
    }

    public static Request buildRequest() {
        JSONObject params = getDefaultParams();

        try {
            MBUser user = BMobileApp.requireInstance().requireUser();
            params.put("lang", user.getLang());

        } catch (JSONException ex) {
            ErrorLogger.logException(ex);
        }
        return newPostBuilder("usermobiledevices/getDeviceList", params.toString()).build();
    }

    public DeviceListRequest(@NonNull Context context) {
        super(context, buildRequest(), buildRequestTag());
    }

    @Override
    @Nullable
    public DeviceListResponse parseResponse(Response response) {
        return parseResponse(response, DeviceListResponse.class);
    }

    @Override
    public DeviceListResponse getDefaultResult() {
        String defResponse = AssetReader.readAsset(getContext().getAssets(), "device_list.json");
        return JsonUtils.fromJsonWithOptions(defResponse, DeviceListResponse.class, getDeserializers());
    }
}
