/*
 * POSTs a document type to documents/createQuery and parses the reply into a ParamDocument; when a
 * default result is needed, it is built from the bundled create_query.json asset instead.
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

public abstract class CreateQueryRequest extends BaseBMobileRequest<ParamDocument> {

    public CreateQueryRequest(@NonNull Context context, int type) {
        super(context, buildRequest(type), buildRequestTag(type));
    }

    public static String buildRequestTag(int type) {
        String uiID = CreateQueryRequest.class.getName();
        // The tag has no trailing newline, so type 5 gives "<class name>\n5".
        return uiID + "\n" + type;
    }

    public static Request buildRequest(int type) {
        JSONObject jsonObject = getDefaultParams();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            // A JSON failure is only logged, and the body is then sent without the type.
            ErrorLogger.logException(e);
        }
        return newPostBuilder("documents/createQuery", jsonObject.toString()).build();
    }

    @Nullable
    @Override
    public ParamDocument parseResponse(Response response) {
        return parseJson(response, ParamDocument.class);
    }

    @Override
    public ParamDocument getDefaultResult() {
        // The asset text is parsed through JsonUtils with this request's deserializers, so the
        // asset must have the ParamDocument JSON shape.
        String data = AssetReader.readAsset(
                getContext().getAssets(), "create_query.json");
        return JsonUtils.fromJsonWithOptions(data, ParamDocument.class, getDeserializers());
    }
}
