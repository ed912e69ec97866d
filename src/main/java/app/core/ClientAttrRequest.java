/*
 * An abstract request that posts a client attribute id to adminlocal/getClientAttr and parses the
 * reply into an AttrResultBean. The constructor derives both the HTTP request and the cache key
 * from the same id. When a fallback is needed, getDefaultResult supplies a fresh, empty bean.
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

public abstract class ClientAttrRequest extends BaseBMobileRequest<AttrResultBean> {
    public ClientAttrRequest(@NonNull Context appContext, @NonNull String attrId) {
        super(appContext, buildRequest(attrId), createCacheKey(attrId));
    }

    public static String createCacheKey(@NonNull String rawPhone) {
        // The class name and the id are each followed by a newline, so each id gets its own key;
        // for example, id 42 gives the class name, a newline, 42 and a newline.
        return ClientAttrRequest.class.getName() + "\n" + rawPhone + "\n";
    }

    public static Request buildRequest(@NonNull String attrId) {
        JSONObject params = getDefaultParams();
        try {
            params.put("attrId", attrId);
        } catch (JSONException e) {
            // A failed put is only logged, and the request is still built from the default
            // parameters alone.
            ErrorLogger.logException(e);
        }
        return newPostBuilder("adminlocal/getClientAttr", params.toString()).build();
    }

    @Override
    @Nullable
    public AttrResultBean parseResponse(Response response) {
        return parseResponse(response, AttrResultBean.class);
    }

    @Override
    public AttrResultBean getDefaultResult() {
        return new AttrResultBean();
    }
}
