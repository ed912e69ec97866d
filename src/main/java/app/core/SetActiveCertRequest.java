/*
 * POSTs an openKeyId to crypto/setActiveCert and parses the reply into an AccountBean; the default
 * result is null.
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

public abstract class SetActiveCertRequest extends BaseBMobileRequest<AccountBean> {

    public SetActiveCertRequest(@NonNull Context context, @NonNull String code) {
        super(context, buildRequest(code), buildRequestTag(code));
    }

    public static String buildRequestTag(@NonNull String code) {
        // The code argument is ignored, so every such request shares one tag, the class name.
        return SetActiveCertRequest.class.getName();
    }

    public static Request buildRequest(@NonNull String openKeyId) {
        JSONObject jsonObject = getDefaultParams();
        try {
            jsonObject.put("openKeyId", openKeyId);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the body is then sent without openKeyId.
            ErrorLogger.logException(e);
        }
        return newPostBuilder("crypto/setActiveCert", jsonObject.toString()).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseJson(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        // Unlike an empty bean, a null default means callers must handle null when no parsed
        // result exists.
        return null;
    }

}
