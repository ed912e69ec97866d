/*
 * Network request for trade-platform quotes. It sends a GET to tradeplatform/quotes built from the
 * default parameters, with a random tag, and parses the reply into QuotesBean. getDefaultResult
 * deserializes the bundled list_deposits.json asset instead.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;

import org.json.JSONObject;

public abstract class QuotesRequest extends BaseBMobileRequest<QuotesBean> {

    public QuotesRequest(@NonNull Context context) {
        // Both helpers are static because they run inside the super call, before this object
        // exists.
        super(context, buildQuotesRequest(), createRequestTag());
    }

    @NonNull
    public static String createRequestTag() {
        // The tag is the class name, a newline, a random number from 0 to 999 and a newline; for
        // example the class name, then 7, each followed by a line break.
        StringBuilder tag = new StringBuilder();
        tag.append(QuotesRequest.class.getName());
        tag.append("\n");
        tag.append(new SecureRandom().nextInt(1000));
        tag.append("\n");
        return tag.toString();
    }

    public static Request buildQuotesRequest() {
        BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
        JSONObject reqParams = BaseBMobileRequest.getDefaultParams();
        new JSONObject();
        return newGetBuilder("tradeplatform/quotes", reqParams.toString()).build();
    }

    @Nullable
    @Override
    public QuotesBean parseResponse(Response response) {
        return parseJsonResponse(response, QuotesBean.class);
    }

    @Override
    public QuotesBean getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(
                AssetReader.readAsset(getContext().getAssets(), "list_deposits.json"),
                QuotesBean.class,
                getDeserializers()
        );
    }
}
