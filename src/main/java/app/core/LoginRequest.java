package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Response;

/**
 * Opens a session for a login (the phone) and password: the openSession request of
 * AuthorizationRequest. Only the success of the answer is read; passwordHashed and loginType tell
 * requests for the same login apart.
 */
public abstract class LoginRequest extends BaseBMobileRequest<AccountBean> {

    public LoginRequest(@NonNull Context context, @NonNull String password, @NonNull String phone,
                        boolean passwordHashed, int loginType) {
        super(context, AuthorizationRequest.buildOpenSessionRequest(phone, password),
                LoginRequest.class.getName() + "\n" + phone + "\n" + passwordHashed + "\n" + loginType + "\n");
    }

    @Nullable
    @Override
    public AccountBean parseResponse(Response response) {
        return parseResponse(response, AccountBean.class);
    }
}
