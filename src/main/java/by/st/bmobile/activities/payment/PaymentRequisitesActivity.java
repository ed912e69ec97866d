/*
 * Runs a payment-details form for payType 0, 1 or 2. The form can start empty, from a saved
 * document or from a template. onCreate reads the intent, binds fields, validators and view-model
 * observers, then starts several network and view-model loads. A shared pair of counters,
 * requestsDone against requestsTotal, hides the loading layer once enough of those loads report.
 * Dictionary screens return picks through activity-result launchers, and some selections arrive as
 * events on the app event bus. proceedPay validates every field, may first check an instant
 * payment, and openConfirm packs the parameter map for the confirmation screen.
 */
package by.st.bmobile.activities.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import quavavel.MBAccount;
import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity;
import by.st.bmobile.adapters.PaymentAccountsPagerAdapter;
import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean;
import by.st.bmobile.beans.payment.dictionaries.item.PaymentPayCodeBean;
import by.st.bmobile.beans.payment.dictionaries.list.ContractorListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayCodeListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean;
import by.st.bmobile.beans.payment.template.TemplateBean;
import by.st.bmobile.domain.AnalyticValidationResult;
import by.st.bmobile.domain.MaxLengthForPhysIdNum;
import by.st.bmobile.domain.PhysIdNumValidationResult;
import by.st.bmobile.domain.entity.PaymentIndication;
import by.st.bmobile.domain.entity.PaymentType;
import by.st.bmobile.enumes.BMobileDateFormat;
import by.st.bmobile.items.common.OneLineItem;
import by.st.bmobile.ui.activity.DictionaryActivity;
import by.st.bmobile.ui.viewModel.PaymentViewModel;
import by.st.bmobile.views.MBAccountEditText;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.bmobile.views.MBPaymentEditTextFloating;
import by.st.mbank_utils.exceptions.MBNetworkException;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.core.OcherListUseCaseContract;
import app.core.NetworkCallback;
import app.core.ContragentSelectedEvent;
import app.core.PayCodeSelectedEvent;
import app.core.BaseActivity;
import app.core.AnalyticItemEntity;
import app.core.ErrorLogger;
import app.core.ReceiverAccountHolder;
import app.core.AccountNumberValidator;
import app.core.AmountValidator;
import app.core.ServiceLocator;
import app.core.NonEmptyValidator;
import app.core.DateUtils;
import app.core.AccountSelectedEvent;
import app.core.BankRepository;
import app.core.PaymentCodeValidator;
import app.core.ItemAdapter;
import app.core.ContractorFilter;
import app.core.PayCodeEmptyValidator;
import app.core.PurposeCodeResultHandler;
import app.core.PhoneNumberValidatedEditText;
import app.core.Callback3;
import org.parceler.Parcels;
import app.core.AnalyticsLoader;
import app.core.PaymentIndicationMapper;
import app.core.PayCodeResultHandler;
import app.core.AccountBean;
import app.core.CodeCategoryResolver;
import app.core.AmountFormatter2;
import app.core.ContragentResultHandler;
import app.core.CategoryBean2;
import app.core.UnitValue;
import kotlin.Unit;
import app.core.CodePurposeResolver;
import app.core.AccountQueries;
import app.core.TaxResultHandler;
import app.core.ParamDocument;
import app.core.PathSplitter;
import app.core.IndicationResultHandler;
import app.core.ActivityResultHelper;
import app.core.ListItem;
import app.core.ItemClickListener;
import app.core.RuntimeMethodAnnotation;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentRequisitesActivity extends BaseActivity {

    /**
     * Code of PaymentIndication.PAYMENT. It is the indication sent for ISO users until one is
     * picked in the sheet or restored from a document.
     */
    public static final String defaultIndicationCode =
            PaymentIndication.PAYMENT.getCode();

    @BindView(by.st.vtb.business.R.id.apr_toolbar)
    public Toolbar toolbar;

    @BindView(by.st.vtb.business.R.id.apr_toolbar_title)
    public AppCompatTextView toolbarTitle;

    /**
     * Container of the instant-payment switch. Its visibility decides in openConfirm whether
     * Processing247 comes from the switch or is forced to "0".
     */
    @BindView(by.st.vtb.business.R.id.payment_req_instantaneous_container)
    public FrameLayout vInstantaneousContainer;

    @BindView(by.st.vtb.business.R.id.payment_req_instantaneous_switch)
    public SwitchButton vInstantaneousSwitch;

    /**
     * Payer account field. setSelectedAccount fills it, and AccountNumberValidator is attached to
     * it in onCreate.
     */
    @BindView(by.st.vtb.business.R.id.apr_account)
    public MBAccountEditText accountView;

    @BindView(by.st.vtb.business.R.id.apr_type_doc)
    public MBPaymentEditTextFloating typeDocView;

    /**
     * Shows the chosen contractor. validateContractor puts its errors on this field's inner edit
     * text.
     */
    @BindView(by.st.vtb.business.R.id.apr_name)
    public MBAccountEditText contragentView;

    @BindView(by.st.vtb.business.R.id.apr_ynp_third)
    public MBPaymentEditTextFloating ynpThirdView;

    /**
     * Personal identification number field. Its text is mirrored to the view model in both
     * directions, through the watcher in setupViewModel and through onPhysIdNumChanged.
     */
    @BindView(by.st.vtb.business.R.id.apr_phys_id_num)
    public MBPaymentEditTextFloating physIsNumView;

    /**
     * Shown only when the contractor's account passes viewModel.isSpecialCode. While it is hidden,
     * proceedPay ignores the personal-number result.
     */
    @BindView(by.st.vtb.business.R.id.apr_identificationIndividualBlock)
    public LinearLayout identificationIndividualBlockView;

    @BindView(by.st.vtb.business.R.id.apr_nazn)
    public MBPaymentEditTextFloating naznView;

    @BindView(by.st.vtb.business.R.id.apr_amount)
    public MBPaymentEditTextFloating amountView;

    /**
     * Its text is kept in step with the view model's ochPlat value. OchPlatObserver replaces its
     * icon click handler on every list update.
     */
    @BindView(by.st.vtb.business.R.id.apr_och_plat)
    public MBPaymentEditTextFloating ochPlat;

    @BindView(by.st.vtb.business.R.id.bankCountryRes)
    public MBPaymentEditTextFloating bankCountryRes;

    /**
     * Shows the purpose category as "code - name". When it loses focus, viewModel.validateCode
     * checks it.
     */
    @BindView(by.st.vtb.business.R.id.apr_PayCodeCatgoryPurpose)
    public MBPaymentEditTextFloating codeCategoryPurposeView;

    /**
     * Label of the chosen payment indication. The value actually sent is kept in
     * paymentIndicationValue.
     */
    @BindView(by.st.vtb.business.R.id.apr_payment_indication)
    public MBPaymentEditTextFloating paymentIndicationView;

    @BindView(by.st.vtb.business.R.id.apr_pay_code)
    public MBPaymentEditTextFloating payCodeView;

    @BindView(by.st.vtb.business.R.id.apr_pay_code_nazn)
    public MBPaymentEditTextFloating codePurposeView;

    /**
     * Tax period type field for budget payments. It is filled from a dictionary pick or from a
     * document.
     */
    @BindView(by.st.vtb.business.R.id.apr_tax_period_type)
    public MBPaymentEditTextFloating taxPeriodTypeView;

    @BindView(by.st.vtb.business.R.id.apr_tax_year)
    public MBPaymentEditTextFloating taxYearView;

    /**
     * Extra ISO block used only for payType 2. setupIsoFields toggles it.
     */
    @BindView(by.st.vtb.business.R.id.apr_iso_container_two)
    public LinearLayout isoContainerForBudgView;

    /**
     * ISO block for all payment types. It is visible only for ISO users.
     */
    @BindView(by.st.vtb.business.R.id.apr_iso_container)
    public LinearLayout isoContainerView;

    //Адаптер для списка счетов из которых можно произвести оплату
    public PaymentAccountsPagerAdapter accountsAdapter;
    /**
     * Account chosen for the debit, set through setSelectedAccount. While it is null, openConfirm
     * and the instant check call initAccounts and stop.
     */
    public MBAccount selectedAccount;
    /**
     * Accounts of the current user from AccountQueries. selectDocumentAccount searches them to
     * preselect a document's account.
     */
    public List<MBAccount> accounts;

    /**
     * Receiver of the payment, filled from a document, a template or an event. openConfirm reads
     * it without a null check; proceedPay reaches openConfirm only after validateContractor has
     * confirmed it is set.
     */
    public PaymentContractorBean contractor;
    /**
     * Contractors for the picker, already narrowed by ContractorFilter to the current payType.
     * Also used to find a missing bank name by bank code.
     */
    public ContractorListBean contractorList;
    /**
     * Together with payCodes, this feeds PaymentCodeValidator. Both stay null unless payType is 2,
     * the only case in which they are requested.
     */
    public PayKindListBean payKindList;
    public List<PaymentPayCodeBean> payCodes;

    /**
     * Created in setupViewModel. Almost every observer and callback below reads it, so it must
     * exist before prepareSendData runs.
     */
    public PaymentViewModel viewModel;

    /**
     * Saved document passed as e_document. When set, it fixes payType, and its fields are copied
     * into the form once contractors have loaded.
     */
    public DocumentBean document;
    /**
     * Template passed as e_template. Its id selects the document to load, and paymentCallback then
     * fills the amount and purpose from the result.
     */
    public TemplateBean template;
    /**
     * Parameter document from the first request. openConfirm writes form values into its map, and
     * computeTaxYears and the instant check read DateIPS from it.
     */
    public ParamDocument paramsResponse;


    /**
     * 0, 1 or 2, which getPaymentType maps to PAYMENT_YUR, PAYMENT_FIZ and PAYMENT_BUDG. The value
     * 2 enables the pay-code, third-party and tax fields.
     */
    public int payType;

    /**
     * Code and name pairs picked from dictionaries or restored from a document. openConfirm sends
     * them only for ISO users, and sends the tax period type only when payType is 2.
     */
    public String purposeCode;
    public String purposeCodeName;
    public String paymentCode;
    public String paymentCodeName;
    public String taxPeriodTypeCode;
    public String taxPeriodTypeName;
    /**
     * Year of DateIPS and the year before it, set by computeTaxYears and offered in the tax-year
     * sheet. Both are null until then.
     */
    public String currentYear;
    public String previousYear;

    /* Общее количеством запросов которое было прозведено при
        инициализации формы в функции prepareSendData()
       Данный счетчик используется для того что понять в какой момент нужно
       отключить слой загрузки(setLoading(false))*/
    public int requestsTotal;
    /* Cчетчик запросов которые были обработаны и отображены в UI
    * */
    public int requestsDone;


    /**
     * Set just before the amount field is regrouped on focus loss, so the amount TextWatcher skips
     * that one change instead of checking the grouped text. The watcher clears it again.
     */
    public boolean formattingAmount;



    /**
     * Opens the contractor picker with the loaded list and the instant switch state. It uses
     * startActivity, so no result callback is registered for this screen.
     */
    public View.OnClickListener contragentClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View view)
        {
            startActivity(PaymentContragentActivity.createIntent(PaymentRequisitesActivity.this, contractorList, vInstantaneousSwitch.isChecked()));
        }
    };


    /**
     * Opens the budget pay-code picker with the pay kinds, the current code and the receiver
     * account, which is empty when no contractor is chosen.
     */
    public View.OnClickListener payCodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            startActivity(PaymentBudgPayCodeActivity.createIntent(PaymentRequisitesActivity.this,
                    payKindList,
                    payCodeView.getTextContent(),getContragentAccountNumber()));
        }
    };

    /**
     * Both sheets below are built fresh on each click, so the tax-year sheet shows whatever
     * computeTaxYears last stored.
     */
    public View.OnClickListener indicationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            showPurposeSheet(buildIndicationItems());
        }
    };

    /**
     * The tax-year choice is written to taxYearValue by the sheet's item click handler in
     * showPurposeSheet.
     */
    public View.OnClickListener taxYearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            showPurposeSheet(buildTaxYearItems());
        }
    };

    /**
     * The result goes to onTaxResult through taxLauncher.
     */
    private void launchTaxPeriodDictionary(View
                                                     view) {
        taxLauncher.launch(DictionaryActivity.createTaxPeriodTypeIntent(this));

    }

    /**
     * The launchers are registered in field initializers, during construction. The Activity Result
     * API allows this because it happens before the activity starts. Each launcher sends its
     * result to one handler method below.
     */
    public ActivityResultLauncher<Intent>
            categoryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onContragentResult(result));

    /**
     * The category list depends on getPaymentType, so payType must be settled before the first
     * click.
     */
    public View.OnClickListener
            purposeCategoryClickListener = view -> launchContragentDictionary(view);


    /**
     * Opens the purpose codifier. The result goes to onPurposeCodeResult.
     */
    public ActivityResultLauncher<Intent>
            purposeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onPurposeCodeResult(result));

    public View.OnClickListener
            purposeCodeClickListener = view -> launchPurposeDictionary(view);


    /**
     * Opens the tax period type dictionary. The result goes to onTaxResult.
     */
    public ActivityResultLauncher<Intent>
            taxLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onTaxResult(result));

    public View.OnClickListener
            taxPeriodClickListener = view -> launchTaxPeriodDictionary(view);


    /**
     * Used by the bank-country icon through launchOchPlatDictionary. Its result is passed to
     * onIndicationResult.
     */
    public ActivityResultLauncher
            ochPlatLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onIndicationResult(result));


    /**
     * Used by the document-type icon through launchTypeDocDictionary. Its result is passed to
     * onTypeDocResult.
     */
    public ActivityResultLauncher
            typeDocLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> onTypeDocResult(result));


    public String paymentIndicationValue = defaultIndicationCode;
    /**
     * An empty string means no tax year. openConfirm sends it unchanged for ISO budget payments.
     */
    public String taxYearValue = "";

    /**
     * Handles the parameter document requested in prepareSendData. On success it counts one
     * request, then starts the instant-payment status check, which counts a second one.
     */
    public NetworkCallback<ParamDocument> paymentCallback = new NetworkCallback<ParamDocument>() {
        @Override
        public void onSuccess(ParamDocument result) {
            paramsResponse = result;
            // Tax years need DateIPS from this response, so they are computed here and not in
            // onCreate.
            if(isIsoUser()){
                computeTaxYears();
            }

            // For a template, the amount, purpose and budget fields come from the loaded
            // parameters. Parameter 004 must hold a number, because Double.parseDouble throws on
            // null or non-numeric text. The parsed amount is formatted with 2 decimals.
            if(template != null) {
                amountView.setTextContent(AmountFormatter2.formatAmount(Double.parseDouble(
                        result.getParamsInMap().get("004")), 2));

                naznView.setTextContent(result.getParamsInMap().get("NaznText"));

                if(payType == 2) {
                    payCodeView.setTextContent(result.getParamsInMap().get("Plat1"));
                    ynpThirdView.setTextContent(result.getParamsInMap().get("UNN2"));
                }
            }
            requestsDone++;//увеличивам counter запросов выполненых
            // Requests can finish in any order, so every callback checks the counter. The callback
            // that brings requestsDone up to requestsTotal hides the loading layer.
            if (requestsTotal == requestsDone) setLoading(false);

            // Started only after the parameters have arrived, because the check below reads
            // DateIPS from paramsResponse.
            BankRepository.fetchInstantStatus(PaymentRequisitesActivity.this, new NetworkCallback<CategoryBean2>() {

                @Override
                public void onSuccess(CategoryBean2 result) {
                    // The switch is offered only when the status is 1 and DateIPS falls on today.
                    // Both sides are cut to midnight, so Calendar.compareTo compares dates alone.
                    // Example: today's DateIPS with status 1 gives true; yesterday's, or status 0,
                    // gives false.
                    boolean isDateNoticeExists = paramsResponse.getParamsInMap().containsKey("DateIPS");
                    boolean showInstantSwitch = false;
                    if (isDateNoticeExists) {
                        Date dateNotice = DateUtils.parseDate(paramsResponse.getParamsInMap().get("DateIPS"), BMobileDateFormat.COMMON.getFormat());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(dateNotice);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        showInstantSwitch = result.getStatus() == 1 && calendar.compareTo(getTodayCalendar()) == 0;
                    }

                    // For an opened document, the switch starts from its saved Processing247 flag,
                    // where "1" means on.
                    if(document != null) {
                        boolean instant = false;
                        if (document.getParamsInMap().containsKey("Processing247")) {
                            instant = document.getParamsInMap().get("Processing247").equals("1");
                        }
                        if (document.getParamsInMap().containsKey("isQuick")) {
                            boolean quick = document.getParamsInMap().get("isQuick").equals("1");
                        }
                        vInstantaneousSwitch.setChecked(instant);
                    }


                    vInstantaneousContainer.setVisibility(showInstantSwitch ? View.VISIBLE : View.GONE);
                    // Status 0 also turns the switch off, overriding a flag restored from the
                    // document.
                    if (result.getStatus() == 0)
                        vInstantaneousSwitch.setChecked(false);

                    requestsDone++;//увеличивам counter запросов выполненых
                    if (requestsTotal == requestsDone) setLoading(false);
                }

                // A failed status check is only logged, and it still counts as a finished request.
                @Override
                public void onError(MBNetworkException exception) {
                    ErrorLogger.logException(exception);
                    requestsDone++;//увеличивам counter запросов выполненых
                    if (requestsTotal == requestsDone) setLoading(false);
                }
            });

        }

        @Override
        public void onError(MBNetworkException exception) {
            //увеличивам counter запросов выполненых даже если с ошибкой
            requestsDone++;
            setLoading(false);
            showErrorWithListener(
                    exception, new Callback3() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
        }
    };

    /**
     * The static accessors below give other classes read and write access to the activity's state
     * and helpers. Each setter returns the value it stored.
     */
    public static ContractorListBean getContractorList(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.contractorList;
    }

    public static ContractorListBean setContractorList(PaymentRequisitesActivity paymentRequisitesActivity, ContractorListBean contractorListBean) {
        paymentRequisitesActivity.contractorList = contractorListBean;
        return contractorListBean;
    }

    public static PayKindListBean getPayKindList(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.payKindList;
    }

    public static void loadDocumentFields(PaymentRequisitesActivity paymentRequisitesActivity) {
        paymentRequisitesActivity.loadDocumentFieldsFromState();
    }

    public static PayKindListBean setPayKindList(PaymentRequisitesActivity paymentRequisitesActivity, PayKindListBean payKindListBean) {
        paymentRequisitesActivity.payKindList = payKindListBean;
        return payKindListBean;
    }

    public static int getRequestsDone(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.requestsDone;
    }

    /**
     * Post-increment: returns requestsDone as it was before one is added.
     */
    public static int incrementRequestsDone(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.requestsDone++;
    }

    public static int getRequestsTotal(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.requestsTotal;
    }

    public static List getPayCodes(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.payCodes;
    }

    public static List setPayCodes(PaymentRequisitesActivity paymentRequisitesActivity, List list) {
        paymentRequisitesActivity.payCodes = list;
        return list;
    }

    public static String setPaymentIndication(PaymentRequisitesActivity paymentRequisitesActivity, String str) {
        paymentRequisitesActivity.paymentIndicationValue = str;
        return str;
    }

    public static String getTaxYear(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.taxYearValue;
    }

    public static String setTaxYear(PaymentRequisitesActivity paymentRequisitesActivity, String str) {
        paymentRequisitesActivity.taxYearValue = str;
        return str;
    }

    public static ParamDocument getParamsResponse(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.paramsResponse;
    }

    public static ParamDocument setParamsResponse(PaymentRequisitesActivity paymentRequisitesActivity, ParamDocument paramDocument) {
        paymentRequisitesActivity.paramsResponse = paramDocument;
        return paramDocument;
    }

    public static Boolean checkIsoUser(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.isIsoUser();
    }

    public static void calculateTaxYears(PaymentRequisitesActivity paymentRequisitesActivity) {
        paymentRequisitesActivity.computeTaxYears();
    }

    public static String getContragentAccount(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.getContragentAccountNumber();
    }

    public static TemplateBean getTemplate(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.template;
    }

    public static Calendar getTodayMidnight(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.getTodayCalendar();
    }

    public static DocumentBean getDocument(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.document;
    }

    public static List getIndicationItems(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.buildIndicationItems();
    }

    public static void openItemsSheet(PaymentRequisitesActivity paymentRequisitesActivity, List list) {
        paymentRequisitesActivity.showPurposeSheet(list);
    }

    public static List getTaxYearItems(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.buildTaxYearItems();
    }

    public static List getAccounts(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.accounts;
    }

    public static boolean isFormattingAmount(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.formattingAmount;
    }

    public static boolean setFormattingAmount(PaymentRequisitesActivity paymentRequisitesActivity, boolean value) {
        paymentRequisitesActivity.formattingAmount = value;
        return value;
    }

    public static PaymentViewModel getViewModel(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.viewModel;
    }

    public static int getPayType(PaymentRequisitesActivity paymentRequisitesActivity) {
        return paymentRequisitesActivity.payType;
    }

    /**
     * Starts an empty form. onCreate reads e_pay_type, defaulting to 0.
     */
    public static Intent createIntent(Context context, int payType) {
        Intent intent = new Intent(context, PaymentRequisitesActivity.class);
        intent.putExtra("e_pay_type", payType);
        return intent;
    }

    /**
     * The document is wrapped with Parceler. onCreate takes payType from it, overriding
     * e_pay_type.
     */
    public static Intent createDocumentIntent(Context context, @NonNull DocumentBean bean) {
        Intent intent = new Intent(context, PaymentRequisitesActivity.class);
        intent.putExtra("e_document", Parcels.wrap(bean));
        return intent;
    }

    /**
     * For a template, onCreate derives payType from the template's account.
     */
    public static Intent createTemplateIntent(Context context, @NonNull TemplateBean bean) {
        Intent intent = new Intent(context, PaymentRequisitesActivity.class);
        intent.putExtra("e_template", Parcels.wrap(bean));
        return intent;
    }

    /**
     * The typed code is validated when the field loses focus. Errors come back through
     * getCodeValidationLive to showCategoryValidationError.
     */
    private void onCodeCategoryFocusChanged(View
                                                    view, boolean hasFocus) {
        if (!hasFocus) {
            viewModel.validateCode(codeCategoryPurposeView.getTextContent());
        }
    }

    /**
     * Same as above for the purpose code, with errors reported through showPurposeValidationError.
     */
    private void onCodePurposeFocusChanged(View
                                                   view, boolean hasFocus) {
        if (!hasFocus) {
            viewModel.validatePurpose(codePurposeView.getTextContent());
        }
    }

    /**
     * Resource id from the beneficiary-country error live value. It is passed to setError as an
     * int.
     */
    private void onBankCountryError(Integer resId) {
        bankCountryRes.setError(resId.intValue());
    }

    /**
     * These private helpers forward a dictionary pick to the view model or a setter and return
     * null for the UnitValue result.
     */
    private UnitValue onBankSelected(AnalyticItemEntity b) {
        viewModel.getBeneficiaryCountry().setCountry(b);
        return null;
    }

    private UnitValue handleCodeCategoryPicked(AnalyticItemEntity item) {
        setCodeCategory(item);
        return null;
    }

    private UnitValue handleTypeDocPicked(AnalyticItemEntity item) {
        viewModel.setSelectedCode(item);
        return null;
    }

    private UnitValue handlePurposeCodePicked(AnalyticItemEntity item) {
        setPurposeCode(item);
        return null;
    }

    private UnitValue handleTaxPeriodTypePicked(AnalyticItemEntity item) {
        setTaxPeriodType(item);
        return null;
    }

    private void launchPurposeDictionary(View
                                                 view) {

        purposeLauncher.launch(DictionaryActivity.createCodifierNaznIntent(this));
    }

    /**
     * handleResult receives the expected AnalyticItemEntity type and a result handler built on
     * this activity.
     */
    private void onPurposeCodeResult(ActivityResult result) {
        ActivityResultHelper.INSTANCE.handleResult(result, AnalyticItemEntity.class, null, new PurposeCodeResultHandler(this));
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the value unchanged. The picked item
     * arrives Parceler-wrapped in the extra "bean" and is passed to viewModel.applyOcherItem.
     */
    private void onOchPlatResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            PaymentOcherBean bean = (PaymentOcherBean) Parcels.unwrap(result.getData().getExtras().getParcelable("bean"));
            viewModel.applyOcherItem(bean);

        }
    }

    /**
     * Same pattern for the category, indication, type and tax results. Each kind of result gets
     * its own handler object.
     */
    private void onContragentResult(ActivityResult result) {
        ActivityResultHelper.INSTANCE.handleResult(result, AnalyticItemEntity.class, null, new ContragentResultHandler(this));
    }

    private void onIndicationResult(ActivityResult result) {
        ActivityResultHelper.INSTANCE.handleResult(result, AnalyticItemEntity.class, null, new IndicationResultHandler(this));
    }

    private void onTypeDocResult(ActivityResult result) {
        ActivityResultHelper.INSTANCE.handleResult(result, AnalyticItemEntity.class, null, new PayCodeResultHandler(this));
    }

    private void onTaxResult(ActivityResult result) {
        ActivityResultHelper.INSTANCE.handleResult(result, AnalyticItemEntity.class, null, new TaxResultHandler(this));
    }

    /**
     * Each view-model refresh signal counts as one finished request. The >= test also ends loading
     * when the count goes past requestsTotal. Example: with a total of 6, done going from 5 to 6
     * turns loading off.
     */
    private void onContractorsReady(Unit value) {
        if (++requestsDone >= requestsTotal) setLoading(false);
    }

    /**
     * Null, meaning no country, clears the field instead of leaving the old label.
     */
    private void onBankCountryChanged(AnalyticItemEntity value) {
        if (value != null) {
            bankCountryRes.setTextContent(PaymentViewModel.formatCodeLabel(value));
        } else {
            bankCountryRes.setTextContent("");
        }
    }

    private void onAccountsReady(Unit value) {
        if (++requestsDone >= requestsTotal) setLoading(false);
    }

    private void onPayKindsReady(Unit value) {
        if (++requestsDone >= requestsTotal) setLoading(false);
    }

    private void onPayCodesReady(Unit value) {
        if (++requestsDone >= requestsTotal) setLoading(false);
    }

    /**
     * Loading flags count only when they turn false; a true emission leaves the counter alone.
     * Example: true followed by false counts once.
     */
    private void onIsoFlagA(Boolean value) {
        if (!value && ++requestsDone >= requestsTotal) {
            setLoading(false);
        }
    }

    private void onIsoFlagB(Boolean value) {
        if (!value && ++requestsDone >= requestsTotal) {
            setLoading(false);
        }
    }

    private void onBankLoading(Boolean value) {
        if (!value && ++requestsDone >= requestsTotal) {
            setLoading(false);
        }
    }

    /**
     * Null selections are ignored. A new type can change the allowed personal-number length, so
     * updateMaxLength is called again.
     */
    private void onTypeDocUpdate(AnalyticItemEntity value) {
        if (value != null) {
            typeDocView.setTextContent(value.getCode() + " - " + value.getName());
            // re-applies the text so the personal number is validated again for the new type
            MaterialEditText etContent = physIsNumView.etContent;
            etContent.setText(etContent.getText());
            viewModel.updateMaxLength();
        }
    }

    /**
     * The view-model value is written into the field only when it differs. The field's TextWatcher
     * sends each edit back to setPhysIdNum, and this check ends that round trip. Null or empty
     * values clear the field.
     */
    private void onPhysIdNumChanged(String value) {
        if (!physIsNumView.etContent.getText().toString().equals(value)) {
            if (value != null && !value.isEmpty()) {
                physIsNumView.getEditTextContent().setText(value);
            } else {
                physIsNumView.getEditTextContent().setText("");
            }
        }
    }

    /**
     * The maximum length comes from the view model for the selected document type, and the input
     * is forced to capitals.
     */
    private void onPhysIdNumMaxLength(MaxLengthForPhysIdNum maxLength) {
        physIsNumView.setMaxLength(maxLength.getMaxLength());
        physIsNumView.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Opens the category-purpose dictionary for the current payment type. The result goes to
     * onContragentResult through categoryLauncher.
     */
    private void launchContragentDictionary(View
                                                    view) {
        categoryLauncher.launch(DictionaryActivity.createCategoryPurposeIntent(this, getPaymentType()));
    }

    /**
     * Runs on each document-type list update, so the icon always opens the newest list.
     */
    private void bindTypeDocClick(List list) {

        typeDocView.setClickIconFocusableListener(view -> launchTypeDocDictionary(list, view));
    }
    private void launchTypeDocDictionary(List list, View view) {
        typeDocLauncher.launch(DictionaryActivity.createTypeDocumentIntent(this, list));

    }
    /**
     * The country list is passed unchanged to the dictionary intent.
     */
    private void launchOchPlatDictionary(List list, View view) {
        ochPlatLauncher.launch(DictionaryActivity.createCountryAnalyticIntent(this, list));
    }

    /**
     * Runs on each country list update, so the icon always opens the newest list.
     */
    private void bindBankCountryClick(List list) {
        bankCountryRes.setClickIconFocusableListener(view -> launchOchPlatDictionary(list, view));
    }

    /**
     * Loads contractors and, for payType 2, also pay kinds and pay codes in parallel. Each success
     * or failure counts one request toward requestsTotal.
     */
    public final void requestContractors() {
        BankRepository.loadContractors(this, new NetworkCallback<ContractorListBean>() {
            @Override
            public void onError(MBNetworkException exception) {
                // The error advances the counter, ends loading and is shown at once.
                requestsDone++;
                setLoading(false);
                showErrorWithListener(exception, new Callback3() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(ContractorListBean result) {
                contractorList = result;
                // The list is narrowed to contractors valid for payType before anything reads it.
                contractorList.setContractors(ContractorFilter.filterContractors(contractorList.getContractors(), payType));
                // Document fields are copied only at this point, because a document without a bank
                // name is completed from this list.
                loadDocumentFieldsFromState();
                requestsDone++;
                if (requestsTotal == requestsDone) setLoading(false);
            }
        });
        // Budget payments need two more lists. They account for the 8 rather than 6 requests
        // counted in prepareSendData.
        if (payType == 2) {
            requestPayKinds();
            requestPayCodes();
        }
    }

    /**
     * Pay codes are requested for the receiver account, which is an empty string when no
     * contractor has been chosen yet.
     */
    public final void requestPayCodes() {
        BankRepository.loadPayCodes(this, new NetworkCallback<PayCodeListBean>() {
            @Override
            public void onError(MBNetworkException exception) {
                requestsDone++;
                setLoading(false);
                showErrorWithListener(exception, new Callback3() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(PayCodeListBean result) {
                payCodes = result.getCodes();
                if (payKindList != null) {
                    addPayCodeListValidator();
                }
                requestsDone++;
                if (requestsTotal == requestsDone) setLoading(false);
            }
        }, getContragentAccountNumber());
    }

    /** The pay code is checked against both the pay codes and the pay kinds, once both have arrived. */
    private void addPayCodeListValidator() {
        payCodeView.addValidator(new PaymentCodeValidator(payCodeView.getEditTextContent(),
                getString(by.st.vtb.business.R.string.payment_req_pay_code_invalid_error),
                payCodes,
                payKindList.getKinds()));
    }

    public final void requestPayKinds() {
        BankRepository.loadPayKinds(this, new NetworkCallback<PayKindListBean>() {
            @Override
            public void onError(MBNetworkException exception) {
                requestsDone++;
                setLoading(false);
                showErrorWithListener(exception, new Callback3() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(PayKindListBean result) {
                payKindList = result;
                // If the pay codes arrived first, the code validator is added here instead.
                if (payCodes != null) {
                    addPayCodeListValidator();
                }
                requestsDone++;
                if (requestsTotal == requestsDone) setLoading(false);
            }
        });
    }

    /**
     * Resets the counter and sets how many completions to wait for: 6, or 8 for payType 2, plus 4
     * for ISO users. Example: a budget payment by an ISO user waits for 8 + 4 = 12.
     */
    public final void prepareSendData() {
        setLoading(true);
        requestsDone = 0;
        requestsTotal = payType == 2 ? 8 : 6;
        if (isIsoUser()) {
            requestsTotal += 4;
        }
        // A template is used as a DocumentBean here. Without one, a new document is requested with
        // the constant 9; otherwise the template's document is loaded by its id.
        DocumentBean bean = template;
        if (bean == null) {
            BankRepository.loadNewDocument(this, paymentCallback, 9);
        } else {
            BankRepository.loadDocument(this, paymentCallback, bean.getId());
        }
        requestContractors();
        // Observers are attached after the requests start. Each emission from these live values
        // counts as one finished request.
        observeLoaders();
    }

    /**
     * Copies contractor, amount, purpose, date, codes and payer account into the parameter map,
     * then opens the confirmation screen. contractor and paramsResponse must both be non-null
     * here.
     */
    public void openConfirm() {
        Map paramsInMap = paramsResponse.getParamsInMap();
        paramsInMap.put("KorName", contractor.getName());
        paramsInMap.put("UNNRec", contractor.getUnp());
        paramsInMap.put("KorAcc", contractor.getAccount());
        paramsInMap.put("MFO2", contractor.getBankMfo());
        paramsInMap.put("Bank2", contractor.getBank());
        // The displayed amount, which may be grouped after focus loss, is converted by
        // AmountFormatter2.toServerAmount.
        paramsInMap.put("004", AmountFormatter2.toServerAmount(amountView.getTextContent()));
        // the purpose text is split between two fields: 140 chars and up to 96 more
        if (naznView.getTextContent().length() > 140) {
            paramsInMap.put("NaznText", naznView.getTextContent().substring(0, 140));
            // Example: 200 characters give a NaznText of 140 and a NaznText1 of the remaining 60.
            // 300 characters give 140 and 96, and the last 64 are not sent.
            if (naznView.getTextContent().length() <= 236) {
                paramsInMap.put("NaznText1", naznView.getTextContent().substring(140));
            } else {
                paramsInMap.put("NaznText1", naznView.getTextContent().substring(140, 236));
            }
        } else {
            paramsInMap.put("NaznText", naznView.getTextContent());
            paramsInMap.put("NaznText1", "");
        }
        // The payment date is always today, formatted as dd.MM.yyyy.
        paramsInMap.put("DatePlt", DateUtils.formatDateWithPattern(getTodayCalendar().getTime(), "dd.MM.yyyy"));
        paramsInMap.put("Plat1", payCodeView.getTextContent());
        paramsInMap.put("UNN2", ynpThirdView.getTextContent());
        paramsInMap.put("Name", BMobileApp.getInstance().getCurrentUser().getClientName());
        // Without a selected account nothing is sent: the account list is reloaded and the method
        // returns, after most of the map has already been filled.
        MBAccount account = selectedAccount;
        if (account == null) {
            initAccounts();
            return;
        }
        paramsInMap.put("Acc", account.getNumber());
        // Processing247 is "0" whenever the switch is hidden, even if it was left checked. When
        // the switch is visible and checked, isQuick is also set to "0".
        if (vInstantaneousContainer.getVisibility() == View.GONE) {
            paramsInMap.put("Processing247", "0");
        } else {
            paramsInMap.put("Processing247", "" + (vInstantaneousSwitch.isChecked() ? 1 : 0));
            if (vInstantaneousSwitch.isChecked()) {
                paramsInMap.put("isQuick", "0");
            }
        }
        // ISO fields are sent only for ISO users, and the tax fields only for budget payments
        // (payType 2).
        if (isIsoUser()) {
            paramsInMap.put("PaymentIndication", paymentIndicationValue);
            paramsInMap.put("PurposeCode", purposeCode);
            paramsInMap.put("PurposeCodeName", purposeCodeName);
            paramsInMap.put("PaymentCode", paymentCode);
            paramsInMap.put("PaymentCodeName", paymentCodeName);
            if (payType == 2) {
                paramsInMap.put("TaxYear", taxYearValue);
                paramsInMap.put("TaxPeriodType", taxPeriodTypeCode);
            }
        }
        viewModel.getBeneficiaryCountry().fillCountry(paramsInMap);
        // Payments of type 1 also carry SchmeNmCode "0", plus the personal number and document
        // kind from the view model.
        if (payType == 1) {
            paramsInMap.put("SchmeNmCode", "0");
            viewModel.fillPhysIdNum(paramsInMap);
            viewModel.fillPhysDocKind(paramsInMap);
        }
        viewModel.fillOchPlat(paramsInMap);
        // selectedAccount is non-null here because of the check above. Its number, currency flag
        // and currency code go into the PaymentFinishBean.
        startActivity(PaymentConfirmActivity.createIntent(this,
                PaymentFinishBean.newInstance(selectedAccount.getNumber(), selectedAccount.getIsVal().booleanValue(),
                        selectedAccount.getCurrCode().intValue(), paramsInMap), payType));
    }

    /**
     * Reloads the user's accounts. A new pager adapter is built only when there is at least one
     * account; with none, the previous adapter is kept.
     */
    public final void initAccounts() {
        accounts = AccountQueries.getAccountsForUser(this);
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(150L);
        animation.setStartOffset(20L);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(2);
        List<MBAccount> list = accounts;
        if (list != null && !list.isEmpty()) {
            accountsAdapter = new PaymentAccountsPagerAdapter(this, accounts);
        }
    }

    /**
     * Pay code and third-party ID are hidden for payType 0 and 1. For 2, or any other value, they
     * stay as laid out.
     */
    public final void setupFieldsVisibility() {
        int payType = this.payType;
        if (payType != 0) {
            if (payType == 1) {
                payCodeView.setVisibility(View.GONE);
                ynpThirdView.setVisibility(View.GONE);
            }
        } else {
            payCodeView.setVisibility(View.GONE);
            ynpThirdView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every dictionary and sheet icon. The launchers these listeners use are already
     * registered in field initializers.
     */
    public final void setupClickListeners() {
        contragentView.setClickIconListener(contragentClickListener);
        payCodeView.setClickIconFocusableListener(payCodeClickListener);
        codeCategoryPurposeView.setClickIconFocusableListener(purposeCategoryClickListener);
        codePurposeView.setClickIconFocusableListener(purposeCodeClickListener);
        paymentIndicationView.setClickIconListener(indicationClickListener);
        taxYearView.setClickIconListener(taxYearClickListener);
        taxPeriodTypeView.setClickIconListener(taxPeriodClickListener);
    }

    /**
     * Null items are ignored. CodeCategoryResolver takes the code from the item; the code is shown
     * as "code - name" and kept for openConfirm.
     */
    public final void setCodeCategory(AnalyticItemEntity item) {
        if (item != null) {
            purposeCode = CodeCategoryResolver.INSTANCE.getCode(item);
            purposeCodeName = item.getName();
            showCodeCategory(purposeCode, purposeCodeName);
        }
    }

    /**
     * Same as setCodeCategory, with CodePurposeResolver supplying the code.
     */
    public final void setPurposeCode(AnalyticItemEntity item) {
        if (item != null) {
            paymentCode = CodePurposeResolver.INSTANCE.getCode(item);
            paymentCodeName = item.getName();
            showPurposeCode(paymentCode, paymentCodeName);
        }
    }

    /**
     * Shows the contractor and its purpose text, then sets two dependent blocks. The beneficiary
     * country is shown only when isDefaultCountry holds, and is otherwise hidden and cleared. The
     * identification block is shown only for a special account, and is otherwise hidden and reset
     * to the default document kind with no number.
     */
    public void bindContractor() {
        MBAccountEditText contragentView = this.contragentView;
        if (contragentView != null) {
            PaymentContractorBean bean = contractor;
            if (bean != null) {
                contragentView.setContractor(bean, true);
            }
        }
        if (naznView != null) {
            PaymentContractorBean bean = contractor;
            if (bean != null && bean.getNazn() != null) {
                naznView.setTextContent(contractor.getNazn());
            }
        }
        // The checks below read contractor directly, so it must be non-null when this method is
        // called.
        if (viewModel.getBeneficiaryCountry().isDefaultCountry(contractor.getUnp(), getPaymentType())) {
            bankCountryRes.setVisibility(View.VISIBLE);
        } else {
            bankCountryRes.setVisibility(View.GONE);
            viewModel.getBeneficiaryCountry().setCountry(null);
        }
        if (viewModel.isSpecialCode(contractor.getAccount())) {
            identificationIndividualBlockView.setVisibility(View.VISIBLE);
        } else {
            identificationIndividualBlockView.setVisibility(View.GONE);
            viewModel.selectDefaultDocKind();
            viewModel.setPhysIdNum(null);
        }
    }

    /**
     * Without DateIPS, the years stay as they were. Example: a DateIPS in year Y gives currentYear
     * as Y and previousYear as Y − 1, both as decimal strings.
     */
    public final void computeTaxYears() {
        String dateText = paramsResponse.getParamsInMap().get("DateIPS");
        if (dateText != null) {
            Date date = DateUtils.parseDate(dateText, BMobileDateFormat.COMMON.getFormat());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            currentYear = String.valueOf(calendar.get(Calendar.YEAR));
            previousYear = String.valueOf(calendar.get(Calendar.YEAR) - 1);
        }
    }

    /**
     * PathSplitter extracts the code from the item. Code and name are shown only when both are
     * non-empty.
     */
    public final void setTaxPeriodType(AnalyticItemEntity item) {
        if (item != null) {
            taxPeriodTypeCode = PathSplitter.INSTANCE.getCode(item);
            taxPeriodTypeName = item.getName();
            showTaxPeriodType(taxPeriodTypeCode, taxPeriodTypeName);
        }
    }

    /**
     * Fills the whole form from a document, or only the contractor from a template, whose amount
     * and purpose come from paymentCallback instead. It then preselects the document's account. It
     * runs once the contractors have loaded.
     */
    public final void loadDocumentFieldsFromState() {
        DocumentBean bean = document;
        if (bean != null) {
            fillContractorFromDocument(bean);
            amountView.setTextContent(AmountFormatter2.formatAmount(document.getAmount(), 2));
            naznView.setTextContent(document.getNaznText());
            if (payType == 2) {
                payCodeView.setTextContent(((ReceiverAccountHolder) document).getPayCode());
                ynpThirdView.setTextContent(((ReceiverAccountHolder) document).getYnpThird());
            }
            // For ISO users, the codes, indication, tax year and period type are restored from the
            // document's parameter map. A missing entry leaves its field null; the show methods
            // skip null values, and taxYearValue becomes null.
            if (isIsoUser()) {
                purposeCode = document.getParamsInMap().get("PurposeCode");
                purposeCodeName = document.getParamsInMap().get("PurposeCodeName");
                showCodeCategory(purposeCode, purposeCodeName);
                paymentCode = document.getParamsInMap().get("PaymentCode");
                paymentCodeName = document.getParamsInMap().get("PaymentCodeName");
                showPurposeCode(paymentCode, paymentCodeName);
                String indication = document.getParamsInMap().get("PaymentIndication");
                if (indication != null) {
                    paymentIndicationValue = indication;
                    // The label is the string resource that PaymentIndicationMapper returns for
                    // the stored code.
                    paymentIndicationView.setTextContent(getString(getIndicationTitleRes(indication).intValue()));
                }
                String year = document.getParamsInMap().get("TaxYear");
                taxYearValue = year;
                if (year != null) {
                    taxYearView.setTextContent(year);
                }
                String periodType = document.getParamsInMap().get("TaxPeriodType");
                taxPeriodTypeCode = periodType;
                // The document keeps only the period code, so the view model looks up its name.
                showTaxPeriodType(periodType, viewModel.getPurposeName(periodType));
            }
        } else {
            DocumentBean templateBean = template;
            if (templateBean != null) {
                // convertParamsInMap runs before the template is read as a document.
                templateBean.convertParamsInMap();
                fillContractorFromDocument(template);
            }
        }
        // Runs for templates too, but selects an account only when document is set.
        selectDocumentAccount();
    }

    /**
     * One sheet serves both pickers. The value type of the tapped OneLineItem decides whether it
     * sets the indication or the tax year. Any tap, even on an item of another kind, closes the
     * sheet.
     */
    public final void showPurposeSheet(List<ListItem> items) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(by.st.vtb.business.R.layout.bottom_sheet_dialog_recover, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(by.st.vtb.business.R.id.bsdr_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ItemAdapter(this, items, new ItemClickListener() {
            @Override
            public void onItemClick(ListItem item) {
                if (item instanceof OneLineItem) {
                    try {
                        if (((OneLineItem) item).getValue() instanceof PaymentIndication) {
                            PaymentIndication indication = (PaymentIndication) ((OneLineItem) item).getValue();
                            paymentIndicationView.setTextContent(getString(PaymentIndicationMapper.INSTANCE.toStringRes(indication)));
                            paymentIndicationValue = indication.getCode();
                        } else if (((OneLineItem) item).getValue() instanceof TaxYearItem) {
                            TaxYearItem yearItem = (TaxYearItem) ((OneLineItem) item).getValue();
                            // The "no year" marker item stores "" instead of its label; other
                            // items store the year text they show.
                            taxYearValue = TaxYearItem.isEmpty(yearItem) ? "" : ((OneLineItem) item).getText();
                            taxYearView.setTextContent(taxYearValue);
                        }
                    } catch (Exception e) {
                        // Errors while applying a pick are only printed, and the sheet still
                        // closes.
                        e.printStackTrace();
                    }
                }
                bottomSheetDialog.dismiss();
            }
        }));
        // The sheet's view is inflated without a parent and attached here before it is shown.
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Only EMPTY_DATA and INVALID_DICTIONARY_TYPE set an error. Other results leave the field as
     * it is, so an earlier error is not cleared here.
     */
    public final void showCategoryValidationError(AnalyticValidationResult result) {
        switch (result) {
            case EMPTY_DATA:
                codeCategoryPurposeView.setError(getString(by.st.vtb.business.R.string.payment_code_category_nazn_empty_error));
                break;
            case INVALID_DICTIONARY_TYPE:
                codeCategoryPurposeView.setError(getString(by.st.vtb.business.R.string.payment_code_category_nazn_error));
                break;
            default:
                break;
        }
    }

    public final void addAmountValidator() {
        MBPaymentEditText amountView = this.amountView;
        amountView.addValidator(new AmountValidator(amountView.getEditTextContent(),
                getString(by.st.vtb.business.R.string.payment_req_amount_empty_error)));
    }

    /**
     * Same mapping as the category errors, applied to the purpose code field.
     */
    public final void showPurposeValidationError(AnalyticValidationResult result) {
        switch (result) {
            case EMPTY_DATA:
                codePurposeView.setError(getString(by.st.vtb.business.R.string.payment_codifier_nazn_empty_error));
                break;
            case INVALID_DICTIONARY_TYPE:
                codePurposeView.setError(getString(by.st.vtb.business.R.string.payment_codifier_nazn_error));
                break;
            default:
                break;
        }
    }

    /**
     * Forces capitals in the contractor field.
     */
    public final void setupContragentFilters() {
        contragentView.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * The four live values each count one request per emission through the handlers above.
     */
    public final void observeLoaders() {
        viewModel.getPurposeRefreshLive().observe(this, value -> onContractorsReady(value));
        viewModel.getPaymentCodeRefreshLive().observe(this, value -> onAccountsReady(value));
        viewModel.getTypeCodesRefreshLive().observe(this, value -> onPayKindsReady(value));
        viewModel.getTaxPeriodRefreshLive().observe(this, value -> onPayCodesReady(value));
    }

    public final void addNaznValidator() {
        MBPaymentEditText naznView = this.naznView;
        naznView.addValidator(new NonEmptyValidator(naznView.getEditTextContent(),
                getString(by.st.vtb.business.R.string.payment_req_nazn_empty_error)));
    }

    /**
     * Shows or hides the shared loading layer. Every request callback ends up here once the
     * counter is reached.
     */
    public void setLoading(boolean loading) {
        getLoadingView().setLoading(loading);
    }

    /**
     * The empty-code validator also receives payType. setupValidators adds it only for payType 2.
     */
    public final void addPayCodeValidator() {
        MBPaymentEditText payCodeView = this.payCodeView;
        payCodeView.addValidator(new PayCodeEmptyValidator(payCodeView.getEditTextContent(),
                getString(by.st.vtb.business.R.string.payment_req_pay_code_empty_error), payType));
    }

    /**
     * Only the empty and bad-format results set an error; other results leave the field unchanged.
     */
    public final void showPhysIdNumValidationError(PhysIdNumValidationResult result) {
        switch (result) {
            case EMPTY_ERROR_PERSONAL_NUMBER:
                physIsNumView.setError(getString(by.st.vtb.business.R.string.payment_req_phys_id_num_empty_error));
                break;
            case INVALID_PERSONAL_NUMBER_FORMAT:
                physIsNumView.setError(getString(by.st.vtb.business.R.string.payment_req_phys_id_num_invalid_error_format));
                break;
            default:
                break;
        }
    }

    /**
     * The third-party ID field is checked with PhoneNumberValidatedEditText and payType. It is
     * added only for payType 2.
     */
    public final void addYnpThirdValidator() {
        MBPaymentEditText ynpThirdView = this.ynpThirdView;
        ynpThirdView.addValidator(new PhoneNumberValidatedEditText(ynpThirdView.getEditTextContent(),
                getString(by.st.vtb.business.R.string.payment_req_third_ynp_empty_error), payType));
    }

    /**
     * Stores the account, shows it, and puts the cursor at the start of the account text.
     */
    public final void setSelectedAccount(MBAccount account) {
        selectedAccount = account;
        accountView.setAccount(account);
        accountView.getEditTextContent().setSelection(0);
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbarTitle.setText(title);
    }

    /**
     * The contractor filter, amount and purpose validators apply to every type. Pay code and
     * third-party ID validators apply only to payType 2, the only type that shows those fields.
     */
    public final void setupValidators() {
        setupContragentFilters();
        addAmountValidator();
        addNaznValidator();
        if (payType == 2) {
            addPayCodeValidator();
            addYnpThirdValidator();
        }
    }

    /**
     * Selects the first account whose number equals the document's account; no match leaves the
     * selection unchanged. index follows the loop position, so accounts.get returns that same
     * element.
     */
    public final void selectDocumentAccount() {
        List<MBAccount> list = accounts;
        if (list != null && document != null) {
            int index = 0;
            for (MBAccount account : list) {
                if (account.getNumber().equals(document.getAccount())) {
                    setSelectedAccount(accounts.get(index));
                    return;
                }
                index++;
            }
        }
    }

    /**
     * Today at 00:00:00.000 in the default time zone. It serves for date-only comparison and as
     * the payment date.
     */
    public final Calendar getTodayCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Nothing changes when code or name is null or the code is empty; unlike showPurposeCode, an
     * empty name is still shown. Example: "A1" and "Goods" show "A1 - Goods".
     */
    public final void showCodeCategory(String code, String name) {
        if (code != null && name != null && !code.isEmpty()) {
            codeCategoryPurposeView.setTextContent(String.format("%s - %s", code, name));
            codeCategoryPurposeView.getEditTextContent().setSelection(0);
        }
    }

    /**
     * Returns an empty string instead of null when no contractor is set, so the result can go
     * straight into requests and intents.
     */
    public final String getContragentAccountNumber() {
        PaymentContractorBean bean = contractor;
        return bean != null ? bean.getAccount() : "";
    }

    public final void showPurposeCode(String code, String name) {
        if (code != null && name != null && !code.isEmpty() && !name.isEmpty()) {
            codePurposeView.setTextContent(String.format("%s - %s", code, name));
            codePurposeView.getEditTextContent().setSelection(0);
        }
    }

    /**
     * Builds a fresh contractor from the document's receiver data, replacing any earlier one.
     */
    public final void fillContractorFromDocument(DocumentBean bean) {
        contractor = new PaymentContractorBean();
        contractor.setName(bean.getReceiverName());
        // bean must implement ReceiverAccountHolder, or this cast throws ClassCastException.
        ReceiverAccountHolder receiver = (ReceiverAccountHolder) bean;
        contractor.setAccount(receiver.getReceiverAccount());
        contractor.setUnp(receiver.getReceiverUNN());
        String bankReceiverName = receiver.getBankReceiverName();
        // without a bank name in the document, it is looked up by the bank code among the contractors
        if (bankReceiverName == null) {
            ContractorListBean list = contractorList;
            if (list != null) {
                for (PaymentContractorBean item : list.getContractors()) {
                    // The first contractor with the same bank code supplies the bank name. With no
                    // match, or no list yet, the bank stays null.
                    if (item.getBankMfo().equals(receiver.getReceiverBankCode())) {
                        bankReceiverName = item.getBank();
                        break;
                    }
                }
            }
        }
        contractor.setBank(bankReceiverName);
        contractor.setBankMfo(receiver.getReceiverBankCode());
        // Personal-number data is restored before bindContractor, which clears it again when the
        // account is not special.
        viewModel.restorePhysIdNum(bean);
        bindContractor();
    }

    /**
     * Shows "code - name" only when both parts are non-empty; otherwise the field keeps its text.
     */
    public final void showTaxPeriodType(String code, String name) {
        if (code != null && name != null && !code.isEmpty() && !name.isEmpty()) {
            taxPeriodTypeView.setTextContent(String.format("%s - %s", code, name));
        }
    }

    /**
     * Order matters. payType is settled first because visibility, title and the view-model factory
     * all read it. setupViewModel runs before prepareSendData, whose callbacks and observers use
     * viewModel.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The keyboard does not open when the form appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Defaults to 0 when the extra is absent. A document's own type, or the template account's
        // type, overrides it.
        payType = getIntent().getIntExtra("e_pay_type", 0);
        document = (DocumentBean) Parcels.unwrap(getIntent().getParcelableExtra("e_document"));
        TemplateBean templateBean = (TemplateBean) Parcels.unwrap(getIntent().getParcelableExtra("e_template"));
        template = templateBean;
        DocumentBean documentBean = document;
        if (documentBean != null) {
            payType = documentBean.getPaymentType();
        } else if (templateBean != null) {
            payType = DocumentBean.getPaymentType(templateBean.getAccount());
        }
        setContentView(by.st.vtb.business.R.layout.activity_payment_requisites);
        setupToolbar(toolbar, true, false, -1);
        BMobileApp.getInstance().getCurrentUser();
        setupNavigation(by.st.vtb.business.R.drawable.ic_arrow_back, String.format("%s", getString(getTitleRes())), true);
        setupFieldsVisibility();
        // accounts and accountsAdapter are filled only if still null. Here the adapter is built
        // even for an empty list, unlike in initAccounts.
        if (accounts == null) {
            accounts = AccountQueries.getAccountsForUser(this);
        }
        if (accountsAdapter == null) {
            accountsAdapter = new PaymentAccountsPagerAdapter(this, accounts);
        }
        // The account picker receives the loaded accounts. It uses startActivity, so no result
        // callback is registered for it.
        this.accountView.setClickIconFocusableListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AccountForMaskDictionaryActivity.Companion.createIntentWithAccounts(PaymentRequisitesActivity.this,
                        accounts));
            }
        });
        MBPaymentEditText accountView = this.accountView;
        accountView.addValidator(new AccountNumberValidator(accountView.getEditTextContent(),
                getString(by.st.vtb.business.R.string.depo_curr_acc_empty_payer_error), false));
        // On focus, the locale's grouping separator is removed so the user edits plain digits. On
        // focus loss, the amount is parsed and shown grouped. Example: if the separator is a
        // space, "1 234,5" becomes "1234,5" on focus.
        amountView.getEditTextContent().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText text = (EditText) view;
                String value = text.getText().toString();
                if (hasFocus) {
                    text.setText(value.replace(String.valueOf(((DecimalFormat) NumberFormat.getInstance(Locale.getDefault()))
                            .getDecimalFormatSymbols().getGroupingSeparator()), ""));
                } else {
                    // Set before setText so the watcher skips the grouped text, whose separators
                    // would count toward its limit. Example: 13 digits with 4 separators make 17
                    // characters.
                    formattingAmount = true;
                    text.setText(AmountFormatter2.formatGrouped(AmountFormatter2.parseAmount(value)));
                }
            }
        });
        // limits the amount to 13 integer digits and 2 fraction digits
        amountView.addTextWatcher(new TextWatcher() {
            // Text and cursor from beforeTextChanged, describing the field before the current
            // edit. A rejected edit is rolled back to them.
            public String previousText;
            public int previousCursor;
            public final char decimalSeparator;

            {
                decimalSeparator = '.';
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips exactly one pass after a programmatic regroup and clears the flag.
                if (formattingAmount) {
                    formattingAmount = false;
                    return;
                }
                String s = editable.toString();
                // '.' is searched for first, then ','. The first one found splits the integer part
                // from the fraction.
                int indexOf = s.indexOf('.');
                if (indexOf == -1) indexOf = s.indexOf(',');
                // Example: 14 digits with no '.' or ',' are rejected; "1.234" is rejected because it
                // has 3 fraction digits.
                if (indexOf == -1) {
                    if (editable.length() > 13) {
                        // The watcher is removed during the rollback so clear and append do not
                        // trigger it again, then added back.
                        amountView.getEditTextContent().removeTextChangedListener(this);
                        editable.clear();
                        editable.append(previousText);
                        amountView.getEditTextContent().setSelection(previousCursor);
                        amountView.getEditTextContent().addTextChangedListener(this);
                    }
                } else {
                    String integerPart = editable.toString().substring(0, indexOf);
                    String text = editable.toString();
                    indexOf++;
                    String fractionPart = text.substring(indexOf, editable.length());
                    // Example: "12.345" has 3 fraction digits and is replaced by the previous
                    // text. "1234567890123,45" has 13 and 2 digits and is kept.
                    if (integerPart.length() > 13 || fractionPart.length() > 2) {
                        amountView.getEditTextContent().removeTextChangedListener(this);
                        editable.clear();
                        editable.append(previousText);
                        amountView.getEditTextContent().setSelection(previousCursor);
                        amountView.getEditTextContent().addTextChangedListener(this);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                previousText = sequence.toString();
                // start + count is where the replaced range ended in the old text. It becomes the
                // cursor position after a rollback.
                previousCursor = start + count;
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        // Listeners and validators come first, then the view model, then loading. The ISO layout
        // is set after the requests have started.
        setupClickListeners();
        setupValidators();
        setupViewModel();
        prepareSendData();
        setupIsoFields();
        // Registered here and unregistered in onDestroy. The update methods below take the events.
        BMobileApp.getInstance().getEventBus().register(this);
        // Registered in onCreate, before the activity starts. Results go to onOchPlatResult, and
        // OchPlatObserver keeps this launcher for every list update.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onOchPlatResult(result));
        viewModel.getOcherListLive().observe(this, new OchPlatObserver(this, launcher));
        // Text is pushed into the field only when it differs. The watcher below sends every edit
        // to setOchPlat, and without this check the value would bounce back.
        viewModel.getOchPlatLive().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                if (!ochPlat.getEditTextContent().getText().toString().equals(value)) {
                    ochPlat.getEditTextContent().setText(value);
                }
            }
        });
        ochPlat.getEditTextContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setOchPlat(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        viewModel.getOchErrorMessageLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer resId) {
                // A null resource id clears the error.
                if (resId == null) {
                    ochPlat.setError(null);
                } else {
                    ochPlat.setError(resId.intValue());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        BMobileApp.getInstance().getEventBus().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as back. super is still called for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity pauses.
        hideKeyboard();
    }

    /**
     * A null contractor gives the name-required error, and a null or empty name gives the format
     * error. Any other name passes.
     */
    public final boolean validateContractor() {
        PaymentContractorBean bean = contractor;
        if (bean == null) {
            contragentView.getEditTextContent().setError(getString(by.st.vtb.business.R.string.payment_req_name_error));
            return false;
        }
        if (bean.getName() != null && !contractor.getName().isEmpty()) {
            return true;
        }
        contragentView.getEditTextContent()
                .setError(getString(by.st.vtb.business.R.string.payment_req_name_format_error));
        return false;
    }

    /**
     * ButterKnife binds this method as the click handler of the view with the given resource id.
     */
    @OnClick(2131362153)
    public void proceedPay() {
        // Clearing focus runs the amount field's focus-loss handler first, so validation sees the
        // regrouped amount. In the check below, the contractor checks are chained with &&, so
        // contractor.validate runs only after validateContractor has shown contractor is non-null.
        // The ISO clauses pass for non-ISO users. validatePhysIdNum always runs, but its result
        // counts only while the identification block is shown.
        amountView.clearFocus();
        // non-short-circuit & so that every field shows its error
        if (ynpThirdView.validate() & payCodeView.validate() & naznView.validate() & amountView.validate()
                & accountView.validate() & viewModel.validateOchPlat()
                & (validateContractor()
                && contractor.validate(contragentView.getEditTextContent(), getResources(), payType)
                && viewModel.getBeneficiaryCountry().validateCountry(contractor.getUnp(), getPaymentType()))
                & (isIsoUser() && viewModel.validateCode(codeCategoryPurposeView.getTextContent()) || !isIsoUser())
                & (isIsoUser() && viewModel.validatePurpose(codePurposeView.getTextContent()) || !isIsoUser())
                & (viewModel.validatePhysIdNum() || identificationIndividualBlockView.getVisibility() == View.GONE)
                & (isoContainerForBudgView.getVisibility() == View.VISIBLE
                || isoContainerForBudgView.getVisibility() == View.GONE)) {
            // With the instant switch on, the server first checks the payer account, receiver
            // account, bank code and amount. Only success opens the confirmation; errors are
            // logged and shown.
            if (vInstantaneousSwitch.isChecked()) {
                // Same fallback as in openConfirm: reload the accounts and stop.
                if (selectedAccount == null) {
                    initAccounts();
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("KorAcc", contractor.getAccount());
                map.put("Acc", selectedAccount.getNumber());
                map.put("MFO2", contractor.getBankMfo());
                map.put("004", AmountFormatter2.toServerAmount(amountView.getTextContent()));
                BankRepository.checkInstantPayment(this, payType, map, new NetworkCallback<AccountBean>() {
                    @Override
                    public void onError(MBNetworkException exception) {
                        ErrorLogger.logException(exception);
                        showError(exception);
                    }

                    @Override
                    public void onSuccess(AccountBean result) {
                        openConfirm();
                    }
                });
            } else {
                openConfirm();
            }
        }
    }

    /**
     * Reads the ISO flag of the current user. No user counts as not ISO.
     */
    public final Boolean isIsoUser() {
        MBUser user = BMobileApp.getInstance().getCurrentUser();
        if (user != null) {
            return user.getISO();
        }
        return Boolean.FALSE;
    }

    /**
     * Two choices, PAYMENT and RETURN_PAYMENT. Each carries its enum value so showPurposeSheet can
     * recognise it.
     */
    public final List<ListItem> buildIndicationItems() {
        List<ListItem> list = new ArrayList<>();
        PaymentIndicationMapper mapper = PaymentIndicationMapper.INSTANCE;
        list.add(new OneLineItem(getString(mapper.toStringRes(PaymentIndication.PAYMENT)), PaymentIndication.PAYMENT));
        list.add(new OneLineItem(getString(mapper.toStringRes(PaymentIndication.RETURN_PAYMENT)),
                PaymentIndication.RETURN_PAYMENT));
        return list;
    }

    public final Integer getIndicationTitleRes(String code) {
        return PaymentIndicationMapper.INSTANCE.fromCodeRes(code);
    }

    /**
     * 0 maps to PAYMENT_YUR, 1 to PAYMENT_FIZ, 2 to PAYMENT_BUDG, and any other value to null.
     */
    public final PaymentType getPaymentType() {
        int payType = this.payType;
        return payType != 0 ? payType != 1 ? payType != 2 ? null : PaymentType.PAYMENT_BUDG : PaymentType.PAYMENT_FIZ
                : PaymentType.PAYMENT_YUR;
    }

    /**
     * The first entry marks "no year" and is recognised by TaxYearItem(true), not by its text. The
     * next two show currentYear and previousYear, which are null if computeTaxYears has not found
     * DateIPS.
     */
    public final List<ListItem> buildTaxYearItems() {
        List<ListItem> list = new ArrayList<>();
        list.add(new OneLineItem(getBaseContext().getString(by.st.vtb.business.R.string.payment_tax_year_empty),
                new TaxYearItem(true)));
        list.add(new OneLineItem(currentYear, new TaxYearItem(false)));
        list.add(new OneLineItem(previousYear, new TaxYearItem(false)));
        return list;
    }

    /**
     * Takes AccountSelectedEvent while the activity is registered on the event bus, and makes that
     * account the payer.
     */
    @RuntimeMethodAnnotation
    public void updateAcc(AccountSelectedEvent event) {
        setSelectedAccount(event.getAccount());
    }

    /**
     * Replaces the contractor and refreshes every field that depends on it.
     */
    @RuntimeMethodAnnotation
    public void updateContragentData(ContragentSelectedEvent event) {
        contractor = event.getContractor();
        bindContractor();
    }

    /**
     * Only the text changes here; PaymentCodeValidator checks it when proceedPay validates.
     */
    @RuntimeMethodAnnotation
    public void updatePayCodeData(PayCodeSelectedEvent event) {
        payCodeView.setTextContent(event.getPayCode());
    }

    /**
     * Same mapping as getPaymentType, returning -1 for any other value.
     */
    @StringRes
    public final int getTitleRes() {
        int payType = this.payType;
        if (payType != 0) {
            if (payType != 1) {
                if (payType != 2) {
                    return -1;
                }
                return by.st.vtb.business.R.string.payment_new_item_budg;
            }
            return by.st.vtb.business.R.string.payment_new_item_fiz;
        }
        return by.st.vtb.business.R.string.payment_new_item_yur;
    }

    /**
     * ViewModelProvider keeps one PaymentViewModel for this activity scope, and the factory
     * arguments are used only when it creates one. The observers then tie each live value to a
     * field, and focus loss on the two code fields triggers validation.
     */
    public final void setupViewModel() {
        viewModel = new ViewModelProvider(this,
                new PaymentViewModel.PaymentViewModelFactory(ServiceLocator.inject(AnalyticsLoader.class), getPaymentType(),
                        isIsoUser().booleanValue(), true, document, ServiceLocator.inject(OcherListUseCaseContract.class)))
                .get(PaymentViewModel.class);
        viewModel.getCodeValidationLive().observe(this, result -> showCategoryValidationError(result));
        viewModel.getSelectedTypeLive().observe(this, item -> setCodeCategory(item));
        codeCategoryPurposeView.getEditTextContent().setOnFocusChangeListener((view, hasFocus) -> onCodeCategoryFocusChanged(view, hasFocus));
        viewModel.getPurposeValidationLive().observe(this, result -> showPurposeValidationError(result));
        viewModel.getSelectedPurposeLive().observe(this, item -> setPurposeCode(item));
        codePurposeView.getEditTextContent().setOnFocusChangeListener((view, hasFocus) -> onCodePurposeFocusChanged(view, hasFocus));
        viewModel.getCountryListLive().observe(this, list -> bindBankCountryClick(list));
        viewModel.getBeneficiaryCountry().getCountryLive().observe(this, item -> onBankCountryChanged(item));
        viewModel.getBeneficiaryCountry().getCountryErrorLive().observe(this, resId -> onBankCountryError(resId));
        viewModel.getCountryLoading().observe(this, value -> onIsoFlagA(value));
        viewModel.getTypeDocListLive().observe(this, list -> bindTypeDocClick(list));
        viewModel.getSelectedCodeLive().observe(this, item -> onTypeDocUpdate(item));
        viewModel.getTypeDocLoading().observe(this, value -> onIsoFlagB(value));
        viewModel.getOchPlatLoading().observe(this, value -> onBankLoading(value));
        viewModel.getPhysIdNumLive().observe(this, value -> onPhysIdNumChanged(value));
        viewModel.getMaxLengthLive().observe(this, maxLength -> onPhysIdNumMaxLength(maxLength));
        // Every edit of the personal number goes to the view model and returns through
        // getPhysIdNumLive; onPhysIdNumChanged ends the loop.
        physIsNumView.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.setPhysIdNum(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        viewModel.getPhysIdNumValidationLive().observe(this, result -> showPhysIdNumValidationError(result));
    }

    /**
     * ISO users see the ISO block, plus the budget block for payType 2, and the indication label
     * for the current paymentIndicationValue. For other users those blocks are hidden.
     */
    public final void setupIsoFields() {
        if (isIsoUser()) {
            isoContainerView.setVisibility(View.VISIBLE);
            if (payType == 2) {
                isoContainerForBudgView.setVisibility(View.VISIBLE);
            }
            paymentIndicationView.setTextContent(getString(getIndicationTitleRes(paymentIndicationValue).intValue()));
        } else {
            isoContainerView.setVisibility(View.GONE);
            if (payType == 2) {
                isoContainerForBudgView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public entry points that forward a dictionary pick to the matching private handler and
     * return null.
     */
    public UnitValue onBankCountryPicked(AnalyticItemEntity item) {
        onBankSelected(item);
        return null;
    }

    public UnitValue onCodeCategoryPicked(AnalyticItemEntity item) {
        handleCodeCategoryPicked(item);
        return null;
    }

    public UnitValue onTypeDocPicked(AnalyticItemEntity item) {
        handleTypeDocPicked(item);
        return null;
    }

    public UnitValue onPurposeCodePicked(AnalyticItemEntity item) {
        handlePurposeCodePicked(item);
        return null;
    }

    public UnitValue onTaxPeriodTypePicked(AnalyticItemEntity item) {
        handleTaxPeriodTypePicked(item);
        return null;
    }

    /**
     * Value of a tax-year sheet entry; empty marks the "no year" choice.
     */
    public static class TaxYearItem {
        public boolean empty;

        public TaxYearItem(boolean empty) {
            this.empty = empty;
        }

        /**
         * item must be non-null, since its field is read directly.
         */
        public static boolean isEmpty(TaxYearItem item) {
            return item.empty;
        }
    }
}
