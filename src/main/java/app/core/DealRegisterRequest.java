package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers (accepts) a deal the client was proposed, by the proposal's id (PUT, with the session).
 * The answer gives the id of the registered deal in the deal list.
 */
public abstract class DealRegisterRequest extends BaseBMobileRequest<RegisterBean> {

    public DealRegisterRequest(@NonNull Context context, int dealId) {
        super(context, buildRequest(dealId), DealRegisterRequest.class.getName() + "\n" + dealId + "\n");
    }

    public static Request buildRequest(int dealId) {
        JSONObject params = getDefaultParams();
        try {
            params.put("dealId", dealId);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPutBuilder("tradeplatform/deals/accept", params.toString()).build();
    }

    @Nullable
    @Override
    public RegisterBean parseResponse(Response response) {
        return parseResponse(response, RegisterBean.class);
    }

    @Override
    public RegisterBean getDefaultResult() {
        String json = AssetReader.readAsset(getContext().getAssets(), "list_deals.json");
        return JsonUtils.fromJsonWithOptions(json, RegisterBean.class, getDeserializers());
    }
}
