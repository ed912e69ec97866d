/*
 * Network request that POSTs the default parameters to the ipsMembersGetAll analytics path and
 * parses the reply into a BankListBean. It can also build a BankListBean from a bundled JSON asset
 * as its default result.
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

public abstract class BankListRequest extends BaseBMobileRequest<BankListBean> {

    public BankListRequest(@NonNull Context context) {
        // The request and the cache key are built statically before super runs, so every instance
        // sends the same body under the same key.
        super(context, buildRequest(), getCacheKey());
    }

    public static String getCacheKey() {
        return BankListRequest.class.getName() + "\n";
    }

    public static Request buildRequest() {
        String operationPath = AnalyticsUrls.buildAnalyticsPath("ipsMembersGetAll");
        return newPostBuilder(operationPath, getDefaultParams().toString()).build();
    }

    @Nullable
    @Override
    public BankListBean parseResponse(Response response) {
        return parseResponse(response, new TypeToken<BankListBean>() {
        }.getType());
    }

    @Override
    public BankListBean getDefaultResult() {
        // Reads the asset again on each call and deserializes it with getDeserializers(), so the
        // asset must match the BankListBean JSON shape.
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "ipsMembersGetAll.json"), BankListBean.class, getDeserializers());
    }
}
