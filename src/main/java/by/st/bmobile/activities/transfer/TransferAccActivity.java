/*
 * Builds a transfer between two accounts of the signed-in client and hands it to the payment
 * confirmation screen. onCreate hides the instant-payment and ISO blocks, wires the two account
 * icons to pickAccount and starts loadDocument, which asks the server for a new document of type
 * DOC_TYPE. Each pick opens the account dictionary, and the choice comes back through
 * onAccountSelected, which uses pickTarget to decide which side it fills. proceedPay needs the
 * loaded document and a valid form. It then writes the form into the document's parameter map and
 * starts PaymentConfirmActivity.
 */
package by.st.bmobile.activities.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.Calendar;
import java.util.Map;

import app.core.AccountSelectedEvent;
import app.core.AmountFormatter2;
import app.core.BankRepository;
import app.core.BaseActivity;
import app.core.DateUtils;
import app.core.NetworkCallback;
import app.core.ParamDocument;
import app.core.RuntimeMethodAnnotation;
import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.payment.PaymentConfirmActivity;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.views.MBAccountEditText;
import by.st.bmobile.views.MBPaymentEditTextFloating;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;
import quavavel.MBAccount;
import quavavel.MBUser;

/**
 * Transfer between the client's own accounts: a payment order (type 9) from the payer account to
 * another account of the same client. The server fills the new document (number, date, payer's
 * bank); the form adds the receiving account, amount, purpose and priority and opens the
 * confirmation.
 */
public class TransferAccActivity extends BaseActivity {

    /** The document type of a payment order. */
    public static final int DOC_TYPE = 9;
    /** The pay type the confirmation screen gets for a transfer (no budget rows). */
    public static final int PAY_TYPE = 4;

    public Toolbar toolbar;
    public AppCompatTextView toolbarTitle;
    public MBAccountEditText accountView;
    public MBAccountEditText contragentView;
    public MBPaymentEditTextFloating amountView;
    public MBPaymentEditTextFloating naznView;
    /**
     * Priority field. It is prefilled from the server's OchPlat value when that value is not
     * empty, and proceedPay sends its text back as OchPlat.
     */
    public MBPaymentEditTextFloating ochPlat;
    public FrameLayout vInstantaneousContainer;
    public SwitchButton vInstantaneousSwitch;
    public MBPaymentEditTextFloating codeCategoryPurposeView;
    public MBPaymentEditTextFloating codePurposeView;
    public MBPaymentEditTextFloating paymentIndicationView;
    public LinearLayout isoContainerView;

    /**
     * Null until an account is chosen in the dictionary. validateForm rejects the form while
     * either account is null, so proceedPay can read both numbers once validation passes.
     */
    @Nullable
    public MBAccount payerAccount;
    @Nullable
    public MBAccount receiverAccount;
    /**
     * The server's new document. It stays null until loadDocument succeeds, and while it is null
     * proceedPay reloads instead of paying.
     */
    @Nullable
    public ParamDocument document;
    /** Which field the open account dictionary fills. */
    public UpdateTransferAccEventType pickTarget = UpdateTransferAccEventType.ACCOUNT;
    /**
     * Whether this activity is registered with the session cache. It is set on the first pick and
     * cleared in onDestroy, so registration and unregistration each happen at most once.
     */
    public boolean registered;

    public static Intent createIntent(Context context) {
        return new Intent(context, TransferAccActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_acc);
        setupToolbar(toolbar, true, false, -1);
        toolbarTitle.setText(R.string.payment_new_item_transfer);
        // Own accounts are in the same bank: neither instant payment nor the ISO codes apply.
        vInstantaneousContainer.setVisibility(View.GONE);
        isoContainerView.setVisibility(View.GONE);
        accountView.setClickIconListener(v -> pickAccount(UpdateTransferAccEventType.ACCOUNT));
        contragentView.setClickIconListener(v -> pickAccount(UpdateTransferAccEventType.CONTRAGENT));
        loadDocument();
    }

    public void loadDocument() {
        // The loading state stays on until one of the two callbacks turns it off.
        getPresenter().setLoading(true);
        BankRepository.loadNewDocument(this, new NetworkCallback<ParamDocument>() {
            @Override
            public void onSuccess(ParamDocument value) {
                getPresenter().setLoading(false);
                document = value;
                // The server may prefill the priority. An empty or missing value leaves the field
                // as it is.
                String ocher = value.getParamsInMap().get("OchPlat");
                if (!TextUtils.isEmpty(ocher)) {
                    ochPlat.setTextContent(ocher);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                getPresenter().setLoading(false);
                // Without a document the form cannot be sent, so dismissing the error closes the
                // screen.
                showErrorWithListener(e, () -> finish());
            }
        }, DOC_TYPE);
    }

    public void pickAccount(UpdateTransferAccEventType target) {
        pickTarget = target;
        // The guard keeps repeated picks from registering this activity more than once.
        if (!registered) {
            BMobileApp.getInstance().getSessionCache().register(this);
            registered = true;
        }
        // The dictionary gets the account already chosen for the other side. Picking the payer
        // passes the receiver's number, picking the receiver passes the payer's, and null is
        // passed while that side is empty.
        MBAccount other = target == UpdateTransferAccEventType.ACCOUNT ? receiverAccount : payerAccount;
        startActivity(AccountDictionaryActivity.createExcludeIntent(this, other == null ? null : other.getNumber()));
    }

    @RuntimeMethodAnnotation
    public void onAccountSelected(AccountSelectedEvent event) {
        // pickTarget holds whatever the last pickAccount call set, so the result lands in the
        // field whose icon was tapped.
        if (pickTarget == UpdateTransferAccEventType.ACCOUNT) {
            payerAccount = event.getAccount();
            accountView.setAccount(payerAccount);
        } else {
            receiverAccount = event.getAccount();
            contragentView.setAccount(receiverAccount);
        }
    }

    /**
     * Both accounts chosen and different, an amount and a purpose; every failed field shows its
     * error.
     */
    public boolean validateForm() {
        // No check returns early. With no payer and an empty amount, for example, both fields show
        // their errors and false is returned.
        boolean valid = true;
        if (payerAccount == null) {
            accountView.setError(R.string.requisites_list_payment_order_from_account_choose_error);
            valid = false;
        }
        if (receiverAccount == null) {
            contragentView.setError(R.string.account_transfer_contragent_empty);
            valid = false;
        } else if (payerAccount != null && payerAccount.getNumber().equals(receiverAccount.getNumber())) {
            contragentView.setError(R.string.account_transfer_contragent_eq);
            valid = false;
        }
        if (TextUtils.isEmpty(amountView.getTextContent())) {
            amountView.setError(R.string.payment_req_amount_empty_error);
            valid = false;
        }
        // The purpose is trimmed, so spaces alone count as empty. The amount is not trimmed.
        if (TextUtils.isEmpty(naznView.getTextContent().trim())) {
            naznView.setError(R.string.common_error_enter_value);
            valid = false;
        }
        return valid;
    }

    public void proceedPay() {
        // A tap before the document arrives starts another load and sends nothing.
        if (document == null) {
            loadDocument();
            return;
        }
        if (!validateForm()) {
            return;
        }
        Map<String, String> params = document.getParamsInMap();
        MBUser user = BMobileApp.getInstance().requireUser();
        // A null user gives an empty name and UNP rather than failing.
        String clientName = user == null ? "" : user.getClientName();
        // The payer and receiver names are both the client's name, because both accounts belong to
        // the client.
        params.put("Name", clientName);
        params.put("Acc", payerAccount.getNumber());
        params.put("KorName", clientName);
        params.put("UNNRec", user == null ? "" : user.getUnp());
        params.put("KorAcc", receiverAccount.getNumber());
        // The receiving account is in the payer's own bank.
        if (params.get("MFO1") != null) {
            params.put("MFO2", params.get("MFO1"));
        }
        if (params.get("Bank1") != null) {
            params.put("Bank2", params.get("Bank1"));
        }
        // The amount goes in the server's format from AmountFormatter2. The payment date is today,
        // written as dd.MM.yyyy.
        params.put("004", AmountFormatter2.toServerAmount(amountView.getTextContent()));
        params.put("NaznText", naznView.getTextContent());
        params.put("DatePlt", DateUtils.formatDateWithPattern(Calendar.getInstance().getTime(), "dd.MM.yyyy"));
        params.put("OchPlat", ochPlat.getTextContent());
        // Processing247 is always "0". The instant switch is hidden in onCreate and is not read
        // here.
        params.put("Processing247", "0");
        // The confirmation screen gets the payer's number, its currency flag and currency code,
        // the filled map, and PAY_TYPE.
        startActivity(PaymentConfirmActivity.createIntent(this,
                PaymentFinishBean.newInstance(payerAccount.getNumber(), payerAccount.getIsVal(),
                        payerAccount.getCurrCode(), params), PAY_TYPE));
    }

    @Override
    public void onSessionMessage(String message) {
        toolbarTitle.setText(message);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // This pairs with the single registration from pickAccount. A screen closed without any
        // pick skips it.
        if (registered) {
            BMobileApp.getInstance().getSessionCache().unregister(this);
            registered = false;
        }
        super.onDestroy();
    }
}
