/*
 * Sends an access token to authorization/initSim and maps the reply to AccountBean. The cache key
 * is the class name plus the token, and getDefaultResult returns an empty AccountBean.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class InitSimRequest extends BaseBMobileRequest<AccountBean> {
  public InitSimRequest(@NonNull Context context, @NonNull String accessToken) {
    super(context, buildRequest(accessToken), buildCacheKey(accessToken));
  }

  public static String buildCacheKey(@NonNull String token) {
    // The newline separators keep one key per distinct token.
    return InitSimRequest.class.getName() + "\n" + token + "\n";
  }

  public static Request buildRequest(@NonNull String accessToken) {
    JSONObject json = BaseBMobileRequest.getDefaultParams();
    try {
      json.put("accessToken", accessToken);
    } catch (JSONException e) {
      ErrorLogger.logException(e);
    }
    return BaseBMobileRequest.newPostBuilder("authorization/initSim", json.toString()).build();
  }

  @Nullable @Override public AccountBean parseResponse(Response response) {
    return parseJson(response, AccountBean.class);
  }

  @Override public AccountBean getDefaultResult() {
    return new AccountBean();
  }
}
