/*
 * Sends an access code and its type to the isACodeValid authorization endpoint as a JSON POST, and
 * reads the reply into an AccountBean. An empty AccountBean serves as the default result. The
 * constructor builds both the request and the cache key before handing them to the base request.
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

public abstract class ACodeValidRequest extends BaseBMobileRequest<AccountBean> {

    public ACodeValidRequest(@NonNull Context context, @NonNull String acode, boolean aCodeType) {
        // The boolean is sent as a number: true becomes 1 and false becomes 0.
        super(context, buildRequest(acode, aCodeType ? 1 : 0), cacheKey());
    }

    public static Request buildRequest(String acode, int aCodeType) {
        JSONObject params = getDefaultParams();

        try {
            params.put("acode", acode);
            params.put("aCodeType", aCodeType);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still built from whatever parameters
            // were set.
            ErrorLogger.logException(e);
        }

        return newPostBuilder(AuthorizationPaths.authorizationPath("isACodeValid"), params.toString()).build();
    }

    public static String cacheKey() {
        // The key holds neither the code nor the type, so every instance shares one cache key.
        return StatusRequest.class.getName() + '\n';
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseJson(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
