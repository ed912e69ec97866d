/*
 * Builds the token request and parses its reply into AuthToken. buildTokenRequest generates a key
 * with RsaHelper and passes it, together with an embedded key string, to RsaHelper.encrypt to fill
 * session. It signs a fixed package-name string with the key for application and posts the JSON to
 * the token URL. getDefaultResult reads token.json.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

public abstract class TokenRequest extends BaseBMobileRequest<AuthToken> {
    public TokenRequest(@NonNull Context context) {
        // Unlike the other requests, this constructor passes no request key to the base class.
        super(context, buildTokenRequest());
    }

    public static Request buildTokenRequest() {
        // Starts from an empty JSONObject rather than the default params and posts directly to
        // getTokenUrl(), not through newPostBuilder.
        JSONObject json = new JSONObject();
        try {
            byte[] key = RsaHelper.generateKey();
            json.put("id", "00000000-0000-0000-0000-000000000000");
            String session = RsaHelper.encrypt(key, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAiSu8gHjFSjxTtePEctJHW3F+pVddoCDu0orHjoAYsQwEO1iY0MLvGj30OPv4FStvHS8lb/MiLqTOnE271hQQzor5t+P5EUULPIKRzwC3eKO+RCKDUT/Leb1MxY52nv6uzCbi8dhWAsf86XqHXJqRhXAZy3KNH4d248yXLmDo56XEA3jiOGAPsGyomJ7UIy0Bsx33ranOJxfBi+WtcUXoQgdYgWwHKe+1mo2OvDz9JgXSQIyAeISMF6UVWGICdj+cp7VKE09SaDWNYTXKqp2xAeYbzqHRzCkWPLlOqFs65W0z6m/czqA0HW7w1o1AT/v2FqGWX/Lf/kakeQn8hlBI+wIDAQAB");
            json.put("session", session);
            String packageName = RsaHelper.sign("by.st.bmobile.android", key);
            json.put("application", packageName);
        } catch (Exception e) {
            // Any exception is only logged, and the request is still built from whichever fields
            // were set before the failure.
            ErrorLogger.logException(e);
        }

        return new Request.Builder().url(BaseBMobileRequest.getTokenUrl())
                .post(RequestBody.create(BaseBMobileRequest.MEDIA_TYPE_JSON, json.toString())).build();
    }

    @Override
    public AuthToken parseResponse(Response response) {
        return parseJson(response, AuthToken.class);
    }

    @Override
    public AuthToken getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "token.json");
        return JsonUtils.fromJsonWithOptions(json, AuthToken.class, getDeserializers());
    }
}
