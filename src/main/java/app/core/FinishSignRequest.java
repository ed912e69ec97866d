/*
 * Builds and parses a POST to documents/finishSignQuery that completes signing a document. The
 * constructor passes the built request and a matching cache key to the base request. That key is
 * derived from the same document and sign-mode values that fill the request body. The response is
 * mapped to an AccountBean, with an empty AccountBean as the fallback result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base request that finishes signing of a document.
 */
public abstract class FinishSignRequest extends BaseBMobileRequest<AccountBean> {

    public FinishSignRequest(@NonNull final Context pContext, @NonNull final DocumentBean pInitBean, @NonNull final DocumentStatus2.DocumentSignMode pInitSign) {
        super(pContext, buildRequest(pInitBean, pInitSign), cacheKey(pInitBean, pInitSign));
    }

    public static String cacheKey(@NonNull final DocumentBean pDoc, @NonNull final DocumentStatus2.DocumentSignMode pMode) {
        // Fields are joined with newlines, so two requests share a key only when id, sign types,
        // group code, signed data, signature and certificate all match.
        return FinishSignRequest.class.getName() + '\n'
                + pDoc.getId() + '\n'
                + pDoc.getEnabledSignType() + '\n'
                + pDoc.getSignGroupCode() + '\n'
                + pMode.getSignedData() + '\n'
                + pMode.getSignature() + '\n'
                + pMode.getCertificate();
    }

    public static Request buildRequest(@NonNull final DocumentBean pInitBean, @NonNull final DocumentStatus2.DocumentSignMode pMode) {
        final JSONObject params = BaseBMobileRequest.getDefaultParams();
        try {
            params.put("id", pInitBean.getId());
            params.put("signType", pInitBean.getEnabledSignType());
            params.put("signGroupCode", pInitBean.getSignGroupCode());
            final Integer signType = pInitBean.getSignType();
            // Only a sign type of exactly 100 is forwarded as complexSignType; for example 100
            // sends 100, while 5 sends 0.
            params.put("complexSignType", signType == 100 ? signType : 0);
            // The whole sign mode is serialized to a JSON string and re-parsed, so it is nested as
            // an object rather than as a string.
            params.put("data", new JSONObject(JsonUtils.toJson(pMode)));
        } catch (final JSONException pE) {
            // On a JSON failure the error is only logged, and the request is still built from
            // whatever parameters were added before it.
            ErrorLogger.logException(pE);
        }
        return BaseBMobileRequest.newPostBuilder("documents/finishSignQuery", params.toString()).build();
    }

    @Override
    @Nullable
    public AccountBean parseResponse(final Response pResponse) {
        return parseResponse(pResponse, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
