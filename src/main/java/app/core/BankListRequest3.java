/*
 * Builds a bank-list request that posts the base parameters plus a type of 3 to the analytics path
 * "getAnalytic", parses the reply into a BankListBean, and falls back to the bundled
 * get_bank_list.json asset for the default result. The request and its tag are built by static
 * methods so the constructor can pass them to the superclass.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.BankListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankListRequest3 extends BaseBMobileRequest<BankListBean> {

    public BankListRequest3(@NonNull final Context context) {
        super(context, buildBankListRequest(), getRequestTag());
    }

    public static String getRequestTag() {
        // The tag is the class name followed by "3" between newlines, and it is the same for every
        // instance.
        return BankListRequest3.class.getName() + "\n3\n";
    }

    public static Request buildBankListRequest() {
        JSONObject paramsJson = BaseBMobileRequest.createBaseParams();
        try {
            paramsJson.put("type", 3);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder(AnalyticsUrls.buildAnalyticsPath("getAnalytic"), paramsJson.toString()).build();
    }

    @Nullable
    @Override
    public BankListBean parseResponse(final Response response) {
        // The anonymous TypeToken subclass keeps the full generic type, so the inherited parse can
        // deserialize into BankListBean.
        return parseResponse(response, new TypeToken<BankListBean>() {}.getType());
    }

    @Override
    public BankListBean getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "get_bank_list.json");
        final BankListBean bean = JsonUtils.fromJsonWithOptions(json, BankListBean.class, getDeserializers());
        return bean;
    }
}
