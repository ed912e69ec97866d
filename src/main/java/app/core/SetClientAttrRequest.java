/*
 * Builds a JSON POST from the default parameters plus the attribute pair, keys the cache entry by
 * the value only, and supplies an empty AccountBean as the default result.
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
 * Request that sends one client attribute (attrId, attrValue) to adminlocal/setClientAttr and
 * reads an AccountBean.
 */
public abstract class SetClientAttrRequest extends BaseBMobileRequest<AccountBean> {

    public static Request buildRequest(@NonNull String attrId, @NonNull String attrValue) {
        JSONObject params = getDefaultParams();

        try {
            params.put("attrId", attrId);
            params.put("attrValue", attrValue);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still built from whatever parameters
            // were set.
            ErrorLogger.logException(e);
        }

        return newPostBuilder("adminlocal/setClientAttr", params.toString()).build();
    }

    public static String cacheKey(@NonNull String attrValue) {
        // attrId is not part of the key, so requests setting ids a and b both to value x share the
        // key "…SetClientAttrRequest\nx\n".
        return SetClientAttrRequest.class.getName() + '\n' + attrValue + '\n';
    }

    public SetClientAttrRequest(@NonNull Context context, @NonNull String attrId, @NonNull String attrValue) {
        // Both static helpers run before super, so the arguments must already be non-null here.
        super(context, buildRequest(attrId, attrValue), cacheKey(attrValue));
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
