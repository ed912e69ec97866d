/*
 * Posts the default params plus one id to the given path. The answer is parsed as an AccountBean,
 * and the default result is a new empty AccountBean.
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
 * An action on one document, named by its id. The answer carries nothing; a refusal comes back as
 * an error.
 */
public abstract class DocumentIdRequest extends BaseBMobileRequest<AccountBean> {

    public DocumentIdRequest(@NonNull Context context, @NonNull String path, long id) {
        // The key joins path and id: path p and id 42 give p, a newline, 42 and a newline, so
        // repeats of one action on one document share a key.
        super(context, buildRequest(path, id), path + '\n' + id + '\n');
    }

    public static Request buildRequest(@NonNull String path, long id) {
        JSONObject params = getDefaultParams();
        try {
            params.put("id", id);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder(path, params.toString()).build();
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
