/*
 * Sends a POST to deposits/getDepositQueryParams that describes one deposit and an accompanying
 * document, and parses the reply into a ParamDocument. The constructor builds both the request and
 * a tag keyed by operationType and hands them to BaseBMobileRequest. getDefaultResult parses the
 * bundled create_query_depo.json asset instead.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DepositBean;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request for the parameters of a deposit query.
 */
public abstract class DepositQueryRequest extends BaseBMobileRequest<ParamDocument> {

    public static String buildRequestTag(int operationType) {
        // Requests with the same operationType get identical tags; for example, type 3 gives the
        // class name, a newline and "3".
        return DepositQueryRequest.class.getName() + "\n" + operationType;
    }

    public static Request buildRequest(int operationType, DepositBean deposit, DocumentSortable document) {
        JSONObject params = getDefaultParams();

        try {
            params.put("operationType", operationType);

            JSONObject depositParams = new JSONObject();
            depositParams.put("docNum", deposit.getDocNum());
            depositParams.put("currCode", deposit.getCurrCode());
            // At run time document must be a DocumentBean; otherwise this cast throws
            // ClassCastException before any request is built.
            depositParams.put("currentAccount", ((DocumentBean)document).getAccount());
            depositParams.put("amount", ((DocumentBean)document).getParamsInMap().get("004"));
            params.put("depositParams", depositParams);
        }  catch (JSONException ex) {
            ErrorLogger.logException(ex);
        }

        return newPostBuilder("deposits/getDepositQueryParams", params.toString()).build();
    }


    public DepositQueryRequest(@NonNull Context context, int operationType, DepositBean deposit, DocumentSortable document) {
        super(context, buildRequest(operationType, deposit, document), buildRequestTag(operationType));
    }

    @Override
    @Nullable
    public ParamDocument parseResponse(Response response) {
        return parseResponse(response, ParamDocument.class);
    }

    @Override
    public ParamDocument getDefaultResult() {
        String defResponse = AssetReader.readAsset(getContext().getAssets(), "create_query_depo.json");
        return JsonUtils.fromJsonWithOptions(defResponse, ParamDocument.class, getDeserializers());
    }


}
