/*
 * Runs a document signing flow whose signing page is shown in a WebView. loadSignUrl asks for a
 * sign session for the document from the intent. On success it stores the response and callback
 * URL, sets WAIT_FINISH_SIGN and loads the sign page. On certain error codes it either switches to
 * NEED_ACCESS_TOKEN and loads a page named in the error data, or offers SIM registration. The
 * WebView client waits for navigation to callbackUrl, hides the page, and acts on signStatus: it
 * confirms the signature, sends an access token and restarts, or closes on cancel.
 */
package by.st.bmobile.activities.documents;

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

import app.core.AcodeApi;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.DocumentActions;
import app.core.DocumentStatus2;
import app.core.ErrorDetails;
import app.core.MessageDialog;
import app.core.NetworkCallback;
import org.parceler.Parcels;
import app.core.AccountBean;
import app.core.ThemeAttrs;
import app.core.DocumentActionEvent;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.enumes.documents.sim_sign.DocumentSimSignStatus;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

public class DocumentSimActionActivity extends BaseActivity {

    /**
     * Intent extra key for the Parcels-wrapped DocumentBean; newIntent writes it and loadSignUrl
     * reads it back.
     */
    private static final String DOCUMENT_BEAN_KEY = "document_bean";

    @BindView(R.id.adas_title)
    public TextView tvTitle;
    @BindView(R.id.adas_webview)
    public WebView wvSignUrl;

    @BindView(R.id.adas_result)
    public View vResult;
    @BindView(R.id.adas_icon)
    public ImageView ivSendIcon;
    @BindView(R.id.adas_status)
    public TextView tvStatus;
    @BindView(R.id.adas_result_message)
    public TextView tvResultMessage;

    public DocumentBean documentBean;
    /**
     * Set only by a successful sign request; verifySignFinished reads its operation id from here.
     */
    public DocumentStatus2 signInitResponse;
    /**
     * Prefix that WebView navigations are matched against; it comes either from the sign response
     * or from the error details.
     */
    public String callbackUrl;

    /**
     * Phase chosen by loadSignUrl and possibly overridden by applyCancelStatus; it decides what a
     * callback navigation does.
     */
    public DocumentSimSignStatus signStatus;

    /**
     * Wraps the bean with Parcels so it can travel as a Parcelable extra.
     */
    public static Intent newIntent(@NonNull Context context, @NonNull DocumentBean documentBean) {
        Intent i = new Intent(context, DocumentSimActionActivity.class);
        i.putExtra(DOCUMENT_BEAN_KEY, Parcels.wrap(documentBean));
        return i;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_action_sign);

        tvTitle.setText(R.string.documents_action_sign_title);

        // The signing page runs with JavaScript enabled and may open windows by script.
        wvSignUrl.setWebChromeClient(new WebChromeClient());
        wvSignUrl.getSettings().setJavaScriptEnabled(true);
        wvSignUrl.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvSignUrl.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs beginning with callbackUrl are handled here; any other URL loads as
                // usual.
                if (url.startsWith(callbackUrl)) {
                    wvSignUrl.setVisibility(View.GONE);
                    // Runs before the switch so that a cancel result overrides the current phase.
                    // For example, "...#execute=cancel" sets SIGN_CANCEL, which finishes the
                    // activity.
                    applyCancelStatus(url);

                    switch (signStatus) {
                        case WAIT_FINISH_SIGN: {
                            verifySignFinished();
                        }
                        break;
                        case NEED_ACCESS_TOKEN: {
                            // A missing or empty token does nothing, and the WebView stays hidden.
                            String accessToken = getUrlParam(url, "access_token");
                            if (!TextUtils.isEmpty(accessToken)) {
                                registerSimWithToken(accessToken);
                            }
                        }
                        break;
                        case SIGN_CANCEL: {
                            finish();
                        }
                    }
                }
                // The base result is returned, so the WebView still handles the URL the default
                // way.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Progress stays visible until one of the network callbacks hides it.
        showProgress(true);
        loadSignUrl();
    }

    /**
     * Only the value "cancel" for "execute" changes the phase; any other value keeps what
     * loadSignUrl set.
     */
    public final void applyCancelStatus(@NonNull String url) {
        final String executeStatus = getUrlParam(url, "execute");
        if ("cancel".equals(executeStatus)) {
            signStatus = DocumentSimSignStatus.SIGN_CANCEL;
        }
    }

    @OnClick(R.id.adas_done_btn)
    public void doneBtnClick() {
        finish();
    }

    /**
     * Asks the document's render for its SIGN_SIM action message; concatenating with "" turns it
     * into a String for setText.
     */
    public final String buildSignResultText() {
        return RenderManager
                .getRender(documentBean)
                .getActionMessage(DocumentAction.SIGN_SIM)
                + "";
    }

    // Reads a parameter from the URL fragment, or from the query if there is no fragment.
    public final String getUrlParam(@NonNull final String url, @NonNull final String name) {
        final String firstSplitSymbol = "#";
        String[] split = url.split(firstSplitSymbol);
        // Falls back to the query when the URL has no "#". For example, "cb?x=1" splits into "cb"
        // and "x=1".
        if (split.length == 1) {
            split = url.split("\\?");
        }
        if (split.length < 2) {
            return null;
        }

        // Without "#" or "?" there is no second part and null is returned. Only the
        // text after the first separator is parsed, up to any further "#".
        final String accessToken = split[1];
        // For example, "access_token=abc&execute=ok" becomes "access_token=abc" and "execute=ok".
        String[] paramsArray = accessToken.split("&");

        final String mark = "=";
        for (String param : paramsArray) {
            // Names match by prefix, and the first matching parameter wins.
            if (param.startsWith(name)) {
                // The -1 limit keeps a trailing empty part, so "access_token=" yields "" rather
                // than a one-element array.
                return param.split(mark, -1)[1];
            }
        }

        return null;
    }

    /**
     * On success it restarts the sign request, which keeps progress visible until its own
     * callback. On error it hides progress and shows the error, leaving the activity open.
     */
    public final void registerSimWithToken(@NonNull String accessToken) {
        showProgress(true);
        AcodeApi.sendAccessToken(this, new NetworkCallback<AccountBean>() {
            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                showError(exception);
            }

            @Override
            public void onSuccess(AccountBean response) {
                loadSignUrl();
            }
        }, accessToken);
    }

    /**
     * Reached from the registration dialog; both outcomes end in a dialog whose callback finishes
     * the activity.
     */
    public final void registerSim() {
        showProgress(true);
        AcodeApi.registerSim(this, new NetworkCallback<AccountBean>() {

            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                showErrorWithListener(exception, new Callback3() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(AccountBean response) {
                showProgress(false);
                new MessageDialog(DocumentSimActionActivity.this,
                        getString(R.string.document_action_register_sim_success),
                        new Callback3() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }).showIfActive();
            }
        });
    }

    /**
     * Progress is delegated to the presenter supplied by BaseActivity.
     */
    public void showProgress(boolean show) {
        getPresenter().setProgressVisible(show);
    }

    /**
     * Confirms the signature using the operation id from signInitResponse, so it needs a prior
     * successful loadSignUrl. Errors close the activity once the dialog is dismissed.
     */
    public final void verifySignFinished() {
        showProgress(true);
        DocumentActions.processDocument(this, new NetworkCallback<AccountBean>() {

            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                showErrorWithListener(exception, new Callback3() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(AccountBean response) {
                showProgress(false);

                // Posts a SIGN action event on the session cache before the result panel is shown.
                BMobileApp.requireInstance().getSessionCache().post(
                        new DocumentActionEvent(DocumentAction.SIGN));

                // Shows the result panel with the ok icon, the status in the positive colour and
                // the render's message.
                vResult.setVisibility(View.VISIBLE);
                ivSendIcon.setImageResource(R.drawable.ic_doc_action_ok);
                tvStatus.setTextColor(ThemeAttrs.resolveAttr(
                        DocumentSimActionActivity.this, R.attr.colorBMobilePositive));
                tvStatus.setText(R.string.documents_action_sign_ok);
                tvResultMessage.setTextColor(ThemeAttrs.resolveAttr(
                        DocumentSimActionActivity.this, R.attr.colorBMobileStrongText));
                tvResultMessage.setText(buildSignResultText());
            }

        }, documentBean, signInitResponse.getOperationId());
    }

    /**
     * The bean is unwrapped from the intent again on every call, including the restart after token
     * registration.
     */
    public final void loadSignUrl() {
        documentBean = (DocumentBean) Parcels.unwrap(getIntent().getParcelableExtra(DOCUMENT_BEAN_KEY));

        DocumentActions.requestSimSign(DocumentSimActionActivity.this, new NetworkCallback<DocumentStatus2>() {

            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                // The callback URL and the page to load both come from the error data keys
                // "$CallbackUrl" and "$RequestUrl". The later navigation to callbackUrl carries
                // the access token.
                if (exception.getErrorCode() == -5084) {
                    signStatus = DocumentSimSignStatus.NEED_ACCESS_TOKEN;
                    ErrorDetails errorDetails = (ErrorDetails) exception.getErrorData();
                    callbackUrl = errorDetails.getValue("$CallbackUrl");
                    wvSignUrl.setVisibility(View.VISIBLE);
                    wvSignUrl.loadUrl(errorDetails.getValue("$RequestUrl"));
                } else if (exception.getErrorCode() == -5032) {
                    new MessageDialog(DocumentSimActionActivity.this,
                            getString(R.string.document_action_register_sim_dialog_message),
                            new Callback3() {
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
                            getString(R.string.document_action_register_sim_dialog_title))
                            .showIfActive();
                } else {
                    // Any other error shows a dialog and leaves the activity open.
                    showErrorDialog(exception, R.string.acode_signing_error_title);
                }
            }

            @Override
            public void onSuccess(DocumentStatus2 response) {
                showProgress(false);
                signInitResponse = response;
                // Set before loading so shouldOverrideUrlLoading sees the right phase when the
                // callback URL arrives.
                signStatus = DocumentSimSignStatus.WAIT_FINISH_SIGN;
                callbackUrl = response.getCallbackUrl();
                wvSignUrl.setVisibility(View.VISIBLE);
                wvSignUrl.loadUrl(response.getSignUrl());
            }

        }, documentBean);
    }
}
