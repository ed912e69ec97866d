/*
 * Builds and parses the documents/insertQuery POST for a PaymentFinishBean. The static builder
 * turns the bean into a JSON body layered on the default params. The constructor hands that
 * request and a fixed key to the base request. parseResponse maps the reply to InsertQueryResult,
 * and getDefaultResult reads the same type from the bundled insert_query.json asset.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.beans.payment.PaymentParams;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class InsertQueryRequest extends BaseBMobileRequest<InsertQueryResult> {
    public InsertQueryRequest(@NonNull Context context, @NonNull PaymentFinishBean paymentBean) {
        super(context, buildInsertQueryRequest(paymentBean), requestKey());
    }

    public static String requestKey() {
        // The key holds only the class name and a newline, so every insert query shares one key
        // whatever bean it carries.
        return InsertQueryRequest.class.getName() + '\n';
    }

    public static Request buildInsertQueryRequest(@NonNull PaymentFinishBean paymentBean) {
        JSONObject jsonObject = BaseBMobileRequest.getDefaultParams();
        try {
            jsonObject.put("type", paymentBean.getType());
            jsonObject.put("account", paymentBean.getAccount());

            // Type 61 omits isVal and currCode, and every other type sends both.
            if (paymentBean.getType() != 61) {
                jsonObject.put("isVal", paymentBean.isVal());
                jsonObject.put("currCode", paymentBean.getCurrCode());
            }

            // deleteAmountZero runs before getParams() is read, so anything it changes on the bean
            // is reflected in the serialized params.
            if (RenderManager.createRender(paymentBean).isAmountSupport()) {
                paymentBean.deleteAmountZero();
            }

            PaymentParams params = paymentBean.getParams();

            // The param list is serialized with Gson and then reparsed as a JSONArray, so params
            // nests as an array rather than as a quoted string.
            JSONArray paramArray = new JSONArray(JsonUtils.toJson(params.getParamList()));
            jsonObject.put("params", paramArray);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        return BaseBMobileRequest.newPostBuilder("documents/insertQuery", jsonObject.toString()).build();
    }

    @Nullable
    @Override
    public InsertQueryResult parseResponse(Response response) {
        return parseJson(response, InsertQueryResult.class);
    }

    @Override
    public InsertQueryResult getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "insert_query.json");
        return JsonUtils.fromJsonWithOptions(json, InsertQueryResult.class, getDeserializers());
    }
}
