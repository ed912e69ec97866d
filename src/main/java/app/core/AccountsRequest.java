/*
 * The constructor builds the HTTP request and the tag from the same four arguments, so requests
 * with equal filters carry equal tags. A server answer and the demo asset both parse into
 * AccountsHolder with the same deserializers.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's accounts with their balances: POST accounts/getAccountList with
 * {lang, userSession, accountId (0 = all), withBalance, accountTypes, currCode (0 = all)}.
 * The answer is {"accounts": [AccountData]}; the demo answer is the accounts.json asset.
 */
public abstract class AccountsRequest extends BaseBMobileRequest<AccountsHolder> {

    public AccountsRequest(@NonNull Context context, long accountId, boolean withBalance,
                           List<Integer> accountTypes, int currCode) {
        super(context, buildRequest(accountId, withBalance, accountTypes, currCode),
                buildTag(accountId, withBalance, accountTypes, currCode));
    }

    /**
     * Joins the class name and each argument, each followed by a newline. accountTypes is written
     * with List.toString, for example [1, 2]. A null list gives "null" in the tag and an empty
     * list gives "[]", yet both send the same empty array.
     */
    public static String buildTag(long accountId, boolean withBalance, List<Integer> accountTypes, int currCode) {
        return AccountsRequest.class.getName() + "\n" + accountId + "\n" + withBalance + "\n"
                + accountTypes + "\n" + currCode + "\n";
    }

    public static Request buildRequest(long accountId, boolean withBalance, List<Integer> accountTypes, int currCode) {
        JSONObject params = getDefaultParams();
        try {
            params.put("accountId", accountId);
            params.put("withBalance", withBalance);
            JSONArray types = new JSONArray();
            // A null list still sends "accountTypes": [], so the key is never left out of the
            // body.
            if (accountTypes != null) {
                for (Integer type : accountTypes) {
                    types.put(type);
                }
            }
            params.put("accountTypes", types);
            params.put("currCode", currCode);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        // The body is the params object serialized once, after all keys are set, so the order of
        // the put calls does not change what the server receives.
        return newPostBuilder("accounts/getAccountList", params.toString()).build();
    }

    @Nullable
    @Override
    public AccountsHolder parseResponse(Response response) {
        return parseResponse(response, AccountsHolder.class);
    }

    @Override
    public AccountsHolder getDefaultResult() {
        // The asset is read and parsed on each call, so every demo answer is a new AccountsHolder.
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(getContext().getAssets(), "accounts.json"),
                AccountsHolder.class, getDeserializers());
    }
}
