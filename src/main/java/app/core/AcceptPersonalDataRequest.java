/*
 * Builds a PUT request to adminlocal/acceptPersonalDataAgreement whose body holds only the default
 * parameters, and parses the reply into an AccountBean. The constructor passes the built request
 * and a tag to BaseBMobileRequest. getDefaultResult does not use the network: it parses the
 * bundled list_deposits.json asset with the same deserializers.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;

/**
 * Request that accepts the personal data agreement.
 */
public abstract class AcceptPersonalDataRequest extends BaseBMobileRequest<AccountBean> {

    public static String buildRequestTag() {
        // The tag ends with a random number from 0 to 999, so two instances usually get different
        // tags but can still collide.
        return AcceptPersonalDataRequest.class.getName() + "\n" + new SecureRandom().nextInt(1000) + "\n";
    }

    public static Request buildRequest(Long depositId) {
        return newPutBuilder("adminlocal/acceptPersonalDataAgreement", getDefaultParams().toString()).build();
    }

    public AcceptPersonalDataRequest(@NonNull Context context, Long depositId) {
        super(context, buildRequest(depositId), buildRequestTag());
    }

    @Override
    @Nullable
    public AccountBean parseResponse(Response response) {
        return parseResponse(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        String defResponse = AssetReader.readAsset(getContext().getAssets(), "list_deposits.json");
        return JsonUtils.fromJsonWithOptions(defResponse, AccountBean.class, getDeserializers());
    }


}
