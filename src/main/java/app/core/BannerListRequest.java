/*
 * Builds a POST request to banners/getBannerList that carries a channel type and a status, tags it
 * by those two values, and parses the reply into a BannerHolder. If a fallback result is needed, a
 * BannerHolder is read from a bundled JSON asset instead.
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

public abstract class BannerListRequest extends BaseBMobileRequest<BannerHolder> {

    public BannerListRequest(@NonNull Context context, int channelType, int status) {
        super(context, buildBannerListRequest(channelType, status), newRequestTag(channelType, status));
    }

    /**
     * Requests with equal parameters get equal tags. For example, channelType 2 and status 1 give
     * the ReportRequest class name, then "2", then "1", each followed by a newline.
     */
    public static String newRequestTag(int channelType, int status) {
        StringBuilder builder = new StringBuilder();
        builder.append(ReportRequest.class.getName()).append("\n");
        builder.append(channelType).append("\n");
        builder.append(status).append("\n");
        return builder.toString();
    }

    public static Request buildBannerListRequest(int channelType, int status) {
        JSONObject params = getDefaultParams();
        // If a put fails, the error is logged and the request is still sent with the params added
        // so far.
        try {
            params.put("channelType", channelType);
            params.put("status", status);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return newPostBuilder("banners/getBannerList", params.toString()).build();
    }

    @Nullable
    @Override
    public BannerHolder parseResponse(Response response) {
        return parseResponse(response, BannerHolder.class);
    }

    @Override
    public BannerHolder getDefaultResult() {
        // The fallback result is deserialized from the query_list.json asset using this request's
        // own deserializers.
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "query_list.json"), BannerHolder.class, getDeserializers());
    }
}
