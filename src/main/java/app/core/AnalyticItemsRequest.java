/*
 * Posts a getAnalytic request for one numeric analytic type and parses the reply into an
 * AnalyticItemsBean. The type reaches the body through static builders before the instance exists.
 * It is then kept in a field so that getDefaultResult can pick a bundled asset for that type. Each
 * tag ends in a random UUID, so separate instances get distinct tags.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.analytics.AnalyticItemsBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnalyticItemsRequest extends BaseBMobileRequest<AnalyticItemsBean> {
    public int analyticType;

    public AnalyticItemsRequest(@NonNull Context context, int analyticType) {
        super(context, buildRequest(analyticType), buildTag(analyticType));
        // The field is set after super, because the base constructor has to run first;
        // getDefaultResult reads it.
        this.analyticType = analyticType;
    }

    public static String buildTag(int analyticType) {
        return AnalyticItemsRequest.class.getName() + "\n" + analyticType + "\n" + UUID.randomUUID().toString();
    }

    public static Request buildRequest(int analyticType) {
        JSONObject body = BaseBMobileRequest.getDefaultParams();
        try {
            body.put("type", analyticType);
        } catch (JSONException ex) {
            ErrorLogger.logException(ex);
        }
        return BaseBMobileRequest.newPostBuilder(AnalyticsUrls.buildAnalyticsPath("getAnalytic"), body.toString()).build();
    }

    @Override
    @Nullable
    public AnalyticItemsBean parseResponse(Response response) {
        return parseResponse(response, AnalyticItemsBean.class);
    }

    @Override
    public AnalyticItemsBean getDefaultResult() {
        String json;
        try {
            // Type 3 maps to get_bank_list.json. Any other type is put into the file name, so type
            // 2 reads get_analytic2.json.
            if (this.analyticType != 3) {
                json = AssetReader.readAsset(getContext().getAssets(), "get_analytic" + this.analyticType + ".json");
            } else {
                json = AssetReader.readAsset(getContext().getAssets(), "get_bank_list.json");
            }
        } catch (Exception ex) {
            // Any failure while reading the asset falls back to the empty JSON object "{}", which
            // is then parsed like a normal reply.
            json = new JSONObject().toString();
        }
        return JsonUtils.fromJsonWithOptions(json, AnalyticItemsBean.class, getDeserializers());
    }
}
