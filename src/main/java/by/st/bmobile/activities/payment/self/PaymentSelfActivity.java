/*
 * Collects a transfer of a salary amount to one salary account's card. The user picks a debit
 * account in a pager, a salary period and an amount, and the screen shows the contract's
 * commission and the total. On create it loads two document parameter templates and the pay
 * contracts in parallel; a successful contract load then starts a salary account request, and a
 * shared counter hides loading after four completions. On confirm it builds three payment beans (a
 * transit payment of the amount, a commission payment, and a main document that cites both payment
 * numbers) and hands them to the confirmation screen.
 */
package by.st.bmobile.activities.payment.self;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import quavavel.MBAccount;
import quavavel.MBUser;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.adapters.PaymentAccountsPagerAdapter;
import by.st.bmobile.beans.payment.PaymentFinishBean;
import by.st.bmobile.beans.payment.dictionaries.item.ContractBean;
import by.st.bmobile.beans.payment.dictionaries.item.SalaryAccountBean;
import by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean;
import by.st.bmobile.beans.payment.dictionaries.list.PaySalaryAccountList;
import by.st.bmobile.beans.payment.table.TableObject;
import by.st.bmobile.views.MBPaymentContragentTextViewNew;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.core.AccountContractSelection;
import app.core.AccountQueries;
import app.core.Callback3;
import app.core.AmountFormatter;
import app.core.AmountValidator;
import app.core.BankRepository;
import app.core.BaseActivity;
import app.core.DateUtils;
import app.core.MessageDialog;
import app.core.NetworkCallback;
import app.core.ParamDocument;
import app.core.RuntimeMethodAnnotation;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * Screen state lives in public fields shared by the lifecycle methods, the network callbacks and
 * the listeners, so each callback reads whatever has arrived so far.
 */
@Deprecated
public class PaymentSelfActivity extends BaseActivity {
    /**
     * Passed to fillPaymentParams as a selector: this value picks the entered amount, the main
     * purpose text and the contract's transit account.
     */
    private static final int RESULT_SELF_TRANSIT = 323;
    /**
     * Selector for the commission payment: it picks the commission amount, the commission purpose
     * text and the contract's commission fee account.
     */
    private static final int RESULT_SELF_COMMISSION = 325;
    /**
     * Document code requested for the transit template; the commission template is a blank copy
     * made from the same result.
     */
    private static final int DOC_CODE = 9;
    /**
     * Used both to load the main document template and as the code of the main bean built in
     * proceedPay.
     */
    private static final int DOC_CODE_MAIN = 61000;

    @BindView(R.id.aps_toolbar)
    public Toolbar toolbar;
    @BindView(R.id.aps_toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.aps_pager)
    public ViewPager pager;
    @BindView(R.id.aps_indicator)
    public CircleIndicator indicator;
    @BindView(R.id.aps_name)
    public MBPaymentContragentTextViewNew contragentView;
    @BindView(R.id.aps_accounts_error)
    public TextView accountsError;
    @BindView(R.id.aps_pager_container)
    public View pagerContainer;
    @BindView(R.id.aps_date)
    public MBPaymentEditText dateView;
    @BindView(R.id.aps_amount)
    public MBPaymentEditText amountView;
    @BindView(R.id.aps_commision_percent)
    public MBPaymentEditText commisionView;
    @BindView(R.id.aps_total)
    public MBPaymentEditText totalView;
    /**
     * Created lazily in setupAccountsPager; the pager's current page selects the debit account for
     * all three payments.
     */
    public PaymentAccountsPagerAdapter accountsAdapter;
    public List<MBAccount> accounts;
    /**
     * Whole contract list from the server, also handed to the salary account screen together with
     * contractIndex.
     */
    public PayContractListBean contracts;
    /**
     * Stays null until salary accounts load or a selection arrives, and proceedPay refuses to
     * continue while it is null.
     */
    public SalaryAccountBean salaryAccount;
    /**
     * A percentage, not a fraction: 1.5 means 1.5 percent of the amount.
     */
    public double commissionPercent;
    /**
     * One-shot flag that lets the amount watcher ignore the single text change caused by
     * reformatting on focus loss.
     */
    public boolean skipAmountFormat;
    public ParamDocument transitDoc;
    public ParamDocument commissionDoc;
    public ParamDocument mainDoc;
    // Four requests run in parallel; loading is hidden once all of them have completed.
    public int completedRequests;
    /**
     * Salary period chosen by the user; only its month and year are shown and sent, and it starts
     * at the current moment.
     */
    public Calendar periodDate;
    /**
     * Today at midnight, used as the document and payment date in every filled parameter map.
     */
    public Calendar documentDate;
    /**
     * Index into contracts; it starts at 0 and is replaced when a selection arrives.
     */
    public int contractIndex;
    public ContractBean contract;
    /**
     * Ensures at most one network error dialog is shown when several parallel requests fail.
     */
    public boolean errorShown = false;
    /**
     * Opens a date picker seeded with the current period, writes the picked day back into
     * periodDate and refreshes the period label.
     */
    public View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int y, int m, int d) {
                    periodDate.set(y, m, d);
                    dateView.setTextContent(formatPeriod());
                }
            }, periodDate.get(Calendar.YEAR), periodDate.get(Calendar.MONTH),
                    periodDate.get(Calendar.DAY_OF_MONTH)).show(getSupportFragmentManager(), "date_picker");
        }
    };
    /**
     * Opens salary account selection and passes the loaded contracts and the current contract
     * index.
     */
    public View.OnClickListener salaryAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(PaymentSalaryAccountActivity.createIntent(PaymentSelfActivity.this, contracts,
                    contractIndex));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // These fields must be set before the layout setup below, because formatPeriod and later
        // parameter filling read them.
        contractIndex = 0;
        periodDate = Calendar.getInstance();
        documentDate = createDayStartCalendar();
        setContentView(R.layout.activity_payment_self);
        setupToolbar(toolbar, true, false, -1);
        setNavigationIconAndTitle(R.drawable.ic_arrow_back, getString(R.string.payment_self_title), true);
        // The pager and adapter must exist before any payment is built, since proceedPay and both
        // fill methods read the current page.
        setupAccountsPager();
        dateView.setTextContent(formatPeriod());
        setupAmountField();
        setupClickListeners();
        // Attaches the amount validator before any user input, so proceedPay can check
        // amountView.isContentValid.
        validateInputs();
        loadData();
        // Registration lets session messages reach onSessionMessage; onDestroy removes it again.
        BMobileApp.requireInstance().getSessionCache().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BMobileApp.requireInstance().getSessionCache().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @RuntimeMethodAnnotation
    public void updateTransferAcc(final AccountContractSelection selection) {
        salaryAccount = selection.getSalaryAccount();
        contract = selection.getContract();
        contractIndex = selection.getSelectedIndex();
        contragentView.setTitleAndNumber(salaryAccount.getFio(), salaryAccount.getCard());
        commissionPercent = contract.getCommisFeePercent();
        commisionView.setTextTitle(getString(R.string.payment_self_commision_title_format, commissionPercent));
        calculateCommission();
    }

    @Override
    public void onSessionMessage(String message) {
        toolbarTitle.setText(message);
    }

    @OnClick(R.id.aps_confirm)
    @Deprecated
    public void proceedPay() {
        contragentView.clearError();
        final MBAccount accountCard = accountsAdapter.getAccount(pager.getCurrentItem());
        // The non-short-circuit & runs both checks, so the amount error and the contragent error
        // can appear together in one press.
        if (amountView.isContentValid() & validateContragentAccount(accountCard.getNumber())) {
            // Transit and commission beans share the debit account and differ only in the selector
            // passed to fillPaymentParams.
            final PaymentFinishBean transitBean = PaymentFinishBean.newInstance(accountCard.getNumber(),
                    accountCard.getIsVal(), accountCard.getCurrCode(),
                    fillPaymentParams(RESULT_SELF_TRANSIT, transitDoc.getParamsInMap()));
            final PaymentFinishBean commissionBean = PaymentFinishBean.newInstance(accountCard.getNumber(),
                    accountCard.getIsVal(), accountCard.getCurrCode(),
                    fillPaymentParams(RESULT_SELF_COMMISSION, commissionDoc.getParamsInMap()));
            // The main bean needs the main template plus a one-row table describing the recipient.
            final PaymentFinishBean mainBean = PaymentFinishBean.newInstance(DOC_CODE_MAIN, accountCard.getNumber(),
                    accountCard.getIsVal(), accountCard.getCurrCode(),
                    fillMainParams(mainDoc.getParamsInMap()), buildPaymentTable());
            startActivity(PaymentSelfConfirmActivity.createIntent(this, transitBean, commissionBean, mainBean));
        }
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        toolbarTitle.setText(titleId);
    }

    /**
     * Fails with an error on the contragent view when no salary account is set, or when its card
     * number equals the given number, which proceedPay passes as the debit account number.
     */
    public final boolean validateContragentAccount(@NonNull String ignoreNumber) {
        if (salaryAccount != null) {
            if (!salaryAccount.getCard().equals(ignoreNumber)) {
                return true;
            } else {
                contragentView.setError(R.string.account_transfer_contragent_eq);
                return false;
            }
        } else {
            contragentView.setError(R.string.account_transfer_contragent_empty);
            return false;
        }
    }

    /**
     * Binds an AmountValidator over the amount's EditText with the empty-amount message.
     */
    public final void validateAmount() {
        amountView.setContentListener((new AmountValidator(amountView.getEditTextContent(),
                getString(R.string.payment_req_amount_empty_error))));
    }

    public final void validateInputs() {
        validateAmount();
    }

    /**
     * Computes the commission from the typed amount and rounds it half-up to two places. Example:
     * amount 1000 at 1.5 percent gives 1000 / 100 * 1.5 = 15.0, shown as 15.00, and the total is
     * 1015.00.
     */
    public final void calculateCommission() {
        final String amountCurrency = amountView.getTextContent();
        final double value = AmountFormatter.parseOrZero(amountCurrency);
        if (value != 0) {
            final BigDecimal commission = BigDecimal.valueOf(value / 100 * commissionPercent);
            final BigDecimal commissionRounded = commission.setScale(2, BigDecimal.ROUND_HALF_UP);
            commisionView.setTextContent(String.valueOf(commissionRounded));
            // The total adds the rounded commission rather than the raw one, so it always equals
            // the sum of the two shown figures.
            final BigDecimal total = new BigDecimal(value + commissionRounded.doubleValue());
            final BigDecimal totalRounded = total.setScale(2, BigDecimal.ROUND_HALF_UP);
            totalView.setTextContent(String.valueOf(totalRounded));
        } else {
            // When the parsed amount is zero, both derived fields are blanked instead of showing
            // 0.00.
            commisionView.setTextContent("");
            totalView.setTextContent("");
        }
    }

    /**
     * Uses the current date with the time zeroed to midnight.
     */
    public final Calendar createDayStartCalendar() {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }


    /**
     * Fills the commission purpose format with the contract mnemo and its opening date in
     * dd.MM.yyyy; contract must already be set.
     */
    public final String buildCommissionPurpose() {
        final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return String.format(getString(R.string.payment_self_commission_nazn_format), contract.getMnemo(),
                format.format(contract.getOpenDate()));
    }
    /**
     * Fills the main purpose format with the period label text, the main template's N_sp value,
     * the given date, the contract mnemo and the contract opening date.
     */
    public final String buildMainPurpose(final Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return String.format(getString(R.string.payment_self_main_nazn_format), dateView.getTextContent(),
                mainDoc.getParamsInMap().get("N_sp"), format.format(date), contract.getMnemo(),
                format.format(contract.getOpenDate()));
    }

    /**
     * Builds a single row numbered "1" with the salary account's card, holder name and the entered
     * amount text.
     */
    public final ArrayList<TableObject> buildPaymentTable() {
        final ArrayList<TableObject> result = new ArrayList<>();
        TableObject tableObject = new TableObject();
        tableObject.setAccountNumber(salaryAccount.getCard());
        tableObject.setAmount(amountView.getTextContent());
        tableObject.setNumber("1");
        tableObject.setUserName(salaryAccount.getFio());
        result.add(tableObject);
        return result;
    }

    /**
     * Fills one template map for either the transit or the commission payment, chosen by
     * resultCode, and returns the same map it received.
     */
    public final Map<String, String> fillPaymentParams(final int resultCode, final Map<String, String> params) {
        params.put("Acc", accountsAdapter.getAccount(pager.getCurrentItem()).getNumber());
        final String summa004 = (resultCode == RESULT_SELF_TRANSIT ? amountView : commisionView).getTextContent();
        params.put("004", summa004);
        final String purpose = (resultCode == RESULT_SELF_TRANSIT ? buildMainPurpose(documentDate.getTime()) :
                buildCommissionPurpose());
        // The purpose text is split over two fields after 140 characters.
        final int firstMaxLength = 140;
        // Example: a 150-character purpose puts characters 0 to 139 in NaznText and the last 10 in
        // NaznText1; a shorter one leaves NaznText1 empty.
        if (purpose.length() > firstMaxLength) {
            params.put("NaznText", purpose.substring(0, firstMaxLength));
            params.put("NaznText1", purpose.substring(firstMaxLength));
        } else {
            params.put("NaznText", purpose);
            params.put("NaznText1", "");
        }
        params.put("KorName", getString(R.string.payment_self_bank_name));
        params.put("UNNRec", getString(R.string.payment_self_bank_unn));
        params.put("KorAcc", resultCode == RESULT_SELF_TRANSIT ? contract.getTransitAccount() :
                contract.getCommisFeeAccount());
        // The recipient bank code is copied from MFO1 in the same map, so the template must
        // already contain it.
        params.put("MFO2", params.get("MFO1"));
        params.put("Bank2", getString(R.string.payment_self_bank_name));
        // The payment date is today at midnight, not the chosen salary period.
        params.put("DatePlt", DateUtils.formatDateWithPattern(documentDate.getTime(), "dd.MM.yyyy"));
        return params;
    }

    /**
     * Fills the main document map. Its payment numbers come from the transit and commission
     * templates, so those must have loaded; the currency is always BYN.
     */
    public final Map<String, String> fillMainParams(final Map<String, String> params) {
        final MBUser user = BMobileApp.requireInstance().requireUser();
        params.put("Date", DateUtils.formatDateWithPattern(documentDate.getTime(), "dd.MM.yyyy"));
        // Pattern "M" gives the month number without a leading zero, for example 3 for March.
        params.put("PeriodMonth", new SimpleDateFormat("M", Locale.getDefault()).format(periodDate.getTime()));
        params.put("PeriodYear", String.valueOf(periodDate.get(Calendar.YEAR)));
        final Iso currency = Iso.BYN;
        params.put("Val_N", currency.getCode());
        params.put("Vid_dohoda", getString(R.string.payment_self_vid_dohoda));
        params.put("ContractNum", contract.getMnemo());
        params.put("ContractID", String.valueOf(contract.getId()));
        params.put("ContractDate", DateUtils.formatDateWithPattern(contract.getOpenDate(), "dd.MM.yyyy"));
        params.put("CommisPPPerc", String.valueOf(contract.getCommisFeePercent()));
        params.put("AccountCUR", amountView.getTextContent());
        params.put("AccCount", String.valueOf(1));
        params.put("ListSignedFaceName", user.getUserName());
        params.put("ListSignedFacePos", getString(user.getIsIp() ? R.string.payment_self_position_ip
                : R.string.payment_self_position_noip));
        params.put("IsRefID1Manual", String.valueOf(0));
        // Links the main document to the transit payment through that template's N_plt value.
        params.put("N_poruch", transitDoc.getParamsInMap().get("N_plt"));
        params.put("DatePP", DateUtils.formatDateWithPattern(documentDate.getTime(), "dd.MM.yyyy"));
        final MBAccount debetAccount = accountsAdapter.getAccount(pager.getCurrentItem());
        params.put("MainPPDebetAcc", debetAccount.getNumber());
        params.put("MainPPDebetAccCurr", currency.getCode());
        // The credit UNN for both payments is read from the main map's own UNN entry.
        params.put("MainPPCreditUNN", params.get("UNN"));
        params.put("MainPPCreditAcc", contract.getTransitAccount());
        // Links the main document to the commission payment's number; commissionDoc was created as
        // a blank copy of the transit template.
        params.put("CommisPPNum", commissionDoc.getParamsInMap().get("N_plt"));
        params.put("CommisPPDate", DateUtils.formatDateWithPattern(documentDate.getTime(), "dd.MM.yyyy"));
        params.put("CommisPPDebetAcc", debetAccount.getNumber());
        params.put("CommisPPDebetAccCurr", currency.getCode());
        params.put("CommisPPCreditUNN", params.get("UNN"));
        params.put("CommisPPCreditAcc", contract.getCommisFeeAccount());
        params.put("PartnerFace", String.valueOf(0));
        return params;
    }

    /**
     * Joins the localized month name of periodDate and its four-digit year with a space.
     */
    public final String formatPeriod() {
        return String.format("%s %s", DateUtils.getMonthName(periodDate), new SimpleDateFormat("yyyy",
                Locale.getDefault()).format(periodDate.getTime()));
    }

    /**
     * Loads pay contracts. On success it counts one completion, takes the contract at
     * contractIndex and chains the salary account request for that contract's id, which is the
     * fourth counted request.
     */
    public final void loadContracts() {
        BankRepository.getPayContracts(
                this,
                new NetworkCallback<PayContractListBean>() {
                    @Override
                    public void onSuccess(PayContractListBean payContractListBean) {
                        contracts = payContractListBean;
                        completedRequests++;
                        // Loading stays visible until the counter reaches four completions.
                        if (completedRequests == 4) {
                            setLoading(false);
                        }
                        // With no contracts the salary request is never started, so loading is
                        // hidden here directly and a dialog closes the screen when dismissed.
                        if (payContractListBean == null || payContractListBean.getContracts() == null ||
                                payContractListBean.getContracts().isEmpty()) {
                            setLoading(false);
                            if (!errorShown) {
                                new MessageDialog(PaymentSelfActivity.this, getString(R.string.payment_self_empty_contracts),
                                        new Callback3() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        }).showIfActive();
                            }
                            return;
                        }
                        // contractIndex is 0 on first load, so the first contract is used by
                        // default.
                        contract = payContractListBean.getContracts().get(contractIndex);
                        loadSalaryAccount(payContractListBean.getContracts().get(contractIndex).getId());
                    }

                    @Override
                    public void onError(MBNetworkException e) {
                        completedRequests++;
                        // Any failure hides loading at once and shows one error dialog whose
                        // dismissal finishes the activity.
                        setLoading(false);
                        if (!errorShown) {
                            showErrorWithListener(e, new Callback3() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                            errorShown = true;
                        }
                    }
                }
        );
    }

    /**
     * Shows loading, resets the completion counter and starts three requests: the transit
     * template, the main template and the contracts. Completions may arrive in any order.
     */
    public final void loadData() {
        setLoading(true);
        completedRequests = 0;
        BankRepository.getDocumentParams(this, new NetworkCallback<ParamDocument>() {
            @Override
            public void onSuccess(ParamDocument paramDocument) {
                transitDoc = paramDocument;
                // The commission template is derived from the transit template instead of being
                // requested separately.
                commissionDoc = paramDocument.createBlank();
                completedRequests++;
                if (completedRequests == 4) {
                    setLoading(false);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                completedRequests++;
                setLoading(false);
                if (!errorShown) {
                    showErrorWithListener(e, new Callback3() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    errorShown = true;
                }
            }
        }, DOC_CODE);
        // The main template is requested with DOC_CODE_MAIN and kept apart from the transit
        // template.
        BankRepository.getDocumentParams(this, new NetworkCallback<ParamDocument>() {
            @Override
            public void onSuccess(ParamDocument paramDocument) {
                mainDoc = paramDocument;
                completedRequests++;
                if (completedRequests == 4) {
                    setLoading(false);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                completedRequests++;
                setLoading(false);
                if (!errorShown) {
                    showErrorWithListener(e, new Callback3() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    errorShown = true;
                }
            }
        }, DOC_CODE_MAIN);
        loadContracts();
    }

    /**
     * Requests salary accounts for the given contract id and counts one completion whether or not
     * the list has entries.
     */
    public final void loadSalaryAccount(final long orgId) {
        BankRepository.getSalaryAccounts(this, new NetworkCallback<PaySalaryAccountList>() {
            @Override
            public void onSuccess(PaySalaryAccountList salaryAccountList) {
                if (salaryAccountList != null && salaryAccountList.getAccounts() != null &&
                        !salaryAccountList.getAccounts().isEmpty()) {
                    // Only the first salary account is used; an empty or null list leaves
                    // salaryAccount unchanged.
                    salaryAccount = salaryAccountList.getAccounts().get(0);
                    contragentView.setTitleAndNumber(salaryAccount.getFio(), salaryAccount.getCard());
                    // The commission percent is read from the contract list at contractIndex,
                    // matching the contract chosen in loadContracts.
                    commissionPercent = contracts.getContracts().get(contractIndex).getCommisFeePercent();
                    commisionView.setTextTitle(getString(R.string.payment_self_commision_title_format,
                            commissionPercent));
                }
                completedRequests++;
                if (completedRequests == 4) {
                    setLoading(false);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                completedRequests++;
                setLoading(false);
                if (!errorShown) {
                    showErrorWithListener(e, new Callback3() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                    errorShown = true;
                }
            }
        }, orgId);
    }

    /**
     * Loads accounts and creates the adapter only when they are missing, binds the pager and
     * indicator, and hides both behind an error text when there are no accounts.
     */
    public final void setupAccountsPager() {
        if (accounts == null) {
            accounts = AccountQueries.getForeignDepositAccounts(this);
        }
        if (accountsAdapter == null) {
            accountsAdapter = new PaymentAccountsPagerAdapter(this, accounts);
        }
        pager.setAdapter(accountsAdapter);
        indicator.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The contragent check compares against the selected account, so a page change
                // clears any stale mismatch error.
                contragentView.clearError();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (accounts == null || accounts.isEmpty()) {
            accountsError.setVisibility(View.VISIBLE);
            pagerContainer.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Strips grouping separators while the amount field is being edited, reformats on focus loss,
     * and limits typed input through a watcher that also recalculates the commission.
     */
    public final void setupAmountField() {
        amountView.getEditTextContent().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                final EditText editText = (EditText) view;
                final String text = editText.getText().toString();
                // On focus the grouping separators of the default locale are removed, so the user
                // edits plain digits.
                if (hasFocus) {
                    final DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
                    final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
                    final String groupSeparator = String.valueOf(symbols.getGroupingSeparator());
                    editText.setText(text.replaceAll(groupSeparator, ""));
                } else {
                    // The flag is set before setText so the watcher skips the length check for
                    // this formatted text.
                    skipAmountFormat = true;
                    editText.setText(AmountFormatter.format(AmountFormatter.parse(text)));
                }
            }
        });
        amountView.addTextWatcher(new TextWatcher() {
            private int cursorPosition;
            private String previousText;

            @Override
            public void beforeTextChanged(CharSequence charSequence, final int start, int count, int after) {
                previousText = charSequence.toString();
                cursorPosition = start + count;
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The watcher splits on '.', so the integer and fraction limits rely on that
                // character being the decimal separator.
                final char decimalSeparator = '.';
                if (skipAmountFormat) {
                    skipAmountFormat = false;
                    return;
                }
                // Limit input to 14 integer digits and 2 fraction digits, otherwise restore the previous text.
                final int indexInteger = s.toString().indexOf(decimalSeparator);
                // Without a separator, more than 14 characters counts as too long.
                if (indexInteger == -1) {
                    if (s.length() > 14) {
                        // The watcher is detached while the text is restored, so the restore does
                        // not call afterTextChanged again.
                        amountView.getEditTextContent().removeTextChangedListener(this);
                        s.clear();
                        s.append(previousText);
                        amountView.getEditTextContent().setSelection(cursorPosition);
                        amountView.getEditTextContent().addTextChangedListener(this);
                    }
                } else {
                    final String integer = s.toString().substring(0, indexInteger);
                    final String mantisse = s.toString().substring(indexInteger + 1, s.length());
                    // Example: "12345678901234.567" has 14 integer digits and 3 fraction digits,
                    // so the previous text is restored.
                    if (integer.length() > 14 || mantisse.length() > 2) {
                        amountView.getEditTextContent().removeTextChangedListener(this);
                        s.clear();
                        s.append(previousText);
                        amountView.getEditTextContent().setSelection(cursorPosition);
                        amountView.getEditTextContent().addTextChangedListener(this);
                    }
                }
                // Runs after every accepted or restored change, so the commission and total track
                // the amount field.
                calculateCommission();
            }
        });
    }

    /**
     * Wires the icon clicks of the contragent and date fields to the salary account selection and
     * the date picker.
     */
    public final void setupClickListeners() {
        contragentView.clearError();
        contragentView.setClickIconListener(salaryAccountClickListener);
        dateView.setClickIconListener(dateClickListener);
    }

    /**
     * Shows or hides the presenter's progress indicator; the load callbacks call it as requests
     * complete or fail.
     */
    public void setLoading(boolean loading) {
        getPresenter().showProgress(loading);
    }
}
