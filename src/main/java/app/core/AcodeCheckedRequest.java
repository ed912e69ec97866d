/*
 * Posts an isAcodeChecked authorization request that carries the current user session token, and
 * parses the reply into a ProfileBean. The body and tag are built statically for the base
 * constructor. The tag is only the class name plus a newline, so every instance shares it.
 * getDefaultResult reads the bundled is_checked.json asset instead.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AcodeCheckedRequest extends BaseBMobileRequest<ProfileBean> {
    public AcodeCheckedRequest(@NonNull Context context) {
        super(context, buildRequest(), buildTag());
    }

    public static String buildTag() {
        return AcodeCheckedRequest.class.getName() + "\n";
    }

    public static Request buildRequest() {
        final JSONObject obj = BaseBMobileRequest.getDefaultParams();
        // The token is read while the request object is being constructed, so a session changed
        // later is not picked up.
        final String sessionId = BMobileApp.requireInstance().getUserSessionToken();
        try {
            obj.put("userSession", sessionId);
            obj.put("lang", "");
            obj.put("aCodeType", 1);
        } catch (final JSONException e) {
            // A JSONException is logged, and the body is posted with whatever fields were set
            // before it.
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder(AuthorizationPaths.authorizationPath("isAcodeChecked"), obj.toString()).build();
    }

    @Override
    @Nullable
    public ProfileBean parseResponse(final Response resp) {
        return parseResponse(resp, ProfileBean.class);
    }

    @Override
    public ProfileBean getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "is_checked.json"), ProfileBean.class, getDeserializers());
    }
}
