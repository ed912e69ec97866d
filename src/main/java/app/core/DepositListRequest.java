/*
 * Posts the default params to deposits/getDepositList and parses the answer into a DepositsHolder.
 * The default result comes from the bundled asset deposits_query_list.json, read with the same
 * deserializers as a live answer. Subclasses give onSuccess and onError, as
 * DocumentRequests.getDeposits does.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

/**
 * The client's deposits, each as a deposit document.
 */
public abstract class DepositListRequest extends BaseBMobileRequest<DepositsHolder> {

    public DepositListRequest(@NonNull Context context) {
        // One fixed key for all instances, since the request takes no arguments.
        super(context, buildRequest(), DepositListRequest.class.getName() + '\n');
    }

    public static Request buildRequest() {
        return newPostBuilder("deposits/getDepositList", getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public DepositsHolder parseResponse(Response response) {
        return parseResponse(response, DepositsHolder.class);
    }

    @Override
    public DepositsHolder getDefaultResult() {
        String json = AssetReader.readAsset(getContext().getAssets(), "deposits_query_list.json");
        return JsonUtils.fromJsonWithOptions(json, DepositsHolder.class, getDeserializers());
    }
}
