/*
 * Builds one POST to usermobiledevices/updateUserPushInfo whose JSON body holds the default
 * params, the push token, the three flags and an accounts array of acc and pnMode pairs, and
 * parses the reply as an AccountBean. The constructor calls buildRequest, which waits on
 * TokenProvider for the token, so the request object must be created off the main thread.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.push.PushAccountBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the user's push settings: the three document flags (sign, send, reject) and the push mode
 * of each account of settings (none when settings is null).
 */
public abstract class UpdateUserPushInfoRequest extends BaseBMobileRequest<AccountBean> {

    public UpdateUserPushInfoRequest(@NonNull Context context, boolean signEnabled, boolean sendEnabled,
                                     boolean rejectEnabled, @Nullable PushSettingsData settings) {
        super(context, buildRequest(signEnabled, sendEnabled, rejectEnabled, settings),
                UpdateUserPushInfoRequest.class.getName() + "\n");
    }

    public static Request buildRequest(boolean signEnabled, boolean sendEnabled, boolean rejectEnabled,
                                       @Nullable PushSettingsData settings) {
        JSONObject params = getDefaultParams();
        try {
            // TokenProvider returns null on failure; org.json's put with a null value removes the
            // key, so the body then carries no token field at all.
            params.put("token", TokenProvider.getToken());
            params.put("signEnabled", signEnabled);
            params.put("sendEnabled", sendEnabled);
            params.put("rejectEnabled", rejectEnabled);
            JSONArray accounts = new JSONArray();
            // Null settings or a null account list give an empty accounts array, which is still
            // sent; two accounts give two objects in list order.
            if (settings != null && settings.getAccounts() != null) {
                for (PushAccountBean account : settings.getAccounts()) {
                    JSONObject item = new JSONObject();
                    item.put("acc", account.getAcc());
                    item.put("pnMode", account.getPnMode());
                    accounts.put(item);
                }
            }
            params.put("accounts", accounts);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("usermobiledevices/updateUserPushInfo", params.toString()).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseResponse(response, AccountBean.class);
    }

    @Override
    public AccountBean getDefaultResult() {
        return new AccountBean();
    }
}
