/*
 * Builds the rename call from the account, the title, the isVal flag and the currency code, and
 * parses the answer as an AccountBean.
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

/**
 * Gives an account the user's own title: POST accounts/renameAccount with
 * {lang, userSession, account, title, isVal, currCode}. Only the success of the answer is read.
 */
public abstract class RenameAccountRequest extends BaseBMobileRequest<AccountBean> {

    public RenameAccountRequest(@NonNull Context context, String account, String title, boolean isVal, int currCode) {
        // The tag joins the class name, account and title only, so two renames that differ only in
        // isVal or currCode get the same tag.
        super(context, buildRequest(account, title, isVal, currCode),
                RenameAccountRequest.class.getName() + "\n" + account + "\n" + title + "\n");
    }

    public static Request buildRequest(String account, String title, boolean isVal, int currCode) {
        JSONObject params = getDefaultParams();
        try {
            params.put("account", account);
            params.put("title", title);
            params.put("isVal", isVal);
            params.put("currCode", currCode);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still built and sent with the fields put
            // before the failure.
            ErrorLogger.logException(e);
        }
        return newPostBuilder("accounts/renameAccount", params.toString()).build();
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseResponse(response, AccountBean.class);
    }
}
