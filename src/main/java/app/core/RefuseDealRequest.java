/*
 * Builds a PUT request to tradeplatform/deals/refuse that carries the default parameters plus
 * dealId, parses the reply as a DepositListBean, and reads the bundled list_deposits.json asset as
 * the default result. The request and tag are built by static methods so the constructor can pass
 * them to the superclass.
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

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RefuseDealRequest extends BaseBMobileRequest<DepositListBean> {
    public RefuseDealRequest(@NonNull final Context context, Long dealId) {
        super(context, buildRefuseRequest(dealId), getRequestTag());
    }

    public static String getRequestTag() {
        // The tag ends with a random number from 0 to 999, for example the class name, a newline,
        // 417 and a newline, so two instances usually get different tags.
        return RefuseDealRequest.class.getName() + "\n" + new SecureRandom().nextInt(1000) + "\n";
    }

    public static Request buildRefuseRequest(Long dealId) {
        BMobileDateFormat.getGMTDateFormat(BMobileDateFormat.COMMON);
        JSONObject paramsJson = BaseBMobileRequest.getDefaultParams();
        new JSONObject();
        try {
            // Passing a null dealId to JSONObject.put removes the key instead of adding it.
            paramsJson.put("dealId", dealId);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPutBuilder("tradeplatform/deals/refuse", paramsJson.toString()).build();
    }

    @Nullable
    @Override
    public DepositListBean parseResponse(final Response response) {
        return parseResponse(response, DepositListBean.class);
    }

    @Override
    public DepositListBean getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "list_deposits.json");
        return JsonUtils.fromJsonWithOptions(json, DepositListBean.class, getDeserializers());
    }
}
