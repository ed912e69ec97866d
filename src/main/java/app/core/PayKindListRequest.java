/*
 * Posts only the base parameters to analytic/getPayKindList and parses the JSON reply into a
 * PayKindListBean. The request takes no arguments, so the cache key is just the class name plus a
 * newline and every instance shares it. buildRequest and cacheKey are static so that the
 * constructor can call them inside super.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class PayKindListRequest extends BaseBMobileRequest<PayKindListBean> {

    public static Request buildRequest() {
        return newPostBuilder("analytic/getPayKindList", createBaseParams().toString()).build();
    }

    public static String cacheKey() {
        return PayKindListRequest.class.getName() + '\n';
    }

    public PayKindListRequest(@NonNull Context context) {
        super(context, buildRequest(), cacheKey());
    }

    @Nullable
    @Override
    public PayKindListBean parseResponse(Response response) {
        // The anonymous TypeToken subclass keeps the generic PayKindListBean type at
        // runtime for parsing.
        return parseJson(response, new TypeToken<PayKindListBean>() {
        }.getType());
    }
}
