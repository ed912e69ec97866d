/*
 * An abstract request that posts the current user's session token, a code and a signed document
 * list to the URL that UrlNames resolves for finishSignQuerySms, and parses the reply into a
 * DocumentSignedListBean. Unlike the other requests here, it passes no cache key to the base
 * class. getDefaultResult builds a result from the bundled group_oper.json asset.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentSignedListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignedListRequest extends BaseBMobileRequest<DocumentSignedListBean> {
    public SignedListRequest(@NonNull Context appContext, @NonNull DocumentSignedListBean signedListBean, @NonNull String mCode) {
        super(appContext, buildRequest(signedListBean, mCode));
    }

    public static Request buildRequest(@NonNull DocumentSignedListBean signedListBean, @NonNull String mCode) {
        JSONObject params = getDefaultParams();
        // Read when the request is built, so it carries whatever session is current at
        // construction time.
        String sessionToken = BMobileApp.requireInstance().getUserSessionToken();
        try {
            params.put("lang", "");
            params.put("userSession", sessionToken);
            params.put("mcode", mCode);
            // The document fields are nested under data rather than placed at the top level.
            JSONObject data = new JSONObject();
            data.put("mCodeId", signedListBean.getmCodeId());
            data.put("alive", signedListBean.isAlive());
            // The list is serialized to JSON text and reparsed into a JSONArray so it embeds as an
            // array, not a quoted string. If that parse fails, the catch skips the put of data,
            // and the body goes out without it.
            data.put("signedList", new JSONArray(JsonUtils.toJson(signedListBean.getSignedList())));
            params.put("data", data);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder(UrlNames.getUrl("finishSignQuerySms"), params.toString()).build();
    }

    @Override
    @Nullable
    public DocumentSignedListBean parseResponse(Response response) {
        return parseResponse(response, DocumentSignedListBean.class);
    }

    @Override
    public DocumentSignedListBean getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "group_oper.json"), DocumentSignedListBean.class, getDeserializers());
    }
}
