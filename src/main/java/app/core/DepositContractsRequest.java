/*
 * Posts only the default params to deposits/getDepositContracts and parses the answer as a
 * DepositContractsResponse. The default result is read from the bundled asset
 * deposit_contracts.json with the same deserializers as a live answer. Subclasses supply onSuccess
 * and onError.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * The deposit products the bank offers: currency, term, rate, smallest and largest sum of each.
 */
public abstract class DepositContractsRequest extends BaseBMobileRequest<DepositContractsResponse> {

    public DepositContractsRequest(@NonNull Context context) {
        // The key is the class name plus a newline, so every instance shares one key, since the
        // body holds no per-call data.
        super(context, buildRequest(), DepositContractsRequest.class.getName() + '\n');
    }

    public static Request buildRequest() {
        return newPostBuilder("deposits/getDepositContracts", getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public DepositContractsResponse parseResponse(Response response) {
        return parseResponse(response, DepositContractsResponse.class);
    }

    @Override
    public DepositContractsResponse getDefaultResult() {
        String json = AssetReader.readAsset(getContext().getAssets(), "deposit_contracts.json");
        return JsonUtils.fromJsonWithOptions(json, DepositContractsResponse.class, getDeserializers());
    }
}
