/*
 * Builds a POST to deposits/getMaxOperationAmount for a deposit's document number and operation
 * type, and parses the reply into a MaxAmountResponse. The constructor supplies the built request
 * and a cache key to the base request. When no reply is available, getDefaultResult reads a
 * bundled JSON asset and deserializes it with the request's own deserializers.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DepositBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base request that gets maximum operation amount for deposit
 */
public abstract class MaxDepositAmountRequest extends BaseBMobileRequest<MaxAmountResponse> {


    public MaxDepositAmountRequest(@NonNull final Context pContext, final int pOperationType, final DepositBean pDepositBean) {
        super(pContext, buildRequest(pOperationType, pDepositBean), cacheKey(pOperationType));
    }

    public static String cacheKey(final int pOperationType) {
        // The key depends only on the operation type; for example, type 3 gives the class name, a
        // newline and 3 for any deposit.
        return MaxDepositAmountRequest.class.getName() + '\n' + pOperationType;
    }

    /**
     * Creates request to get maximum operation amount for the deposit
     *
     * @param pBean deposit to create request for
     * @return OkHttp request for given deposit
     */
    public static Request buildRequest(final int pOperationType, final DepositBean pBean) {
        JSONObject params = BaseBMobileRequest.getDefaultParams();
        try {
            params.put("operationType", pOperationType);
            params.put("docNum", pBean.getDocNum());
        } catch (JSONException e) {
            // A put failure is logged and the request is still sent with the parameters added so
            // far.
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder("deposits/getMaxOperationAmount", params.toString()).build();
    }

    @Override
    @Nullable
    public MaxAmountResponse parseResponse(final Response pResponse) {
        return parseResponse(pResponse, MaxAmountResponse.class);
    }

    @Override
    public MaxAmountResponse getDefaultResult() {
        // The fallback comes from max_amount_depo.json in the app assets, not from the network.
        final String resAsString = AssetReader.readAsset(getContext().getAssets(), "max_amount_depo.json");
        return JsonUtils.fromJsonWithOptions(resAsString, MaxAmountResponse.class, getDeserializers());
    }
}
