/*
 * Builds and parses the adminlocal/getUserList POST. The body adds userId 0 and activeOnly false
 * to the default params, replies parse into UserListHolder, and getDefaultResult reads
 * user_list.json.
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

public abstract class UserListRequest extends BaseBMobileRequest<UserListHolder> {
    public UserListRequest(@NonNull Context context) {
        super(context, buildUserListRequest(), requestKey());
    }

    public static Request buildUserListRequest() {
        JSONObject jsonObject = BaseBMobileRequest.getDefaultParams();
        try {
            jsonObject.put("userId", 0);
            jsonObject.put("activeOnly", false);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still built from the fields set so
            // far.
            ErrorLogger.logException(e);
        }
        return BaseBMobileRequest.newPostBuilder("adminlocal/getUserList", jsonObject.toString()).build();
    }

    public static String requestKey() {
        // The key is the class name plus a newline and is the same for every instance, matching a
        // body that never varies.
        return UserListRequest.class.getName() + '\n';
    }

    @Nullable
    @Override
    public UserListHolder parseResponse(Response response) {
        return parseJson(response, UserListHolder.class);
    }

    @Override
    public UserListHolder getDefaultResult() {
        final String json = AssetReader.readAsset(getContext().getAssets(), "user_list.json");
        return JsonUtils.fromJsonWithOptions(json, UserListHolder.class, getDeserializers());
    }
}
