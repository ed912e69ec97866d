package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base request that closes a user session.
 */
public abstract class CloseSessionRequest extends BaseBMobileRequest<AccountBean> {


    /**
     * Creates request that closes the current session.
     */
    public CloseSessionRequest(@NonNull final Context pContext) {
        // The cache key is taken from the session token current at construction, so a later token
        // change does not alter this request's key.
        super(pContext, buildRequest(), cacheKey());
    }

    /**
     * Builds cache key. Uses current session token from {@link BMobileApp#getUserSessionToken()}.
     */
    public static String cacheKey() {
        // If the token is null, string concatenation appends the text null, so all such requests
        // share one key.
        return CloseSessionRequest.class.getName() + BMobileApp.requireInstance().getUserSessionToken();
    }

    /**
     * Builds cache key for the given session.
     *
     * @param user session to build the key for
     */
    public static String cacheKeyFor(@NonNull final String user) {
        // Same format as cacheKey(), so cacheKeyFor(token) equals cacheKey() while that token is
        // the current one.
        return CloseSessionRequest.class.getName() + user;
    }

    /**
     * Creates request that closes the current session.
     */
    public static Request buildRequest() {
        JSONObject params = BaseBMobileRequest.getDefaultParams();
        return BaseBMobileRequest.newPostBuilder("authorization/closeSession", params.toString()).build();
    }

    /**
     * Creates request that closes the given session.
     *
     * @param pUser session to close
     */
    public CloseSessionRequest(@NonNull final Context pContext, @NonNull final String pUser) {
        super(pContext, buildRequestFor(pUser), cacheKeyFor(pUser));
    }

    /**
     * Creates request that closes the given session.
     *
     * @param pUserSession session to close
     */
    public static Request buildRequestFor(@NonNull final String pUserSession) {
        // Starts from an empty object rather than the default params, so userSession is the only
        // field sent.
        final JSONObject params = new JSONObject();
        try {
            params.put("userSession", pUserSession);
        } catch (final JSONException pE) {
            // The failure is only logged; the request is still built from whatever params hold.
            ErrorLogger.logException(pE);
        }
        return BaseBMobileRequest.newPostBuilder("authorization/closeSession", params.toString()).build();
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
