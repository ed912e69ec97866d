/*
 * Builds the login request that opens a session and yields an MBUser. The constructor hands
 * BaseBMobileRequest both a POST to authorization/openSession and a key, each built from the same
 * username and password. The response body is parsed as MBUser JSON, and the bundled
 * open_session.json asset supplies the default result.
 */
package app.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quavavel.MBUser;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthorizationRequest extends BaseBMobileRequest<MBUser> {

    public AuthorizationRequest(@NonNull Context context, @NonNull String username, @NonNull String password) {
        super(context, buildOpenSessionRequest(username, password), buildKey(username, password));
    }

    /**
     * The key joins the class name, username and password, each followed by a newline, so two
     * requests share a key only when both credentials match; user "a" with password "b" gives the
     * class name then "\na\nb\n".
     */
    public static String buildKey(@NonNull String username, @NonNull String password) {
        return AuthorizationRequest.class.getName() + "\n" + username + "\n" + password + "\n";
    }

    public static Request buildOpenSessionRequest(@NonNull String username, @NonNull String password) {
        final JSONObject params = createBaseParams();
        // A JSONException from any put is logged, not thrown, so the request is still built with
        // whichever fields were added before the failure.
        try {
            params.put("login", username);
            params.put("password", password);
            params.put("channelType", 9);
            params.put("OSType", 2);
            // OSVersion carries the device's Android release string, read at the moment the
            // request is built.
            params.put("OSVersion", Build.VERSION.RELEASE);
            params.put("appVersion", "1.27.1");
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }
        return newPostBuilder("authorization/openSession", params.toString()).build();
    }

    @Nullable
    @Override
    public MBUser parseResponse(Response response) {
        final MBUser user = parseJson(response, MBUser.class);
        return user == null ? null : user;
    }

    @Override
    public MBUser getDefaultResult() {
        final Context context = getContext();
        //noinspection ConstantConditions
        return JsonUtils.fromJsonWithOptions(AssetReader.readAsset(context.getAssets(), "open_session.json"),
                MBUser.class, getDeserializers());
    }
}
