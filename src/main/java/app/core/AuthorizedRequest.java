package app.core;

import android.text.TextUtils;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

public class AuthorizedRequest extends HttpRequestBase {
    /**
     * Добавить авторизацию в запрос, если надо, и выполнить запрос
     *<p>
     * Запросы курсов валют и получения токена выполняются без авторизации
     *@param request Запрос, который нужно выполнить
     */
    @Override
    public void execute(BaseHttpRequest request) {
        if (TextUtils.isEmpty(SessionStore.getInstance().getToken()) &&
                !(request instanceof ExchangeRateRequest) && !(request instanceof TokenRequest)){
                AcodeApi.requestToken(BMobileApp.requireInstance().getApplicationContext(), new NetworkCallback<AuthToken>() {
                    @Override
                    public void onSuccess(AuthToken token) {
                        request.replaceHeader("Authorization", String.format("", "Bearer",
                                token.getAccessToken()));
                        AuthorizedRequest.super.execute(request);
                    }

                    @Override
                    public void onError(MBNetworkException e) {
                        request.deliverError(e);
                    }
                });
        }else {
            super.execute(request);
        }
    }
}
