/*
 * Runs document actions chosen on a screen: signing with access and SMS codes, recall, copy, and
 * other actions that go straight to a result screen. startAction stores the activity, documents
 * and action on the shared instance and then branches. Signing runs requestSmsCode, optionally
 * checkSigningCode and confirmAcode, then requestMcode, the SMS-code dialog and signWithMcode, and
 * ends in handleSignedResult. Recall runs recallDocuments and applyRecallParams, which build and
 * insert a new document. Successful signing, recall and result-screen paths reach finishSigning,
 * directly or through showActionResult, which clears the stored activity and documents, so one
 * flow must end before the next startAction.
 */
package by.st.bmobile.network.managers;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import quavavel.MBUser;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.documents.DocumentActionResultActivity;
import by.st.bmobile.activities.documents.DocumentGroupActionResultActivity;
import by.st.bmobile.activities.documents.DocumentSimActionActivity;
import by.st.bmobile.activities.payment.ObligationRequisitesActivity;
import by.st.bmobile.activities.payment.PaymentRequisitesActivity;
import by.st.bmobile.activities.payment.RecallRequisitesActivity;
import by.st.bmobile.activities.payment.salary.SalaryRequisitesZPActivity;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.DocumentNatBean;
import by.st.bmobile.beans.documents.DocumentRecallBean;
import by.st.bmobile.beans.documents.DocumentSignStartSmsBean;
import by.st.bmobile.beans.documents.DocumentSignedListBean;
import by.st.bmobile.beans.documents.action.DocumentActionErrorListBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.dialogs.CodeDialog;
import by.st.bmobile.enumes.documents.DocumentAction;
import by.st.bmobile.enumes.documents.EditModeType;
import by.st.bmobile.payment_val.PaymentRequisitesValActivity;
import by.st.bmobile.payment_val_nonresident.PaymentRequisitesVal48NonResidentActivity;
import by.st.bmobile.payment_val_rus_nonresident.PaymentValRusNonResidentActivity;
import by.st.bmobile.service.SmsHelper;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import app.core.AccountBean;
import app.core.AcodeApi;
import app.core.BankRepository;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.CategoryBean2;
import app.core.DateUtils;
import app.core.DocumentActionEvent;
import app.core.DocumentActions;
import app.core.ErrorLogger;
import app.core.InsertQueryResult;
import app.core.McodeEvent;
import app.core.MessageDialog;
import app.core.NetworkCallback;
import app.core.ParamDocument;
import app.core.ProfileBean;
import app.core.RuntimeMethodAnnotation;
import app.core.TokenHasher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Pair;

/**
 * Every caller of getInstance shares the fields below, so they describe only the flow started most
 * recently; a new startAction overwrites them.
 */
@SuppressWarnings({"WeakerAccess", "unchecked"})
public class SigningManager {

    // Created lazily by getInstance and then reused for the life of the process.
    private static SigningManager instance;

    // Pattern for the recall document's date fields, filled from the current time in
    // applyRecallParams.
    private final String dateFormat = "dd.MM.yyyy";

    // Set by startAction and cleared by finishSigning; the network callbacks and getString3
    // dereference it, so they expect a flow to be running.
    private BaseActivity activity;
    private DocumentAction action;
    // Signing sends the whole list to the server, while the copy, recall and single-result paths
    // use only the first element.
    private List<DocumentBean> documents;
    // Keeps the server result that the open SMS-code dialog was created for.
    private DocumentSignedListBean signedList;
    // Kept in a field, not a local, so onMcodeReceived can fill in a code that arrives while the
    // dialog is open.
    private CodeDialog mcodeDialog;
    private Boolean active = false;
    // Passed on to finishSigning at the end of the flow; true also finishes the calling activity.
    private Boolean finishOnDone = false;
    private Boolean acodeEntered = false;
    // One-shot listener set by startWithCallback; handleSignedResult calls it once and then clears
    // it, so only signing flows report to it.
    private NetworkCallback<DocumentAction> pendingCallback;

    // The observer is built per instance because its methods must refer to this SigningManager.
    public SigningManager() {

        // Attached to the calling activity in startAction and removed in finishSigning. While
        // attached, the manager is registered with the session cache only while that activity is
        // resumed.
        lifecycleObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void connectListener() {
                BMobileApp.requireInstance().getSessionCache().register(SigningManager.this);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void disconnectListener() {
                BMobileApp.requireInstance().getSessionCache().unregister(SigningManager.this);
            }
        };
    }

    // Declared after the constructor, but Java still assigns it in the constructor body, before
    // any caller can reach it.
    private LifecycleObserver lifecycleObserver;

    // Returns the shared instance, creating it on the first call; each startAction on it replaces
    // the previous flow's state.
    public static SigningManager getInstance() {
        if (instance == null) {
            instance = new SigningManager();
        }
        return instance;
    }

    // Fields are set and the observer is attached before the user check, so an early return with
    // no user leaves the flow marked active. Worked case: action SIGN with sign type 2 goes to
    // requestSmsCode, while sign type 1 opens the SIM-action screen for the first document and
    // ends the flow at once.
    public void startAction(BaseActivity activity, @NonNull List<DocumentBean> bean, @NonNull DocumentAction action, Boolean finishOnDone) {
        this.activity = activity;
        this.action = action;
        activity.getLifecycle().addObserver(lifecycleObserver);
        documents = bean;
        this.finishOnDone = finishOnDone;
        active = true;
        MBUser profile = BMobileApp.requireInstance().requireUser();
        if (profile == null) {
            return;
        }
        switch (action) {
            case SIGN:
            case SIGN_SEND:
                // Demo profiles get only a message; the flow is not finished here, so its state
                // stays stored until the next startAction.
                if (profile.getIsDemo()) {
                    new MessageDialog(activity, getString3(R.string.not_alowed_for_demo)).showIfActive();
                    break;
                }
                // Any sign type other than 1 or 2 ends the flow without signing.
                int userSmsAgree = BMobileApp.requireInstance().getUserList().getSmsSignType();
                switch (userSmsAgree) {
                    default:
                        finishSigning(finishOnDone);
                        break;
                    case 1:
                        // Only the first document is passed to the SIM screen, even when several
                        // were selected.
                        this.activity.startActivity(DocumentSimActionActivity.newIntent(activity, bean.get(0)));
                        finishSigning(finishOnDone);
                        break;
                    case 2:
                        requestSmsCode();
                        break;
                }
                break;
            case RECALL:
                recallDocuments();
                break;
            case COPY:
                copyDocument(EditModeType.CREATE_DOCUMENT_DEFAULT);
                break;
            default:
                this.activity.startActivity(DocumentActionResultActivity.createIntent(activity, bean.get(0), action));
                // DELETE always finishes the calling activity, whatever finishOnDone says; every
                // other action here follows finishOnDone.
                finishSigning(action == DocumentAction.DELETE ? true : finishOnDone);
                break;
        }
    }

    // Opens the editor that matches the first document's numeric type. Unlisted types get a
    // warning dialog. An empty or null list does nothing, and this path never calls finishSigning.
    private void copyDocument(EditModeType editModeType) {
        if (documents != null && documents.size() > 0) {
            DocumentBean documentBean = documents.get(0);
            switch (documentBean.getType()) {
                case 61:
                    // Type 61 is the only case that passes an explicit edit mode; the editModeType
                    // argument is not used in any case.
                    activity.startActivity(SalaryRequisitesZPActivity.createDocumentIntent(activity, documentBean, EditModeType.COPY_DOCUMENT));
                    break;
                case 18:
                    activity.startActivity(PaymentRequisitesValActivity.createDocumentIntent(activity, documentBean));
                    break;
                case 9:
                    activity.startActivity(PaymentRequisitesActivity.createDocumentIntent(activity, documentBean));
                    break;
                case 49:
                    activity.startActivity(PaymentValRusNonResidentActivity.createIntent(activity, documentBean));
                    break;
                case 48:
                    activity.startActivity(PaymentRequisitesVal48NonResidentActivity.createIntent(activity, documentBean));
                    break;
                case 73:
                    activity.startActivity(ObligationRequisitesActivity.createIntent(activity, documentBean));
                    break;
                default:
                    new MessageDialog(activity, "Не доступно", null, R.string.warning_title).showIfActive();
                    break;
            }
        }
    }

    // The callback must be stored before startAction, because a flow that finishes without waiting
    // for the server could otherwise reach handleSignedResult with no listener.
    public void startWithCallback(BaseActivity activity, @NonNull List<DocumentBean> bean, @NonNull DocumentAction action, Boolean finishOnDone, NetworkCallback<DocumentAction> callback) {
        pendingCallback = callback;
        startAction(activity, bean, action, finishOnDone);
    }

    // Reads server parameter 10013: a value of 1 means the access code is checked first, and any
    // other value goes straight to requesting the SMS code.
    private void requestSmsCode() {
        activity.getPresenter().setProgressVisible(true);

        DocumentActions.getParam(activity, 10013, new NetworkCallback<CategoryBean2>() {
            @Override
            public void onError(MBNetworkException mbe) {
                activity.getPresenter().setProgressVisible(false);
                activity.showError(mbe);
            }

            @Override
            public void onSuccess(CategoryBean2 bean) {
                activity.getPresenter().setProgressVisible(false);
                // Worked case: value 1 leads to checkSigningCode, value 0 leads to requestMcode.
                if (bean.getValue() == 1) {
                    checkSigningCode();
                } else {
                    requestMcode();
                }
            }
        });
    }

    // A state of 0 from the server means the access code must be entered in a dialog first; any
    // other state skips to requesting the SMS code.
    private void checkSigningCode() {
        activity.getPresenter().setProgressVisible(true);
        DocumentActions.getAcodeState(activity, new NetworkCallback<ProfileBean>() {
            @Override
            public void onError(MBNetworkException mbe) {
                activity.getPresenter().setProgressVisible(false);
                activity.showError(mbe);
            }

            @Override
            public void onSuccess(ProfileBean bean) {
                activity.getPresenter().setProgressVisible(false);
                if (bean.getState() == 0) {
                    showCodeDialog();
                } else {
                    requestMcode();
                }
            }
        });
    }

    // The dialog is local: after it is shown, only its listener keeps it reachable. Cancelling
    // ends the flow, while a submitted code is checked by confirmAcode.
    private void showCodeDialog() {
        CodeDialog codeDialog = new CodeDialog(activity, new CodeDialog.CodeDialogListener() {
            @Override
            public void onCancel() {
                finishSigning(finishOnDone);
            }

            @Override
            public void onCodeEntered(String password, CodeDialog dialog) {
                // The field is cleared before verification, so a failed attempt leaves it empty
                // for the next try.
                dialog.clearPassword();
                confirmAcode(password, dialog);
            }
        });
        codeDialog.showDialog();
    }

    // Hashes the login with the entered password and sends that signature for verification. On
    // success the signature is stored on the user and the SMS-code step follows.
    @SuppressWarnings("ConstantConditions")
    private void confirmAcode(String password, final CodeDialog codeDialog) {
        // The login comes from getCurrentUser, not requireUser, so this line expects a logged-in
        // user.
        final String acode = TokenHasher.buildSignature(BMobileApp.requireInstance().getCurrentUser().getLogin(), password);

        AcodeApi.verifyAcode(activity,
                acode,
                true, new NetworkCallback<AccountBean>() {
                    @Override
                    public void onSuccess(AccountBean bean) {
                        activity.getPresenter().setProgressVisible(false);
                        MBUser user = BMobileApp.requireInstance().requireUser();
                        if (user == null) {
                            return;
                        }
                        user.setaCode(acode);
                        acodeEntered = true;
                        codeDialog.close();
                        requestMcode();
                    }

                    @Override
                    public void onError(MBNetworkException mbe) {
                        activity.getPresenter().setProgressVisible(false);
                        int errCode = mbe.getErrorCode();
                        // Error -20802 keeps the dialog open with the server message so the user
                        // can retry. If reading the message fails, an empty error text is shown
                        // instead.
                        if (errCode == -20802) {
                            try {
                                String errMessage = mbe.getMessage();
                                if (codeDialog != null) {
                                    codeDialog.showPasswordError(errMessage);
                                }
                            } catch (Exception ignored) {
                                if (codeDialog != null) {
                                    codeDialog.showPasswordError("");
                                }
                            }
                        } else if (errCode == -20736) {
                            codeDialog.close();
                            new MessageDialog(activity, getString3(R.string.acode_signing_error_acode_count), null, R.string.acode_signing_error_title).showIfActive();
                        } else {
                            codeDialog.close();
                            activity.showError(mbe);
                        }
                    }
                });
    }

    // Asks the server to start SMS signing for all stored documents. It is called again by the
    // dialog's repeat button, so each repeat creates a fresh server request and a new dialog.
    private void requestMcode() {
        activity.getPresenter().setProgressVisible(true);
        DocumentActions.startSmsSign(activity, new NetworkCallback<DocumentSignedListBean>() {
            @Override
            public void onError(MBNetworkException mbe) {
                activity.getPresenter().setProgressVisible(false);
                int errCode = mbe.getErrorCode();
                // Error -20510 is shown with the server's own text, whatever the number of
                // documents.
                if (errCode == -20510) {
                    new MessageDialog(activity, mbe.getMessage(), null, R.string.acode_signing_error_have_not_phone_title).showIfActive();
                } else {
                    // With several documents, every remaining error gets one combined message; the
                    // per-code handling below applies only to a single document.
                    if (documents.size() > 1) {
                        new MessageDialog(activity, activity.extractMessage(mbe) + getString3(R.string.sms_sim_error_suggest), null, R.string.acode_signing_error_title).showIfActive();
                    } else {
                        if (errCode == -5092) {
                            showError(activity.getString(R.string.acode_signing_error_bank_reject));
                        } else if (errCode == -8231 || errCode == -8233 || errCode == -5002) {
                            showError(mbe.getMessage());
                        } else if (errCode == -20762) {
                            showError(activity.getString(R.string.acode_signing_error_schema));
                        } else {
                            activity.showErrorDialog(mbe, R.string.acode_signing_error_title);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(final DocumentSignedListBean bean) {
                activity.getPresenter().setProgressVisible(false);
                // A live result means an SMS code is awaited, so SMS retrieval is started and the
                // code dialog opened; otherwise the server has already finished and the result is
                // handled directly.
                if (bean.isAlive()) {
                    cancelSmsWait();
                    showMcodeDialog(bean);
                } else {
                    handleSignedResult(bean);
                }
            }
        }, documents);
    }

    private void showMcodeDialog(final DocumentSignedListBean bean) {
        signedList = bean;
        // The arguments after the listener are passed to CodeDialog as they stand: 16, the
        // empty-code validation text, true, and the label for the repeat button.
        mcodeDialog = new CodeDialog(activity, R.string.mcode_title, R.string.mcode_hint, R.string.mcode_hint_main, R.string.acode_confirm, new CodeDialog.CodeDialogSecondaryListener() {
            @Override
            public void onCancel() {
                finishSigning(finishOnDone);
            }

            @Override
            public void onRepeat() {
                requestMcode();
            }

            @Override
            public void onCodeEntered(String password, CodeDialog mcodeDialog) {
                signWithMcode(password, mcodeDialog, bean);
            }

        }, 16, getString3(R.string.validator_mcode_empty_error), true, R.string.acode_repeat);
        mcodeDialog.showDialog();
    }

    // Sends the entered code together with the server result that opened the dialog; a successful
    // reply goes to handleSignedResult.
    private void signWithMcode(String password, final CodeDialog codeDialog, DocumentSignedListBean bean) {
        codeDialog.clearPassword();
        activity.getPresenter().setProgressVisible(true);
        DocumentActions.confirmSmsSign(activity, new NetworkCallback<DocumentSignedListBean>() {
            @Override
            public void onError(MBNetworkException mbe) {
                activity.getPresenter().setProgressVisible(false);
                int errCode = mbe.getErrorCode();
                // Error -20511 leaves the dialog open with the server message for another try; any
                // other error is shown without closing the dialog.
                if (errCode == -20511) {
                    try {
                        String errMessage = mbe.getMessage();
                        if (codeDialog != null) {
                            codeDialog.showPasswordError(errMessage);
                        }
                    } catch (Exception ignored) {
                        if (codeDialog != null) {
                            codeDialog.showPasswordError("");
                        }
                    }
                } else {
                    activity.showError(mbe);
                }
            }

            @Override
            public void onSuccess(final DocumentSignedListBean bean) {
                activity.getPresenter().setProgressVisible(false);
                // The dialog is closed before the result is handled, because handleSignedResult
                // opens the next screen.
                codeDialog.close();
                handleSignedResult(bean);
            }

        }, bean, password);
    }

    // Turns the per-document server result into an error list: each item with ok equal to 0
    // becomes an error with code -1, its query id and its message. Worked case: items with ok 1, 0
    // and 1 give one error, and resolveErrorCode returns -1.
    private void handleSignedResult(DocumentSignedListBean bean) {
        DocumentActionErrorListBean error = new DocumentActionErrorListBean();
        List<DocumentSignStartSmsBean> signedList = bean.getSignedList();
        List<DocumentActionErrorListBean.DocumentError> errList = new ArrayList<>();
        for (DocumentSignStartSmsBean item : signedList) {
            if (item.getOk() == 0) {
                DocumentActionErrorListBean.DocumentError doc = new DocumentActionErrorListBean.DocumentError();
                doc.setCode(-1);
                doc.setId(item.getQueryId());
                doc.setText(item.getErrorMessage());

                errList.add(doc);
            }
        }
        error.setErrors(errList);

        if (pendingCallback != null) {
            // The callback always reports SIGN, even for SIGN_SEND, and on failure it carries only
            // the first error's text.
            if (resolveErrorCode(error, null) == 0) {
                pendingCallback.onSuccess(DocumentAction.SIGN);
            } else {
                pendingCallback.onError(new MBNetworkException(error.getErrors().get(0).getText()));
            }
            // Cleared so a later signing flow does not report to this listener again.
            pendingCallback = null;
        }

        // After a fully successful SIGN_SEND, the same documents go through startAction again as
        // SEND, which leads to the result screen. Any error, or plain SIGN, shows the signing
        // result instead.
        if (action == DocumentAction.SIGN_SEND && resolveErrorCode(error, null) == 0) {
            SigningManager.getInstance().startAction(activity, documents, DocumentAction.SEND, finishOnDone);
        } else {
            showActionResult(documents, error, null, DocumentAction.SIGN_SMS);
        }
    }

    // Runs SMS retrieval only while a flow holds an activity; despite its name, it starts the
    // retriever rather than stopping anything.
    private void cancelSmsWait() {
        if (activity == null) {
            return;
        }
        SmsHelper.startSmsRetriever();
    }

    // Reverses startAction's setup: the observer is removed and the manager is unregistered from
    // the session cache, then the stored references are dropped. The activity is finished only
    // when asked.
    private void finishSigning(boolean finish) {
        if (finish) {
            activity.finish();
        }
        if (activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
            BMobileApp.requireInstance().getSessionCache().unregister(this);
        }
        activity = null;
        documents = null;
        active = false;
    }

    // Loads parameters for document type 70, which is also the type given to the recall document.
    // Progress stays visible after success and is hidden only once the insert in applyRecallParams
    // replies.
    private void recallDocuments() {
        activity.getPresenter().setProgressVisible(true);

        BankRepository.getDocumentParams(activity, new NetworkCallback<ParamDocument>() {
            @Override
            public void onError(MBNetworkException mbe) {
                activity.getPresenter().setProgressVisible(false);
                showActionResult(documents, null, mbe, DocumentAction.RECALL);
            }

            @Override
            public void onSuccess(ParamDocument resultSet) {
                applyRecallParams(resultSet);
            }
        }, 70);
    }

    // Used only for single-document SMS errors. For type 61, or documents that RenderManager
    // reports as having a reference, it shows a plain message. Otherwise the user can switch to
    // SIM signing for the first document, and both buttons end the flow without finishing the
    // activity.
    private void showError(String message) {
        if (documents.size() > 1 || documents.get(0).getType() == 61 || RenderManager.hasReference(documents.get(0))) {
            new MessageDialog(activity, message, null, R.string.acode_signing_error_title).showIfActive();
        } else {
            new MessageDialog(activity, message + getString3(R.string.sms_sim_error_suggest), new Callback3() {
                @Override
                public void run() {
                    activity.startActivity(DocumentSimActionActivity.newIntent(activity, documents.get(0)));
                    finishSigning(false);
                }
            }, activity.getString(R.string.acode_signing_dialog_button_sim), new Callback3() {
                @Override
                public void run() {
                    finishSigning(false);
                }
            }, activity.getString(R.string.acode_negative_btn), activity.getString(R.string.acode_signing_error_title)).showIfActive();
        }
    }

    // Builds a type-70 recall document from the first stored document, using the server parameters
    // as a base, and inserts it. The fields come from the typed DocumentNatBean when the wrapped
    // document is one, and from RenderManager otherwise.
    private void applyRecallParams(ParamDocument resultSet) {
        if (documents != null && documents.size() > 0) {
            Calendar calendar = Calendar.getInstance();

            final DocumentRecallBean bean = new DocumentRecallBean();
            bean.setParamsInMap(resultSet.getParamsInMap());
            bean.setType(70);
            // The recall is built from the wrapped form of the document, so the instanceof check
            // below tests the wrapper's result, not the raw list element.
            DocumentBean original = DocumentBean.wrapBean(documents.get(0));
            bean.setAccount(original.getAccount());
            bean.setVal(original.isVal());
            if (original instanceof DocumentNatBean) {
                DocumentNatBean originalNat = (DocumentNatBean) original;
                bean.setCurrCode(originalNat.getCurrCode());
                bean.setDate(DateUtils.formatDateWithPattern(calendar.getTime(), dateFormat));
                bean.setNum(resultSet.getParamsInMap().get("Num"));
                bean.setDatePlt(originalNat.getDocCreationDate());
                bean.setNPlt(originalNat.getDocNum());
                bean.setReceiverBankName(originalNat.getBankReceiverName());
                bean.setReceiverBank(originalNat.getReceiverBankCode());
                bean.setAmount(originalNat.getAmount());
                bean.getParamsInMap().put("SupMsg", originalNat.getParamsInMap().get("SupMsg"));
                // The currency and val flag copied above are overwritten here for this branch.
                bean.setVal(false);
                bean.setCurrCode(0);
                bean.getParamsInMap().put("ClaimAction", "0");
                bean.getParamsInMap().put("Print_PayDocType", "1");
                // PayDocCurrCode is written twice in this branch; the later write takes its value
                // from the original document's currency code.
                bean.getParamsInMap().put("PayDocCurrCode", "933");
                bean.getParamsInMap().put("Select", "0");
                bean.getParamsInMap().put("IdDoc", String.valueOf(originalNat.getId()));
                bean.getParamsInMap().put("TypeDoc", String.valueOf(originalNat.getType()));
                bean.getParamsInMap().put("PayDocBenefAccOld", originalNat.getParamsInMap().get("Acc"));
                // The original document's receiver becomes the payer of the recall document.
                bean.setPayerName(originalNat.getReceiverName());
                bean.setPayerAcc(originalNat.getReceiverAccount());
                bean.getParamsInMap().put("PayDocSum", originalNat.getParamsInMap().get("004"));
                bean.getParamsInMap().put("PayDocCurrCode", String.valueOf(originalNat.getCurrCode()));
                bean.getParamsInMap().put("PayDocUNP", originalNat.getParamsInMap().get("UNNRec"));
                bean.setUnn(originalNat.getParamsInMap().get("UNN"));
            } else {
                Pair<String, String> sum = RenderManager.getAmountAndCurrency(original);
                bean.getParamsInMap().put("PayDocSum", sum.getFirst());
                bean.getParamsInMap().put("PayDocCurrCode", sum.getSecond());
                // parseInt needs the currency part from RenderManager to be numeric; it throws
                // NumberFormatException otherwise.
                bean.setCurrCode(Integer.parseInt(sum.getSecond()));

                Pair<String, String> numDate = RenderManager.getNumberAndDate(original);
                bean.getParamsInMap().put("PayDocNumber", numDate.getFirst());
                bean.getParamsInMap().put("PayDocDate", numDate.getSecond());
                bean.getParamsInMap().put("SupMsg", original.getParamsInMap().get("SupMsg"));
                bean.getParamsInMap().put("ClaimAction", "0");
                bean.setDate(DateUtils.formatDateWithPattern(calendar.getTime(), dateFormat));
                // RecallRequisitesActivity fills the remaining recall parameters from the original
                // document into the same map.
                RecallRequisitesActivity.autoFillDoc(bean.getParamsInMap(), original);
            }

            // Both outcomes go to the recall result screen; only the error case passes the
            // exception, so the change event is posted only when the insert succeeds.
            BankRepository.insertDocument(activity, new NetworkCallback<InsertQueryResult>() {
                @Override
                public void onError(MBNetworkException mbe) {
                    activity.getPresenter().setProgressVisible(false);
                    showActionResult(documents, null, mbe, DocumentAction.RECALL);
                }

                @Override
                public void onSuccess(InsertQueryResult result) {
                    activity.getPresenter().setProgressVisible(false);
                    showActionResult(documents, null, null, DocumentAction.RECALL);
                }
            }, bean);
        }
    }

    // Shows the outcome screen and then always ends the flow. The change event is posted only when
    // there is no exception, so a failed request does not tell listeners a change happened. A
    // single document gets a code and text; several get the full error list, and any exception is
    // not passed to that screen.
    private void showActionResult(List<DocumentBean> bean, DocumentActionErrorListBean errors, MBNetworkException exception, DocumentAction changeType) {
        try {
            if (exception == null) {
                BMobileApp.requireInstance().getSessionCache().post(new DocumentActionEvent(changeType));
            }
            if (bean.size() == 1) {
                activity.startActivity(DocumentActionResultActivity.createErrorIntent(activity, bean.get(0), changeType, resolveErrorCode(errors, exception), resolveErrorText(errors, exception)));
            } else {
                activity.startActivity(DocumentGroupActionResultActivity.createIntentWithDocs(activity, bean, errors, changeType));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        finishSigning(finishOnDone);
    }

    // The exception's code takes precedence; otherwise -1 means at least one document failed and 0
    // means all succeeded or no list was given. Worked case: null list and null exception give 0.
    private int resolveErrorCode(DocumentActionErrorListBean errors, MBNetworkException error) {
        if (error != null) {
            return error.getErrorCode();
        }
        if (errors != null && errors.getErrors().size() != 0) {
            return -1;
        } else {
            return 0;
        }
    }

    // Mirrors resolveErrorCode: the exception's message comes first, then the first per-document
    // error text, and null when neither is present.
    private String resolveErrorText(DocumentActionErrorListBean errors, MBNetworkException error) {
        if (error != null) {
            return activity.extractMessage(error);
        }
        if (errors != null && errors.getErrors().size() != 0) {
            return errors.getErrors().get(0).getText();
        } else {
            return null;
        }
    }

    // Resolves the string through the stored activity, so it works only while a flow is running.
    private String getString3(@StringRes int resId) {
        return activity.getString(resId);
    }

    // Handles McodeEvent: the received code is typed into the SMS-code dialog when one has been
    // created.
    @RuntimeMethodAnnotation
    public void onMcodeReceived(McodeEvent event) {
        if (mcodeDialog != null) {
            mcodeDialog.setPassword(event.getCode());
        }
    }
}
