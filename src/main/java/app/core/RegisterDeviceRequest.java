/*
 * Builds a POST to usermobiledevices/registerDevice that describes the device: OS type 2 and OS
 * version, type 1, manufacturer and model, the UTC offset and the token from TokenProvider. The
 * reply is parsed as a PushResponse, and the bundled register_device.json asset supplies the
 * default result. Every instance shares one tag, which is the class name plus a newline.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RegisterDeviceRequest extends BaseBMobileRequest<PushResponse> {
    public RegisterDeviceRequest(@NonNull final Context context) {
        super(context, buildRegisterRequest(), getRequestTag());
    }

    public static String getRequestTag() {
        return RegisterDeviceRequest.class.getName() + "\n";
    }

    public static Request buildRegisterRequest() {
        final JSONObject paramsJson = BaseBMobileRequest.getDefaultParams();
        final SimpleDateFormat tzFormatter = new SimpleDateFormat("ZZZZZ", Locale.getDefault());

        try {
            paramsJson.put("osType", 2);
            paramsJson.put("osVersion", Build.VERSION.RELEASE);
            paramsJson.put("type", 1);
            paramsJson.put("model", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));
            // The offset is formatted for the current date, so it includes any daylight saving in
            // effect when the request is built.
            paramsJson.put("timeZone", String.format("UTC%s", tzFormatter.format(new Date())));
            paramsJson.put("token", TokenProvider.getToken());
        } catch (JSONException e) {
            // If a put fails, the error is logged and the request is still sent, with only the
            // fields added before the failure.
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder("usermobiledevices/registerDevice", paramsJson.toString()).build();
    }

    @Nullable
    @Override
    public PushResponse parseResponse(final Response response) {
        return parseResponse(response, PushResponse.class);
    }

    @Override
    public PushResponse getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "register_device.json");
        return JsonUtils.fromJsonWithOptions(json, PushResponse.class, getDeserializers());
    }
}
