/*
 * Posts the default params plus this device's push token to the given path and parses the answer
 * into the caller's answer type. The path alone, plus a newline, is the request key, so requests
 * to one path share it.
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
 * A push request about this device, which it names by its push token alone.
 */
public abstract class DeviceTokenRequest<T> extends BaseBMobileRequest<T> {

    private final Class<T> answerType;

    public DeviceTokenRequest(@NonNull Context context, @NonNull String path, @NonNull Class<T> answerType) {
        super(context, buildRequest(path), path + "\n");
        this.answerType = answerType;
    }

    public static Request buildRequest(String path) {
        JSONObject params = getDefaultParams();
        try {
            // If the put fails, the error is only logged and the request goes out without the
            // token.
            params.put("token", TokenProvider.getToken());
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder(path, params.toString()).build();
    }

    @Nullable
    @Override
    public T parseResponse(Response response) {
        return parseResponse(response, answerType);
    }
}
