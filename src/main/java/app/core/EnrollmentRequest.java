/*
 * Describes a fixed analytics request of type 80, sent as a POST to the getAnalytic path and
 * parsed into an EnrollmentTypeHolder2. It takes no inputs, so the request body and the cache key
 * never vary. getDefaultResult supplies a fallback list read from the bundled enrollment_list.json
 * asset.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EnrollmentRequest extends BaseBMobileRequest<EnrollmentTypeHolder2> {

    public EnrollmentRequest(@NonNull Context context) {
        super(context, buildRequest(), buildCacheKey());
    }

    public static String buildCacheKey() {
        // The 80 here mirrors the type put in buildRequest. Change both together, or cached
        // results will sit under a key that no longer matches the request.
        return EnrollmentRequest.class.getName() + "\n80\n";
    }

    public static Request buildRequest() {
        JSONObject params = BaseBMobileRequest.createBaseParams();
        try {
            params.put("type", 80);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder(AnalyticsUrls.buildAnalyticsPath("getAnalytic"), params.toString()).build();
    }

    @Nullable
    @Override
    public EnrollmentTypeHolder2 parseResponse(Response response) {
        return parseJson(response, new TypeToken<EnrollmentTypeHolder2>() {
        }.getType());
    }

    @Override
    public EnrollmentTypeHolder2 getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "enrollment_list.json"), EnrollmentTypeHolder2.class, getDeserializers());
    }
}
