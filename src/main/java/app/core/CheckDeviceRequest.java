/*
 * Request that POSTs the device token from TokenProvider to usermobiledevices/checkDevice and
 * parses the reply into an AccountBean; the constructor builds both the request and its tag up
 * front.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

public abstract class CheckDeviceRequest extends BaseBMobileRequest<AccountBean> {

    public CheckDeviceRequest(@NonNull Context context) {
        super(context, buildRequest(), buildRequestTag());
    }


    public static String buildRequestTag() {
        String uiID = CheckDeviceRequest.class.getName();
        // The tag takes no parameters, so every check-device request gets the same tag.
        return uiID + "\n";
    }

    public static Request buildRequest() {
        JSONObject jsonObject = getDefaultParams();
        try {
            jsonObject.put("token", TokenProvider.getToken());
        } catch (JSONException e) {
            // On a JSON failure the request is still sent, without the token.
            ErrorLogger.logException(e);
        }
        return newPostBuilder("usermobiledevices/checkDevice", jsonObject.toString()).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        Type type = new TypeToken<AccountBean>() {
        }.getType();
        return parseJson(response, type);
    }
    @Override
    public AccountBean getDefaultResult() {
        // Falls back to an empty AccountBean rather than null.
        return new AccountBean();
    }
}
