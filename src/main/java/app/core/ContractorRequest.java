/*
 * Sends a contractor's details to the endpoint that Endpoints resolves for "addContractor" and
 * parses the reply into AccountBean. The constructor gives BaseBMobileRequest the Request from
 * buildRequest and a new tag from createRequestTag. On a JSON error the body goes out without the
 * "contractor" object, because that put comes last.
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

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ContractorRequest extends BaseBMobileRequest<AccountBean> {

    public ContractorRequest(@NonNull Context context, PaymentContractorBean contractorBean) {
        super(context, buildRequest(contractorBean), createRequestTag());
    }

    /**
     * The tag is the class name, a newline and a SecureRandom number from 0 to 999, e.g.
     * "app.core.ContractorRequest\n417". Requests for the same contractor therefore usually get
     * different tags, and about one pair in a thousand collides.
     */
    public static String createRequestTag() {
        SecureRandom secureRandom = new SecureRandom();
        return ContractorRequest.class.getName() + '\n' + secureRandom.nextInt(1000);
    }

    public static Request buildRequest(PaymentContractorBean contractorBean) {
        JSONObject params = BaseBMobileRequest.getDefaultParams();

        try {
            // Unlike the contractor body for acode validation, the id is always included here.
            JSONObject contractor = new JSONObject();
            contractor.put("id", contractorBean.getId());
            contractor.put("title", contractorBean.getTitle());
            contractor.put("name", contractorBean.getName());
            contractor.put("unp", contractorBean.getUnp());
            contractor.put("bankMfo", contractorBean.getBankMfo());
            contractor.put("bank", contractorBean.getBank());
            contractor.put("account", contractorBean.getAccount());
            contractor.put("nazn", contractorBean.getNazn());
            params.put("contractor", contractor);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder(Endpoints.getEndpoint("addContractor"), params.toString())
                .build();
    }

    @Override
    public AccountBean getDefaultResult() {
        // Returns an empty AccountBean made by its no-argument constructor.
        return new AccountBean();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return readResponse(response, AccountBean.class);
    }
}
