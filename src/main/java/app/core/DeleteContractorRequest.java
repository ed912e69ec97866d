/*
 * Builds a POST request that deletes one payment contractor by id, tags it with a randomized name,
 * and parses the reply as an AccountBean. An empty AccountBean is the default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DeleteContractorRequest extends BaseBMobileRequest<AccountBean> {

    public DeleteContractorRequest(@NonNull Context context, PaymentContractorBean contractor) {
        super(context, buildDeleteRequest(contractor), newRequestTag());
    }

    /**
     * The random suffix lies in 0..999, so tags usually differ between calls, but two deletes can
     * still share one.
     */
    public static String newRequestTag() {
        return DeleteContractorRequest.class.getName() + "\n" + new SecureRandom().nextInt(1000);
    }

    public static Request buildDeleteRequest(PaymentContractorBean contractor) {
        JSONObject params = getDefaultParams();

        try {
            // The ids field is an array, and this request always sends a one-element array holding
            // the contractor's id.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(contractor.getId());
            params.put("ids", jsonArray);
        } catch (JSONException e1) {
            // A failed put is logged, and the request is still built with the params added so far.
            ErrorLogger.logException(e1);
        }

        // The endpoint path is looked up by the key deleteContractor in ApiEndpoints.
        return newPostBuilder(
                ApiEndpoints.get("deleteContractor"),
                params.toString()
        ).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseResponse(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
