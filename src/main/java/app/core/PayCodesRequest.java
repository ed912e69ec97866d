/*
 * An abstract request that fetches pay codes for an account from budgetpaycodes/getPayCodes and
 * parses the reply into a PayCodeListBean. The same account string feeds both the request body and
 * the cache key. getDefaultResult instead builds a list from the bundled pay_codes.json asset,
 * using the request's deserializers.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PayCodesRequest extends BaseBMobileRequest<PayCodeListBean> {
    public PayCodesRequest(@NonNull Context appContext, @NonNull String phoneNumber) {
        super(appContext, buildRequest(phoneNumber), createCacheKey(phoneNumber));
    }

    public static String createCacheKey(@NonNull String rawPhone) {
        // No trailing newline here; for example, account 123 gives the class name, a newline and
        // 123.
        return PayCodesRequest.class.getName() + "\n" + rawPhone;
    }

    public static Request buildRequest(@NonNull String account) {
        JSONObject params = getDefaultParams();
        try {
            // TextUtils.isEmpty is true for null as well as empty, so either leaves the account
            // field out and the body carries only the default parameters.
            if (!TextUtils.isEmpty(account)) {
                params.put("account", account);
            }
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("budgetpaycodes/getPayCodes", params.toString()).build();
    }

    @Override
    @Nullable
    public PayCodeListBean parseResponse(Response response) {
        // The anonymous TypeToken subclass captures PayCodeListBean as a Type for the Type-based
        // parse.
        return parseResponse(response, new TypeToken<PayCodeListBean>() {
        }.getType());
    }

    @Override
    public PayCodeListBean getDefaultResult() {
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "pay_codes.json"), PayCodeListBean.class, getDeserializers());
    }
}
