/*
 * Runs the flow that loads a new certificate, starting the request as soon as the screen opens.
 * restartSigning calls loadCertificate. On error -5084 it opens the server's request url in the
 * web view and saves the callback url. When the page navigates to that callback, the access token
 * is taken from the url and sent, and the load is retried. signStatus and callbackUrl are shared
 * between the network callbacks and the web view client, and they decide what a callback
 * navigation does. Error -5032 offers SIM registration, which calls loadCertificate again, and any
 * other error shows a message and closes. A successful load returns RESULT_OK.
 */
package by.st.bmobile.activities.certification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.enumes.documents.sim_sign.DocumentSimSignStatus;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AcodeApi;
import app.core.AccountBean;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.ErrorDetails;
import app.core.MessageDialog;
import app.core.NetworkCallback;

public class LoadCertificateActivity extends BaseActivity {
    @BindView(R.id.adas_title)
    TextView tvTitle;
    @BindView(R.id.adas_status)
    TextView tvStatus;
    @BindView(R.id.adas_result_message)
    TextView tvResultMessage;
    @BindView(R.id.adas_webview)
    WebView wvSignUrl;
    @BindView(R.id.adas_result)
    View vResult;
    @BindView(R.id.adas_icon)
    ImageView ivSendIcon;

    /**
     * Set only from the $CallbackUrl value of a -5084 error, and urls starting with it end the web
     * page step.
     */
    private String callbackUrl;
    /**
     * Holds NEED_ACCESS_TOKEN while the sign page is open, WAIT_FINISH_SIGN after a successful
     * load, and SIGN_CANCEL when a callback url asks to cancel.
     */
    private DocumentSimSignStatus signStatus;

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, LoadCertificateActivity.class);
    }

    /**
     * An "execute" parameter equal to "cancel" overrides the current status, and the web view
     * client's switch then closes the screen.
     */
    private void checkCancel(@NonNull String url) {
        if ("cancel".equals(extractQueryParam(url, "execute"))) {
            signStatus = DocumentSimSignStatus.SIGN_CANCEL;
        }
    }

    // Parameters are taken from the fragment part, or from the query part if there is no fragment
    private String extractQueryParam(@NonNull String url, @NonNull String param) {
        // A url without "#" or "?" has no parameters. Example: "cb#access_token=abc&x=1" with "access_token"
        // gives "abc". Parameters are matched by prefix, and the value ends at a second "=".
        String[] urlParts = url.split("#");
        if (urlParts.length == 1)
            urlParts = url.split("\\?");
        if (urlParts.length < 2)
            return null;

        final String[] queryPart = urlParts[1].split("&");
        for (String qPart : queryPart) {
            if (qPart.startsWith(param)) {
                // Limit -1 keeps empty values, so "access_token=" gives an empty string, which the
                // caller skips.
                return qPart.split("=", -1)[1];
            }
        }

        return null;
    }

    /**
     * Sends the token taken from the callback url. On success the load is retried, and progress
     * stays up until restartSigning's callbacks hide it. On error a message is shown and the
     * screen closes.
     */
    private void requestAccessToken(@NonNull String accessToken) {
        showProgress(true);
        AcodeApi.sendAccessToken(this, new NetworkCallback<AccountBean>() {
                    @Override
                    public void onError(MBNetworkException networkException) {
                        showProgress(false);
                        showErrorWithListener(networkException, new Callback3() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(AccountBean result) {
                        restartSigning();
                    }
                },
                accessToken);
    }

    /**
     * Called when the screen opens and after a token is sent. It expects progress to be already
     * shown, since only its callbacks hide it.
     */
    private void restartSigning() {
        AcodeApi.loadCertificate(this, new NetworkCallback<AccountBean>() {
            @Override
            public void onError(MBNetworkException networkException) {
                showProgress(false);
                // On code -5084 the error response supplies the page to open and the callback url
                // to watch for, and the status moves to NEED_ACCESS_TOKEN.
                if (networkException.getCode() == -5084) {
                    signStatus = DocumentSimSignStatus.NEED_ACCESS_TOKEN;
                    final ErrorDetails errorResponse = (ErrorDetails) networkException.getResponse();
                    callbackUrl = errorResponse.getValue("$CallbackUrl");
                    wvSignUrl.setVisibility(View.VISIBLE);
                    wvSignUrl.loadUrl(errorResponse.getValue("$RequestUrl"));
                } else if (networkException.getCode() == -5032) {
                    new MessageDialog(LoadCertificateActivity.this, getString(R.string.document_action_register_sim_dialog_message), new Callback3() {
                        @Override
                        public void run() {
                            registerSim();
                        }
                    },
                            getString(R.string.document_action_register_sim_dialog_ok),
                            new Callback3() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },
                            getString(R.string.document_action_register_sim_dialog_cancel),
                            getString(R.string.document_action_register_sim_dialog_title)).showIfActive();
                } else {
                    showErrorWithListener(networkException, new Callback3() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onSuccess(AccountBean result) {
                showProgress(false);
                // With this status a later callback navigation only closes the screen, and the
                // dialog's button returns RESULT_OK.
                signStatus = DocumentSimSignStatus.WAIT_FINISH_SIGN;
                new MessageDialog(LoadCertificateActivity.this, getString(R.string.cert_load_message_success), new Callback3() {
                    @Override
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).showIfActive();
            }
        });
    }

    /**
     * Repeats the load call of restartSigning with simpler handling, where both error and success
     * end with a message and finish. Success sets no RESULT_OK here, so the certificate list does
     * not reload.
     */
    private void registerSim() {
        showProgress(true);
        AcodeApi.loadCertificate(this, new NetworkCallback<AccountBean>() {
                    @Override
                    public void onError(MBNetworkException networkException) {
                        showProgress(false);
                        showErrorWithListener(networkException, new Callback3() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(AccountBean result) {
                        showProgress(false);
                        new MessageDialog(LoadCertificateActivity.this,
                                getString(R.string.document_action_register_sim_success),
                                new Callback3() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }
                        ).showIfActive();
                    }
                }
        );
    }

    public void showProgress(boolean isShow) {
        getPresenter().setProgressVisible(isShow);
    }

    /**
     * Bound in the ViewBinding, and it closes without setting a result.
     */
    @OnClick(R.id.adas_done_btn)
    public void doneBtnClick() {
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_certificate);
        tvTitle.setText(R.string.cert_load_title);
        // JavaScript and automatic window opening are enabled for the sign page the server
        // supplies.
        wvSignUrl.setWebChromeClient(new WebChromeClient());
        wvSignUrl.getSettings().setJavaScriptEnabled(true);
        wvSignUrl.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvSignUrl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only navigation to the saved callback prefix is handled here.
                if (url.startsWith(callbackUrl)) {
                    wvSignUrl.setVisibility(View.GONE);
                    checkCancel(url);

                    // checkCancel runs first, so a cancel closes the screen even in
                    // NEED_ACCESS_TOKEN. Example: callbackUrl "cb" and url "cb?execute=cancel"
                    // have no "#", so the query part gives "cancel", and the status becomes
                    // SIGN_CANCEL.
                    switch (signStatus) {
                        case NEED_ACCESS_TOKEN:
                            final String accessToken = extractQueryParam(url, "access_token");
                            // A missing or empty token sends nothing, and the hidden page stays as
                            // it is.
                            if (!TextUtils.isEmpty(accessToken)) {
                                requestAccessToken(accessToken);
                            }
                            break;
                        case WAIT_FINISH_SIGN:
                        case SIGN_CANCEL:
                            finish();
                            break;
                    }
                }

                // The default result lets the web view load every url itself, including the
                // callback.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // The progress shown here is hidden by the first callback of restartSigning.
        showProgress(true);
        restartSigning();
    }
}
