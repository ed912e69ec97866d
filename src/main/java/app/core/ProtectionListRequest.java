/*
 * Posts to analytic/getAnalytic with the fixed type 6540 and parses the reply into a
 * ProtectionListBean through a Gson TypeToken. The body starts from createBaseParams rather than
 * getDefaultParams. The tag is the class name plus a newline, shared by all instances.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.ProtectionListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProtectionListRequest extends BaseBMobileRequest<ProtectionListBean> {

    public ProtectionListRequest(@NonNull final Context context) {
        super(context, buildRequest(), buildTag());
    }

    public static String buildTag() {
        return ProtectionListRequest.class.getName() + "\n";
    }

    public static Request buildRequest() {
        final JSONObject body = BaseBMobileRequest.createBaseParams();
        try {
            body.put("type", 6540);
        } catch (final JSONException ex) {
            // If put throws, the error is logged and the body is posted without the type field.
            ErrorLogger.logException(ex);
        }
        final String path = "analytic/getAnalytic";
        return BaseBMobileRequest.newPostBuilder(path, body.toString()).build();
    }

    @Nullable
    @Override
    public ProtectionListBean parseResponse(final Response response) {
        // The anonymous TypeToken subclass gives the base parser the full runtime type.
        return parseResponse(response, new TypeToken<ProtectionListBean>() {
        }.getType());
    }

}
