/*
 * Proposes a currency deal on the trade platform. It builds a session POST from the default
 * parameters, the currency pair and an amount, parses the reply into a DealResponse, and uses a
 * bundled asset as the default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProposeDealRequest extends BaseBMobileRequest<DealResponse> {
    public ProposeDealRequest(@NonNull Context context, ClientCurrencyPairModel clientCurrencyPairModel, Boolean bool, Double d) {
        super(context, buildRequest(clientCurrencyPairModel, bool, d), buildTag());
    }

    public static String buildTag() {
        // A random number below 1000 is appended, so repeated proposals usually get distinct tags;
        // two requests share a tag only if their draws match.
        return ProposeDealRequest.class.getName() + "\n" + new SecureRandom().nextInt(1000) + "\n";
    }

    public static Request buildRequest(ClientCurrencyPairModel clientCurrencyPairModel, Boolean bool, Double d) {
        com.squareup.okhttp.Request.Builder builder;
        JSONObject defaultParams = BaseBMobileRequest.getDefaultParams();
        try {
            // The flag decides which side the amount applies to. With true, the pair's buy code is
            // sent as currCodeSell, its sell code as currCodeBuy, and the amount as amountBuy.
            // With false, the codes keep their names and the amount goes to amountSell. A null
            // flag throws NullPointerException.
            if (bool.booleanValue()) {
                defaultParams.put("currCodeSell", clientCurrencyPairModel.getCurrCodeBuy());
            } else {
                defaultParams.put("currCodeBuy", clientCurrencyPairModel.getCurrCodeBuy());
            }
            if (bool.booleanValue()) {
                defaultParams.put("currCodeBuy", clientCurrencyPairModel.getCurrCodeSell());
                defaultParams.put("amountBuy", d);
            } else {
                defaultParams.put("currCodeSell", clientCurrencyPairModel.getCurrCodeSell());
                defaultParams.put("amountSell", d);
            }
        } catch (JSONException e) {
            // Failures are only logged, and the request is still built with whatever keys were
            // added.
            ErrorLogger.logException(e);
        }
        builder = BaseBMobileRequest.newPostBuilderWithSession("tradeplatform/deals/propose", defaultParams.toString());
        return builder.build();
    }

    @Override
    @Nullable
    public DealResponse parseResponse(Response response) {
        return parseResponse(response, DealResponse.class);
    }

    @Override
    public DealResponse getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "list_deals.json"), DealResponse.class, getDeserializers());
    }
}
