/*
 * Builds the POST request that validates an acode at "authorization/validateByACode" in one of two
 * shapes: with a payment "query" object or with a "contractor" object. Each constructor passes its
 * static builder's Request and a tag from createRequestTag to BaseBMobileRequest, so the builders
 * run before the instance exists and use no instance state. Replies are parsed into
 * ValidateResponse by readResponse, and getDefaultResult builds one from a bundled asset.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.beans.payment.PaymentParams;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AcodeValidationRequest extends BaseBMobileRequest<ValidateResponse> {

    public AcodeValidationRequest(@NonNull Context context, @NonNull Integer validateType, @NonNull String acode, @NonNull PaymentFinishBean paymentFinishBean) {

        super(context, buildPaymentValidateRequest(acode, validateType, paymentFinishBean), createRequestTag(acode, validateType));
    }

    public AcodeValidationRequest(@NonNull Context context, @NonNull Integer validateType, @NonNull String acode, @NonNull PaymentContractorBean contractorBean) {

        super(context, buildContractorValidateRequest(acode, validateType, contractorBean), createRequestTag(acode, validateType));
    }

    /**
     * The tag is the class name, acode and validateType, each followed by a newline; for acode
     * "123" and type 5 it is "app.core.AcodeValidationRequest\n123\n5\n". Payment and contractor
     * contents are not part of it, so both constructors give equal tags for equal acode and type.
     */
    public static String createRequestTag(@NonNull String acode, @NonNull Integer validateType) {
        return AcodeValidationRequest.class.getName() + '\n' + acode + '\n' + validateType + '\n';
    }

    public static Request buildPaymentValidateRequest(@NonNull String acode, @NonNull Integer validateType, @NonNull PaymentFinishBean paymentFinishBean) {
        JSONObject params = BaseBMobileRequest.getDefaultParams();

        // A JSONException is only logged and the request is still built from the keys put before
        // the failure, so a bad params list leaves acode and validateType in the body but no
        // "query".
        try {
            params.put("acode", acode);
            params.put("validateType", validateType);

            JSONObject query = new JSONObject();
            query.put("type", paymentFinishBean.getType());
            query.put("account", paymentFinishBean.getAccount());
            query.put("isVal", paymentFinishBean.isVal());
            query.put("currCode", paymentFinishBean.getCurrCode());

            PaymentParams paymentParams = paymentFinishBean.getParams();
            // The param list is serialized with JsonUtils and parsed again so it nests as a JSON
            // array rather than a quoted string; if the text is not an array, the JSONArray
            // constructor throws and "query" is never added.
            query.put("params", new JSONArray(JsonUtils.toJson(paymentParams.getParamList())));
            params.put("query", query);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder("authorization/validateByACode", params.toString())
                .build();
    }

    public static Request buildContractorValidateRequest(@NonNull String acode, @NonNull Integer validateType, @NonNull PaymentContractorBean contractor) {
        JSONObject params = BaseBMobileRequest.getDefaultParams();

        try {
            params.put("acode", acode);
            params.put("validateType", validateType);

            JSONObject contractorJson = new JSONObject();
            // the contractor id is only sent for validate type 5
            if (validateType.equals(5)) {
                contractorJson.put("id", contractor.getId());
            }
            contractorJson.put("title", contractor.getTitle());
            contractorJson.put("name", contractor.getName());
            contractorJson.put("unp", contractor.getUnp());
            contractorJson.put("bankMfo", contractor.getBankMfo());
            contractorJson.put("bank", contractor.getBank());
            contractorJson.put("account", contractor.getAccount());
            contractorJson.put("nazn", contractor.getNazn());

            // This put comes last, so a failure in any earlier put leaves the body without a
            // "contractor" key.
            params.put("contractor", contractorJson);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder("authorization/validateByACode", params.toString())
                .build();
    }

    @Override
    public ValidateResponse getDefaultResult() {
        // Reads the get_settings.json asset and parses it with the same JSON config used for
        // responses.
        return JsonUtils.fromJson(AssetReader.readAsset(getContext().getAssets(), "get_settings.json"), ValidateResponse.class, getJsonConfig());
    }

    @Nullable
    @Override
    public ValidateResponse parseResponse(Response response) {
        return readResponse(response, ValidateResponse.class);
    }
}
