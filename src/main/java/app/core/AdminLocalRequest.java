/*
 * Builds one POST call to the adminlocal/checkSmp endpoint and reads its response as an
 * AccountBean. The constructor hands the base class a request from buildRequest and a key from
 * buildCacheKey. Both come from the same type and params, so equal inputs share one cache entry.
 * Being abstract, the class is used through subclasses.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdminLocalRequest extends BaseBMobileRequest<AccountBean> {

    public AdminLocalRequest(@NonNull Context context, @NonNull Integer type, @NonNull Map<String, String> params) {
        super(context, buildRequest(type, params), buildCacheKey(type, params));
    }

    public static String buildCacheKey(@NonNull Integer type, @NonNull Map<String, String> params) {
        // The key joins a class name, the type and the map's toString with newlines. The same
        // pairs in a different iteration order therefore give a different key.
        return GlobalSettingRequest.class.getName() + "\n" + type + "\n" + params + "\n";
    }

    public static Request buildRequest(@NonNull Integer type, @NonNull Map<String, String> params) {
        JSONObject requestParams = BaseBMobileRequest.getDefaultParams();
        try {
            requestParams.put("type", type);
            JSONArray paramsArray = new JSONArray();
            // Each entry becomes an object such as {"name":"a","value":"1","type":"param"}. An
            // empty map sends an empty params array.
            for (Map.Entry<String, String> param : params.entrySet()) {
                JSONObject paramObject = new JSONObject();
                paramObject.put("name", param.getKey());
                paramObject.put("value", param.getValue());
                paramObject.put("type", "param");
                paramsArray.put(paramObject);
            }
            requestParams.put("params", paramsArray);
        } catch (JSONException e) {
            // On a JSON error the failure is only logged, and the request is still built from the
            // fields already put.
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder("adminlocal/checkSmp", requestParams.toString()).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseJson(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return null;
    }
}
