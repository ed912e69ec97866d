/*
 * Sends a password-restore request for an administrator: the client profile is serialized to JSON
 * and posted, and the reply is parsed into a RecoverGetBean.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.beans.recover.RecoverGetBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class AdminPasswordRestoreRequest extends BaseBMobileRequest<RecoverGetBean> {
    public AdminPasswordRestoreRequest(@NonNull Context context, @NonNull ClientProfile clientProfile) {
        super(context, buildRequest(clientProfile));
    }

    public static Request buildRequest(@NonNull ClientProfile clientProfile) {
        // This runs before the superclass constructor and overwrites the language on the caller's
        // own profile object, so the change stays visible after the request is built.
        clientProfile.setLang("");
        return BaseBMobileRequest.newPostBuilder(UrlBuilder.buildUrl("requestAdminPasswordRestore"), JsonUtils.toJson(clientProfile)).build();
    }

    @Override
    @Nullable
    public RecoverGetBean parseResponse(Response response) {
        return parseResponse(response, RecoverGetBean.class);
    }
}
