/*
 * Posts a register-certificate user request that carries only the default parameters. The reply is
 * parsed into an AccountBean, and an empty AccountBean is the default result.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.json.JSONObject;

public abstract class RegisterCertificateRequest extends BaseBMobileRequest<AccountBean> {

    public RegisterCertificateRequest(@NonNull Context context) {
        super(context, buildRequest(), getRequestTag());
    }

    public static String getRequestTag() {
        // The tag is the class name plus a newline, so every instance of this request gets the
        // same tag.
        return RegisterCertificateRequest.class.getName() + '\n';
    }

    public static Request buildRequest() {
        JSONObject params = BaseBMobileRequest.getDefaultParams();
        return BaseBMobileRequest.newPostBuilder("userrequests/requestRegisterCertificate", params.toString()).build();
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
