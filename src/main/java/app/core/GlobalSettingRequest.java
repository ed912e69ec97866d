/*
 * Builds a POST request to globalsettings/getSetting for a code and a type, tags it by both, and
 * parses the reply into a CategoryBean2. The bundled get_settings.json asset supplies the default
 * result.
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

public abstract class GlobalSettingRequest extends BaseBMobileRequest<CategoryBean2> {

    public GlobalSettingRequest(@NonNull Context context, @NonNull Integer code, @NonNull Integer type) {
        super(context, buildGlobalSettingRequest(code, type), newRequestTag(code, type));
    }

    public GlobalSettingRequest(@NonNull Context context, int userId) {
        // The userId is sent as the code, with a fixed type of 78.
        super(context, buildGlobalSettingRequest(userId, 78), newRequestTag(userId, 78));
    }

    /**
     * Requests with equal code and type get equal tags. For example, code 5 and type 78 give the
     * class name, "5" and "78", each ending in a newline.
     */
    public static String newRequestTag(@NonNull Integer code, @NonNull Integer type) {
        return GlobalSettingRequest.class.getName() + "\n"
                + code + "\n"
                + type + "\n";
    }

    public static Request buildGlobalSettingRequest(@NonNull Integer code, @NonNull Integer type) {
        JSONObject params = getDefaultParams();
        try {
            params.put("code", code);
            params.put("type", type);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return newPostBuilder("globalsettings/getSetting", params.toString()).build();
    }

    @Nullable
    @Override
    public CategoryBean2 parseResponse(Response response) {
        return parseResponse(response, CategoryBean2.class);
    }

    @Override
    public CategoryBean2 getDefaultResult() {
        // The fallback is deserialized from the asset using this request's own deserializers.
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "get_settings.json"), CategoryBean2.class, getDeserializers());
    }



}
