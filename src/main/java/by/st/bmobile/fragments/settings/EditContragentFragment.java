/*
 * Shows a form for creating or editing one payment contractor (title, name, unp, account, bank
 * code, bank name, nazn) and sends it to the server through BankRepository. onCreate reads the
 * contractor and the choose-mode flag from the arguments that newInstance builds.
 * onActivityCreated then prefills the fields, picks which button row is visible and attaches
 * validators. The bank code icon opens a bank dictionary screen, and its result fills the code and
 * bank name in onActivityResult. Create and save fall back to an access-code dialog when the
 * server asks for one, and successful create, save and remove calls post ContragentsChangedEvent
 * before leaving the screen.
 */
package by.st.bmobile.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.dictionaries.BanksDictionaryActivity;
import by.st.bmobile.activities.payment.PaymentContragentActivity;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.bmobile.dialogs.CodeDialog;
import by.st.bmobile.views.MBPaymentContragentTextView;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.balysv.materialripple.MaterialRippleLayout;

import app.core.NetworkCallback;
import app.core.ContragentSelectedEvent;
import app.core.EmptyTextValidator;
import app.core.AcodeApi;
import app.core.IbanValidator;
import app.core.BankRepository;
import app.core.Callback3;
import org.parceler.Parcels;
import app.core.BaseFragment;
import app.core.UnpValidator;
import app.core.ContragentsChangedEvent;
import app.core.AccountBean;
import app.core.MessageDialog;
import app.core.TokenHasher;

/**
 * Holds the contractor being edited and the choose-mode flag as state shared by all click
 * handlers; the view fields are assigned by EditContragentFragment_ViewBinding and set back to
 * null by its unbind.
 */
public class EditContragentFragment extends BaseFragment {

    public static final String TAG = by.st.bmobile.fragments.settings.EditContragentFragment.class.getName();
    /**
     * Argument keys written by newInstance and read back by onCreate, so both sides must use these
     * same constants.
     */
    private static final String EXTRA_CONTRAGENT = "bean";
    private static final String EXTRA_CONTRAGENT_MODE = "chooseMode";

    /**
     * Request code passed to the bank dictionary screen and matched again in onActivityResult to
     * recognise its result.
     */
    private static final int REQUEST_CODE_SEARCH_BANK = 1;

    /**
     * Contractor unwrapped from the arguments; null means the form creates a new entry, and
     * non-null means edit mode, which sets the screen title, the prefilled values and the visible
     * button row.
     */
    public PaymentContractorBean contractor;

    @BindView(R.id.fec_title)
    public MBPaymentEditText title;
    @BindView(R.id.fec_name)
    public MBPaymentEditText name;
    @BindView(R.id.fec_unp)
    public MBPaymentEditText unp;
    @BindView(R.id.fec_account)
    public MBPaymentEditText account;
    @BindView(R.id.fec_beneficiary_bank_code)
    public MBPaymentContragentTextView beneficiaryBankCode;
    @BindView(R.id.fec_payees_bank)
    public MBPaymentEditText beneficiaryBankName;

    @BindView(R.id.fec_nazn)
    public MBPaymentEditText nazn;

    @BindView(R.id.aa_frame_remove_and_save_buttons)
    public LinearLayout removeAndSaveActionsLayout;
    @BindView(R.id.aa_frame_add_payment_and_save_buttons)
    public LinearLayout addPaymentAndSaveActionsLayout;

    @BindView(R.id.fec_add_payment_action_btn)
    public Button addPaymentAction;
    @BindView(R.id.fec_add_payment_action_container)
    public MaterialRippleLayout containerButtonAdd;
    @BindView(R.id.fec_save_action_btn)
    public Button createButton;

    /**
     * When true the form is used to pick a contractor for a payment: the add-payment container is
     * shown, the create button gets the add-to-dictionary label, and a successful create finishes
     * the activity and posts ContragentSelectedEvent.
     */
    public boolean chooseMode;

    /**
     * Wraps the bean with Parceler because the bundle needs a Parcelable; onCreate unwraps it with
     * the same key.
     */
    public static EditContragentFragment newInstance(PaymentContractorBean bean, boolean chooseMode) {
        final EditContragentFragment fragment = new EditContragentFragment();

        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_CONTRAGENT, Parcels.wrap(bean));
        args.putBoolean(EXTRA_CONTRAGENT_MODE, chooseMode);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Attaches an EmptyTextValidator with the title error text to the title field;
     * validateAllFields calls this group of methods together.
     */
    public final void showTitleError() {
        title.setContentListener(
                new EmptyTextValidator(
                        title.getEditTextContent(),
                        getString(R.string.settings_contragent_title_error)));
    }

    public final void showNameError() {
        name.setContentListener(
                new EmptyTextValidator(
                        name.getEditTextContent(),
                        getString(R.string.settings_contragent_name_error)));
    }

    /**
     * Uses UnpValidator rather than an empty-text check, and formats its message with the expected
     * length from the recover_unp_length integer resource, so changing that resource changes the
     * message as well.
     */
    public final void showUnpError() {
        final int recoverUnpLength = getContext().getResources().getInteger(R.integer.recover_unp_length);

        unp.setContentListener(
                new UnpValidator(
                        unp.getEditTextContent(),
                        getString(R.string.recovery_error_unp_length, recoverUnpLength)));
    }

    public final void showAccountError() {
        account.setContentListener(
                new EmptyTextValidator(
                        account.getEditTextContent(),
                        getString(R.string.settings_contragent_account_error)));
    }

    /**
     * The bank code view takes its validator through addTextWatcher instead of setContentListener.
     */
    public final void showBeneficiaryBankCodeError() {
        beneficiaryBankCode.addTextWatcher(
                new EmptyTextValidator(
                        title.getEditTextContent(),
                        getString(R.string.settings_contragent_beneficiary_bank_code_empty_error)));
    }

    /**
     * The bank name field is read-only, so this validator only reacts to values set from the
     * contractor or from the bank dictionary result.
     */
    public final void showBeneficiaryBankNameError() {
        beneficiaryBankName.setContentListener(
                new EmptyTextValidator(
                        beneficiaryBankName.getEditTextContent(),
                        getString(R.string.settings_contragent_beneficiary_bank_name_empty_error)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title switches between the create and edit strings depending on whether a contractor
        // was passed in.
        getBaseActivity().setTitle(contractor == null ? R.string.settings_contragent_form_create_title
                : R.string.settings_contragent_form_edit_title);

        // In edit mode every field, nazn included, is prefilled from the stored contractor.
        if (contractor != null) {
            title.setTextContent(contractor.getTitle());
            name.setTextContent(contractor.getName());
            unp.setTextContent(contractor.getUnp());
            account.setTextContent(contractor.getAccount());
            beneficiaryBankCode.setTextContent(contractor.getBankMfo());
            beneficiaryBankName.setTextContent(contractor.getBank());
            nazn.setTextContent(contractor.getNazn());
        }

        // Exactly one of the two button rows is visible: remove-and-save when editing,
        // add-payment-and-save when creating.
        removeAndSaveActionsLayout.setVisibility(contractor == null ? View.GONE : View.VISIBLE);
        addPaymentAndSaveActionsLayout.setVisibility(contractor == null ? View.VISIBLE : View.GONE);

        // Picks the instant bank dictionary only when the host is a PaymentContragentActivity
        // whose intent carries isInstant=true; otherwise it opens the validation variant. Both
        // report back to onActivityResult under REQUEST_CODE_SEARCH_BANK.
        beneficiaryBankCode.setClickIconListener(v -> {
            if (getBaseActivity() != null &&
                    getBaseActivity() instanceof PaymentContragentActivity &&
                    ((PaymentContragentActivity) getBaseActivity()).getIntent()
                            .getBooleanExtra("isInstant", false)) {
                startActivityForResult(
                        BanksDictionaryActivity.createInstantIntent(getContext(), false, true),
                        REQUEST_CODE_SEARCH_BANK);
            } else {
                startActivityForResult(
                        BanksDictionaryActivity.createValidationIntent(getContext(), false),
                        REQUEST_CODE_SEARCH_BANK);
            }
        });

        // The bank name can't be typed; it is only filled from the contractor or from the chosen
        // bank.
        beneficiaryBankName.setEditable(false);

        createButton.setText(!chooseMode ? R.string.settings_contragent_button_create
                : R.string.settings_contragent_button_add_dictionary);

        // The add-payment container is shown only in choose mode; outside choose mode the create
        // path only saves to the dictionary.
        containerButtonAdd.setVisibility(chooseMode ? View.VISIBLE : View.GONE);

        // Attaches the validators last, after the fields have been prefilled.
        validateAllFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the bank search is handled; a cancelled search leaves both bank
        // fields as they were.
        if (requestCode == REQUEST_CODE_SEARCH_BANK &&
                resultCode == Activity.RESULT_OK) {
            // Unwraps the chosen bank from the bean extra and copies its BIC code and name into
            // the two bank fields together, so they stay paired.
            PaymentBankBean paymentBankBean = (PaymentBankBean) Parcels.unwrap(data.getParcelableExtra("bean"));
            beneficiaryBankCode.setTextContent(paymentBankBean.getBicCode());
            beneficiaryBankName.setTextContent(paymentBankBean.getName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, contractor stays null and chooseMode stays false, which gives a plain
        // create form.
        if (getArguments() != null) {
            contractor = (PaymentContractorBean) Parcels.unwrap(getArguments().getParcelable(EXTRA_CONTRAGENT));
            chooseMode = getArguments().getBoolean(EXTRA_CONTRAGENT_MODE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_edit_contragent, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment is paused, for example when the bank
        // dictionary opens or the screen closes.
        hideKeyboard();
    }

    @OnClick(R.id.fec_remove_action_btn)
    public void onRemoveClick() {
        // Deletion only starts from the confirmation dialog's OK callback; the cancel button is
        // given no callback, so cancelling just closes the dialog.
        new MessageDialog(getContext(),
                          getString(R.string.dictionary_contragents_delete_message),
                          new Callback3() {
                              @Override
                              public void run() {
                                  // Progress is shown for the whole request and hidden again in
                                  // both the error and the success callback.
                                  showProgress(true);
                                  BankRepository.deleteContractor(
                                          getContext(),
                                          contractor,
                                          new NetworkCallback<AccountBean>() {
                                              @Override
                                              public void onError(MBNetworkException e) {
                                                  showProgress(false);
                                                  showError(e);
                                              }

                                              @Override
                                              public void onSuccess(AccountBean result) {
                                                  showProgress(false);
                                                  // Other screens are told the contractor list changed
                                                  // before this screen is closed with a back press.
                                                  BMobileApp.requireInstance().getSessionCache().post(new ContragentsChangedEvent());
                                                  getBaseActivity().onBackPressed();
                                              }
                                          });
                              }
                          },
                          getString(R.string.dictionary_contragent_delete_ok),
                          null,
                          getString(R.string.dictionary_contragent_delete_cancel),
                          null)
                .showIfActive();
    }

    @OnClick(R.id.fec_save_action_btn)
    public void onCreateClick() {
        // The single & operator makes every check run instead of stopping at the first failure, so
        // every invalid field shows its error after one tap; for example, an empty title and a
        // short account are both flagged together.
        if (account.validate() &
                beneficiaryBankCode.isValid() &
                title.validate() &
                name.validate() &
                unp.validate() &
                account.validate() &
                beneficiaryBankCode.isValid() &
                beneficiaryBankName.validate() &
                validateBankCode(beneficiaryBankCode, getString(R.string.payment_req_bank_iban_bankCode_bic_error)) &
                validateAccountNumber(account, getString(R.string.salary_requisites_list_payment_order_from_account_error))) {
            // The new bean carries no id, so the server treats it as a new contractor.
            final PaymentContractorBean bean = new PaymentContractorBean();
            bean.setTitle(title.getTextContent());
            bean.setName(name.getTextContent());
            bean.setUnp(unp.getTextContent());
            // Whitespace is stripped from the account before sending, so "AB12 3456" is stored as
            // "AB123456".
            bean.setAccount(account.getTextContent().replaceAll("\\s+", ""));
            bean.setBankMfo(beneficiaryBankCode.getTextContent());
            bean.setBank(beneficiaryBankName.getTextContent());
            bean.setNazn(nazn.getTextContent());

            showProgress(true);

            BankRepository.createContractor(
                    getContext(),
                    bean,
                    new NetworkCallback<AccountBean>() {
                        @Override
                        public void onError(MBNetworkException e) {
                            showProgress(false);
                            // -20263: the operation has to be confirmed with an access code
                            if (e.getErrorCode() != -20263) {
                                showError(e);
                            } else {
                                // Passes the prepared bean with action 4 to the access-code
                                // dialog, so the same data is submitted once the code is entered;
                                // the update path passes 5 instead.
                                showAccessCodeDialog(e, 4, bean);
                            }
                        }

                        @Override
                        public void onSuccess(AccountBean result) {
                            showProgress(false);
                            // After the success message is acknowledged, choose mode finishes the
                            // activity and posts ContragentSelectedEvent with the new bean, while
                            // the normal mode goes back; both then post ContragentsChangedEvent.
                            new MessageDialog(getContext(),
                                              getString(R.string.dictionary_contragents_add_message),
                                              new Callback3() {
                                                  @Override
                                                  public void run() {
                                                      if (chooseMode) {
                                                          getBaseActivity().finish();
                                                          BMobileApp.requireInstance().getSessionCache()
                                                                  .post(new ContragentSelectedEvent(bean));
                                                      } else {
                                                          getBaseActivity().onBackPressed();
                                                      }
                                                      BMobileApp.requireInstance().getSessionCache().post(new ContragentsChangedEvent());
                                                  }
                                              }).showIfActive();
                        }
                    });
        }
    }

    @OnClick(R.id.fec_add_payment_action_btn)
    public void onTransferClick() {
        // Runs the same checks as onCreateClick but sends nothing to the server; the bean is only
        // posted as ContragentSelectedEvent.
        if (account.validate() &
                beneficiaryBankCode.isValid() &
                title.validate() &
                name.validate() &
                unp.validate() &
                account.validate() &
                beneficiaryBankCode.isValid() &
                beneficiaryBankName.validate() &
                validateBankCode(beneficiaryBankCode, getString(R.string.payment_req_bank_iban_bankCode_bic_error)) &
                validateAccountNumber(account, getString(R.string.salary_requisites_list_payment_order_from_account_error))) {
            final PaymentContractorBean bean = new PaymentContractorBean();
            bean.setTitle(title.getTextContent());
            bean.setName(name.getTextContent());
            bean.setUnp(unp.getTextContent());
            // The account is passed on as entered here, with no whitespace removal.
            bean.setAccount(account.getTextContent());
            bean.setBankMfo(beneficiaryBankCode.getTextContent());
            bean.setBank(beneficiaryBankName.getTextContent());
            bean.setNazn(nazn.getTextContent());

            // The activity is finished before the event is posted, in the same order as the
            // choose-mode create path.
            getBaseActivity().finish();
            BMobileApp.requireInstance().getSessionCache().post(new ContragentSelectedEvent(bean));
        }
    }

    @OnClick(R.id.fec_done_action_btn)
    public void onSaveClick() {
        // Unlike the create path, this check also validates nazn; the same single & rule makes
        // every check run.
        if (account.validate() &
                beneficiaryBankCode.isValid() &
                beneficiaryBankName.validate() &
                title.validate() &
                beneficiaryBankCode.isValid() &
                validateBankCode(beneficiaryBankCode, getString(R.string.payment_req_bank_iban_bankCode_bic_error)) &
                account.validate() &
                unp.validate() &
                name.validate() &
                title.validate() &
                nazn.validate() &
                validateAccountNumber(account, getString(R.string.salary_requisites_list_payment_order_from_account_error))) {

            final PaymentContractorBean bean = new PaymentContractorBean();
            // Keeps the existing contractor's id so the server updates that record; contractor
            // must be non-null here because its id is read directly.
            bean.setId(contractor.getId());
            bean.setTitle(title.getTextContent());
            bean.setName(name.getTextContent());
            bean.setUnp(unp.getTextContent());
            bean.setAccount(account.getTextContent());
            bean.setBankMfo(beneficiaryBankCode.getTextContent());
            bean.setBank(beneficiaryBankName.getTextContent());
            bean.setNazn(nazn.getTextContent());

            showProgress(true);

            BankRepository.updateContractor(
                    getContext(),
                    bean,
                    new NetworkCallback<AccountBean>() {
                        @Override
                        public void onError(MBNetworkException e) {
                            showProgress(false);
                            // -20263: the operation has to be confirmed with an access code
                            if (e.getErrorCode() != -20263) {
                                showError(e);
                            } else {
                                // Update requests that need an access code go through the same
                                // dialog with action 5 and the edited bean.
                                showAccessCodeDialog(e, 5, bean);
                            }
                        }

                        @Override
                        public void onSuccess(AccountBean result) {
                            showProgress(false);
                            // Once the save message is acknowledged, the list-changed event is
                            // posted and the screen goes back; choose mode plays no part in this
                            // path.
                            new MessageDialog(getContext(),
                                              getString(R.string.dictionary_contragents_save_message),
                                              new Callback3() {
                                                  @Override
                                                  public void run() {
                                                      BMobileApp.requireInstance().getSessionCache().post(new ContragentsChangedEvent());
                                                      getBaseActivity().onBackPressed();
                                                  }
                                              }).showIfActive();
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Attaches validators to six fields: title, name, unp, bank code, bank name and account. nazn
     * gets no validator here.
     */
    public final void validateAllFields() {
        showTitleError();
        showNameError();
        showUnpError();
        showBeneficiaryBankCodeError();
        showBeneficiaryBankNameError();
        showAccountError();
    }

    public final void showAccessCodeDialog(MBNetworkException e, int action, PaymentContractorBean bean) {
        // The dialog shows the server's error message as its text; cancelling does nothing, and an
        // entered code is passed to submitWithCode with the same action and bean.
        final CodeDialog codeDialog = new CodeDialog(getContext(), new CodeDialog.CodeDialogListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onCodeEntered(String code, CodeDialog dialog) {
                submitWithCode(dialog, code, action, bean);
            }
        }, R.string.acode_title, R.string.acode_hint, e.getMessage(), R.string.bmobile_continue);

        codeDialog.show();
    }

    /**
     * Signs the current user's login together with the entered code through TokenHasher, then
     * sends the signature, action and bean to AcodeApi. The code dialog stays open until the
     * outcome is known, so a rejected code can be retried.
     */
    public final void submitWithCode(final CodeDialog codeDialog, String code, int action, PaymentContractorBean bean) {
        showProgress(true);
        final String login = BMobileApp.requireInstance().getCurrentUser().getLogin();
        final String signature = TokenHasher.buildSignature(login, code);

        AcodeApi.confirmWithCode(
                getContext(), action, signature, bean, new NetworkCallback<Long>() {

            @Override
            public void onSuccess(Long result) {
                showProgress(false);
                // The code dialog is closed before the success message appears, and the follow-up
                // matches the create success path, including the choose-mode branch.
                codeDialog.dismiss();
                new MessageDialog(getContext(), getString(R.string.dictionary_contragents_add_message), new Callback3() {
                    @Override
                    public void run() {
                        if (chooseMode) {
                            getBaseActivity().finish();
                            BMobileApp.requireInstance().getSessionCache()
                                    .post(new ContragentSelectedEvent(bean));
                        } else {
                            getBaseActivity().onBackPressed();
                        }
                        BMobileApp.requireInstance().getSessionCache().post(new ContragentsChangedEvent());
                    }
                }).showIfActive();
            }

            @Override
            public void onError(MBNetworkException e) {
                showProgress(false);
                // -20802: the entered access code was rejected
                if (e.getErrorCode() == -20802) {
                    if (codeDialog != null) {
                        codeDialog.showPasswordError(e.getMessage());
                    }
                } else {
                    codeDialog.dismiss();
                    showError(e);
                }
            }
        });
    }

    /**
     * Checks the field in order: not empty, then at least recover_account_number_length
     * characters, then IBAN length and validity. The first failing step sets the field error and
     * returns false; the empty case uses the caller's message, and the later steps use the
     * length-formatted format message.
     */
    public final boolean validateAccountNumber(MBPaymentEditText editText, String errorMessage) {
        final int recoverAccLength = editText.getContext().getResources().getInteger(R.integer.recover_account_number_length);

        if (TextUtils.isEmpty(editText.getTextContent())) {
            showFieldError(editText, errorMessage);
            return false;
        }

        if (editText.getTextContent().length() < recoverAccLength) {
            showFieldError(editText, editText.getContext()
                                             .getString(R.string.recovery_error_account_number_format,
                                                        recoverAccLength));
            return false;
        }

        boolean pass = false;

        // Check if account is correct iban
        if (IbanValidator.hasIbanLength(editText.getTextContent().toString())
                && IbanValidator.isValidIban(editText.getTextContent().toUpperCase())) {
            pass = true;
        }

        // A text that is long enough but not a valid IBAN gets the same length-formatted message
        // as one that is too short.
        if (!pass) {
            showFieldError(editText, editText.getContext().getString(R.string.recovery_error_account_number_format, recoverAccLength));
        }

        return pass;
    }

    /**
     * Not final, unlike the validators, so field errors are routed through this one method.
     */
    public void showFieldError(MBPaymentEditText editText, String message) {
        editText.setError(message);
    }

    /**
     * Uses IbanValidator.matchesBankCode to compare the account field's text with the BIC field.
     * On a mismatch, errorMessage is put on the account field, not on the BIC field.
     */
    public final boolean validateBankCode(MBPaymentContragentTextView bicField, String errorMessage) {
        account.clearContent();

        final boolean accountNumberValid = IbanValidator.matchesBankCode(account.getTextContent(),
                                                                         bicField.getTextContent());

        if (!accountNumberValid) {

            account.setError(errorMessage);
        }

        return accountNumberValid;
    }

}
