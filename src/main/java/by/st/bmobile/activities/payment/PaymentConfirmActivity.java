/*
 * Shows a rendered summary of a payment document and submits it when the user taps next.
 * proceedPay sends the document. If the server answers with either of two codes that ask for
 * confirmation, a CodeDialog collects a password, and confirmPayment signs it with the user's
 * login and sends the document again. Both success paths open PaymentResultActivity with the
 * document's share text and the id returned by the server. Other errors go through handleError to
 * a failure result screen. The document bean and pay type come from the intent in onCreate and
 * feed the rendering methods.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.dialogs.CodeDialog;
import by.st.bmobile.views.MBTwoLineBlackHeaderTextView;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.NetworkCallback;
import app.core.AcodeApi;
import app.core.DocumentSortable;
import app.core.BaseActivity;
import app.core.BankRepository;
import app.core.InsertQueryResult;
import app.core.ItemAdapter;
import org.parceler.Parcels;
import app.core.TokenHasher;
import app.core.ListItem;

import java.util.List;

public class PaymentConfirmActivity extends BaseActivity {
    /**
     * The document to pay; it is set in onCreate from the intent and reused by every request and
     * render.
     */
    public DocumentSortable finishBean;
    /**
     * Pay type from the intent, -1 when the extra is absent; it is passed to the render when the
     * confirmation items are built.
     */
    public int payType;

    @BindView(R.id.apc_create_container)
    public FrameLayout containerBtCreate;
    @BindView(R.id.apc_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.apc_toolbar_title)
    public MBTwoLineBlackHeaderTextView toolbarTitle;
    @BindView(R.id.apc_recycler)
    public RecyclerView recyclerView;

    public static Intent createIntent(Context context, DocumentSortable bean, int type) {
        Intent intent = new Intent(context, PaymentConfirmActivity.class);
        intent.putExtra("e_finish_bean", Parcels.wrap(bean));
        intent.putExtra("e_pay_type", type);
        return intent;
    }

    @OnClick(R.id.apс_next)
    public void proceedPay() {
        getPresenter().showProgress(true);
        // Progress is shown here, and each callback branch hides it before doing anything else.
        BankRepository.createPayment(this, new NetworkCallback<InsertQueryResult>() {
            @Override
            public void onError(MBNetworkException error) {
                getPresenter().showProgress(false);
                int code = error.getCode();
                switch (code) {
                    // the server asks for a confirmation code
                    case -20262:
                    case -20261:
                        new CodeDialog(PaymentConfirmActivity.this, new CodeDialog.CodeDialogListener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onCodeEntered(String password, CodeDialog codeDialog) {
                                confirmPayment(codeDialog, password);
                            }
                        }, R.string.acode_title, R.string.acode_hint, error.getMessage(), R.string.bmobile_continue).show();
                        break;
                    default:
                        // Any other error code ends on the failure result screen.
                        handleError(error);
                        break;
                }
            }

            @Override
            public void onSuccess(InsertQueryResult result) {
                getPresenter().showProgress(false);
                String title = getString(R.string.payment_result_status);
                // On success the result screen gets the status text, code 0, the rendered share
                // text and the id of the inserted document.
                startActivity(PaymentResultActivity.createIntentWithIc(PaymentConfirmActivity.this, true, title, 0, renderPayment(finishBean), result.getId()));
            }
        }, finishBean);
    }

    public final void confirmPayment(final CodeDialog dialog, String password) {
        getPresenter().showProgress(true);
        BMobileApp mobile = BMobileApp.requireInstance();
        String login = mobile.getCurrentUser().getLogin();
        // The password is combined with the login through TokenHasher.buildSignature, and that
        // result is sent with the constant 1 and the document.
        AcodeApi.confirmWithCode(this, 1, TokenHasher.buildSignature(login, password), finishBean, new NetworkCallback<Long>() {
            @Override
            public void onError(MBNetworkException error) {
                getPresenter().showProgress(false);
                switch (error.getCode()) {
                    // wrong code: keep the dialog open and show the message
                    case -20802:
                        if (dialog != null) {
                            dialog.showPasswordError(error.getMessage());
                        }
                        break;

                    // Any other failure closes the dialog and goes to the failure result screen.
                    default:
                        dialog.dismiss();
                        handleError(error);
                }
            }

            @Override
            public void onSuccess(Long result) {
                getPresenter().showProgress(false);
                dialog.dismiss();
                String title = getString(R.string.payment_result_status);
                // The id returned by the confirmation takes the place of the insert result id used
                // in proceedPay.
                startActivity(PaymentResultActivity.createIntentWithIc(PaymentConfirmActivity.this, true, title, 0, renderPayment(finishBean), result));
            }
        });
    }

    /**
     * The result screen receives the share text of this render.
     */
    public final String renderPayment(DocumentSortable finishBean) {
        return RenderManager.createRender(finishBean).getShareText();
    }

    public final List<ListItem> createRenderedItems() {
        return RenderManager.createRender(finishBean).getPaymentConfirmItemsAt(this, payType);
    }

    public void handleError(MBNetworkException error) {
        int code = error.getCode();
        // isServerError picks the texts. Server errors show the server status and the message from
        // getErrorMessage; other codes show the request status and a fixed message. The code is
        // passed in both cases.
        startActivity(PaymentResultActivity.createIntent(this, false, (isServerError(code) ? getString(R.string.document_action_error_status_server) : getString(R.string.document_action_error_status_req)), code, (isServerError(code) ? getErrorMessage(error) : getString(R.string.document_action_error_message_req))));
    }

    @Override
    public void onSessionMessage(String message) {
        toolbarTitle.setTitle(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before the adapter is built, because createRenderedItems reads
        // finishBean and payType.
        payType = getIntent().getIntExtra("e_pay_type", -1);
        finishBean = (DocumentSortable) Parcels.unwrap(getIntent().getParcelableExtra("e_finish_bean"));
        setContentView(R.layout.activity_payment_confirm);
        setupToolbar(toolbar, true, false, -1);
        setupNavigation(R.drawable.ic_arrow_back, getString(getTitleRes()), true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(this, createRenderedItems()));
    }

    @StringRes
    public final int getTitleRes() {
        return R.string.payment_self_confirm_title;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow acts like back, and the call still falls through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
