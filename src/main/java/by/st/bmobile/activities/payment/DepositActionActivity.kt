/*
 * Runs the screen for topping up or withdrawing from a deposit. onCreate unwraps the DepositBean
 * from the intent, picks source accounts by the deposit's currency and shows them in a pager,
 * loads the maximum amount and ISO analytics, and binds the input field. Network calls share the
 * loadersNumber and asyncsComplete counters, which decide when the loading indicator is hidden. On
 * confirm, the sum is checked against rest and against the validators that IsoDepoViewUtil fills.
 * A PaymentDepositBean is then sent to createPayment, and its result is merged and passed to
 * PaymentConfirmActivity. The call order in onCreate matters, because later steps read state that
 * earlier steps set.
 */
package by.st.bmobile.activities.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.bmobile.adapters.PaymentAccountsPagerAdapter
import by.st.bmobile.beans.analytics.AnalyticItemBean
import by.st.bmobile.beans.analytics.AnalyticItemsBean
import by.st.bmobile.beans.documents.DepositBean
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.PaymentDepositBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DepositActionType
import by.st.bmobile.module_analytic.ui.view.MBAnalyticView
import by.st.bmobile.views.MBPaymentEditText
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import com.balysv.materialripple.MaterialRippleLayout
import app.core.AccountQueries
import app.core.AmountValidator
import app.core.BankRepository
import app.core.BaseActivity
import app.core.Callback3
import app.core.DocumentRequests
import app.core.MBNumbersUtils
import app.core.MaxAmountResponse
import app.core.NetworkCallback
import app.core.ParamDocument
import org.parceler.Parcels
import app.core.ViewIds
import me.relex.circleindicator.CircleIndicator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class DepositActionActivity : BaseActivity() {

    @JvmField
    @BindView(R.id.text_view_info_message)
    var infoMessageLink: TextView? = null

    @JvmField
    @BindView(R.id.tv_max_sum_title)
    var maxSumLabel: TextView? = null

    @JvmField
    @BindView(R.id.tv_max_sum)
    var maxSumText: TextView? = null

    /**
     * Created in initIsoDepoViewUtil during onCreate; submitDeposit and the analytics callbacks
     * use it, so they must not run before that.
     */
    lateinit var isoDepoViewUtil: IsoDepoViewUtil
    private var pagerAdapter: PaymentAccountsPagerAdapter? = null

    private var deposit: DepositBean? = null

    /**
     * Upper limit for the entered sum in validateSum. It stays 0.0 until the max-amount response
     * or deposit.rest sets it, so before then any positive sum is rejected.
     */
    private var rest = 0.0

    private lateinit var pager: ViewPager
    private lateinit var pagerErrorMessage: TextView
    private lateinit var indicator: CircleIndicator
    private lateinit var inputSum: MBPaymentEditText
    /**
     * loadersNumber counts requests started and asyncsComplete counts the ones finished.
     * setLoading(false) resets only asyncsComplete, so loadersNumber keeps growing.
     */
    private var loadersNumber: Int = 0
    private var asyncsComplete: Int = 0
    /**
     * Makes sure that only the first analytics error shows a dialog.
     */
    private var errorShown: Boolean = false
    /**
     * Set just before the focus-out reformat so that afterTextChanged skips its length check once.
     * The formatted text may contain grouping separators and go past 13 characters.
     */
    private var skipFormatting: Boolean = false

    /**
     * Falls back to 0 when the extra is missing, which matches neither action code below.
     */
    private val depositActionType by lazy { intent.getIntExtra("deposit_action", 0) }
    private val currCode by lazy { deposit?.currCode ?: 0 }
    /**
     * Lazy and cached. For a BYN deposit it offers foreign-currency accounts; for any other
     * deposit it offers accounts in the deposit's own currency. currCode reads as 0 if deposit is
     * still null on first access.
     */
    private val accountsBy by lazy {
        if (currCode == NbrbRates.BYN.code) {
            AccountQueries.getForeignCurrencyAccounts(this)
        } else {
            AccountQueries.getValutaAccountsByCurrency(this, currCode)
        }
    }
    /**
     * This same list is handed to IsoDepoViewUtil, which can add checks to it; validateAll runs
     * them.
     */
    private val validators: MutableList<() -> Boolean> = mutableListOf()

    /**
     * Passes only for replenishment or withdrawal with non-empty text whose parsed amount is at
     * most rest. With rest 100.0, an input of "150" fails and the message for the action is set.
     * Other action types return false with no error shown.
     */
    private fun validateSum(): Boolean {
        if (deposit != null) {
            if (depositActionType == DepositActionType.REPLENISHMENT.code ||
                depositActionType == DepositActionType.WITHDRAWALL.code
            ) {
                if (inputSum.textContent.length > 0) {
                    val patternSum = MBNumbersUtils.parseAmount(
                        inputSum.textContent.toString()
                    )
                    if (patternSum <= rest) {
                        return true
                    }
                }

                if (depositActionType == DepositActionType.REPLENISHMENT.code) {
                    inputSum.setError(R.string.vtb_deposit_action_exceeds_message_replenishment)
                } else {
                    inputSum.setError(R.string.vtb_deposit_action_exceeds_message)
                }
            }
        }
        return false
    }

    /**
     * Uses the non-short-circuit and, so every validator runs and can show its own error even
     * after one has failed. An empty list gives true.
     */
    private fun validateAll(): Boolean {
        var result = true
        for (validator in validators) {
            result = result and validator()
        }
        return result
    }

    private fun submitDeposit() {
        // With no selectable account, setupAccounts rebuilds the pager or blinks the
        // empty-accounts message, and nothing is submitted.
        val account = pagerAdapter?.getAccount(pager.currentItem)
        if (account == null) {
            setupAccounts()
        }

        isoDepoViewUtil.updateViews(account?.currCode)

        if (account != null) {
            // && skips validateSum when the field's own validation fails. and still runs
            // validateAll when validateSum fails.
            if (inputSum.validate() && validateSum() and validateAll()) {
                val paymentStartBean = PaymentDepositBean()
                val params = mutableMapOf<String, String?>()

                // Non-BYN deposits send the fixed TypeBank flag; BYN deposits send the ISO
                // analytic parameters that IsoDepoViewUtil collected.
                if (currCode != NbrbRates.BYN.code) {
                    params["TypeBank"] = "1"
                } else {
                    params.putAll(isoDepoViewUtil.getISOParam())
                }

                paymentStartBean.setVal(currCode != NbrbRates.BYN.code)
                // Document type 9 for BYN deposits, 18 otherwise.
                paymentStartBean.type = if (currCode == NbrbRates.BYN.code)
                    9
                else
                    18
                params["currISO"] = account.currIso
                // Sends "-1" when the deposit or its entity id is missing.
                params["EntityIdDul"] = deposit?.entityID?.toString() ?: "-1"
                paymentStartBean.currCode = account.currCode
                paymentStartBean.account = account.number
                // Clearing focus makes the focus listener reformat the text before the amount is
                // read below.
                inputSum.clearFocus()
                // The displayed text is normalized, formatted, and then converted to the API
                // format for parameter "004".
                params["004"] = MBNumbersUtils.toApiFormat(
                    MBNumbersUtils.formatSum(
                        (MBNumbersUtils.normalizeAmount(inputSum.textContent))
                    )
                )
                paymentStartBean.paramsInMap = params
                startPayment(paymentStartBean)
            }
        }
    }

    /**
     * Wires the sum field. On focus it is turned into plain editable text; on losing focus it gets
     * display formatting. A watcher caps the digits, the Home key reformats, and an
     * AmountValidator handles the empty check.
     */
    private fun setupInputSum() {
        inputSum.editTextContent.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                val editTextSum = view as EditText
                var editTextContent = editTextSum.text.toString()
                if (hasFocus) {
                    // без разделителей разрядов для редактирования
                    val df = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
                    val symbols = df.decimalFormatSymbols
                    val thousandSeparator = symbols.groupingSeparator
                    // The locale's grouping separator character is used as the regex pattern to
                    // strip it.
                    val regex = Regex("$thousandSeparator")
                    editTextContent =
                        regex.replace(editTextContent, "")
                    editTextSum.setText(editTextContent)

                    //удаляем пробел
                    val filtered = StringBuilder()
                    var i = 0
                    // Drops any remaining whitespace, such as separators that are whitespace
                    // characters.
                    while (i < editTextSum.text.length) {
                        val character = editTextSum.text[i]
                        if (!character.isWhitespace()) {
                            filtered.append(character)
                        }
                        i++
                    }

                    var sumForEdit = filtered.toString()
                    if (!sumForEdit.isBlank()) {
                        // Rewrites the number with US symbols and at most two decimals: "1234.50"
                        // becomes "1234.5" and "1234.00" becomes "1234".
                        val decimalFormat = DecimalFormat("##0.##", DecimalFormatSymbols(Locale.US))
                        sumForEdit = decimalFormat.format(sumForEdit.toDouble())
                        editTextSum.setText(sumForEdit)
                    }
                } else {
                    // Set before setText so the watcher does not revert the formatted text.
                    skipFormatting = true
                    editTextContent =
                        MBNumbersUtils.formatSum(
                            MBNumbersUtils.normalizeAmount(
                                editTextContent
                            )
                        )
                    editTextSum.setText(editTextContent)
                }
            }
        //Форматирование суммы с копейками
        inputSum.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Saves the text and cursor before each change so afterTextChanged can roll back
                // an over-long input.
                oldString = s.toString()
                cursorPosition = start + count
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // At most 13 characters before the dot and 2 after it. Without a dot, the whole length
            // counts.
            val MAX_DIGITS_BEFORE_POINT = 13
            val MAX_DIGITS_AFTER_POINT = 2
            var oldString = ""
            val DOT_SIGN = '.'
            // позиция курсора, восстанавливаемая при отмене ввода
            var cursorPosition = 0
            // Reverts to oldString when a limit is exceeded; for example, "12.345" has three
            // decimals and goes back to "12.34". The watcher is removed while reverting so its own
            // edit does not trigger it again.
            override fun afterTextChanged(s: Editable) {
                if (skipFormatting) {
                    skipFormatting = false
                    return
                }
                val posOfDot = s.toString().indexOf(DOT_SIGN)
                // -1 is the not-found result of indexOf.
                if (posOfDot == -1) {
                    //point not found
                    if (s.length > MAX_DIGITS_BEFORE_POINT) {
                        inputSum.editTextContent.removeTextChangedListener(this)
                        s.clear()
                        s.append(oldString)
                        inputSum.editTextContent.setSelection(cursorPosition)
                        inputSum.editTextContent.addTextChangedListener(this)
                    }
                } else { //point found
                    val enteredWhole = s.toString().substring(0, posOfDot)
                    val enteredKops = s.toString().substring(posOfDot + 1, s.length)
                    if (enteredWhole.length > MAX_DIGITS_BEFORE_POINT ||
                        enteredKops.length > MAX_DIGITS_AFTER_POINT
                    ) {
                        inputSum.editTextContent.removeTextChangedListener(this)
                        s.clear()
                        s.append(oldString)
                        inputSum.editTextContent.setSelection(cursorPosition)
                        inputSum.editTextContent.addTextChangedListener(this)
                    }
                }
            }
        })

        // The Home key reformats the current text for display and consumes the event; all other
        // keys pass through.
        inputSum.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            val editTextSum = v as EditText
            val editTextContent = editTextSum.text.toString()
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                skipFormatting = false
                val numStr = MBNumbersUtils.formatSum(
                    MBNumbersUtils.normalizeAmount(
                        editTextContent
                    )
                )
                editTextSum.setText(numStr)
                return@OnKeyListener true
            }
            false
        })

        //валидация
        inputSum.setContentListener(
            AmountValidator(
                inputSum.editTextContent,
                getString(R.string.vtb_deposit_action_empty_message)
            )
        )
    }

    /**
     * The info link opens the bank's deposit page in a browser, and the confirm button runs
     * submitDeposit.
     */
    private fun setupClickListeners() {
        infoMessageLink?.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                val intent =
                    Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.bank.example/malomu-biznesu/depozity"))
                startActivity(intent)//открытие ссылки
            }
        })

        findViewById<MaterialRippleLayout>(ViewIds.deposit_confirm_btn)!!.setOnClickListener {
            submitDeposit()
        }
    }

    /**
     * The title comes from getTitleResId, which depends on the action type.
     */
    private fun setupToolbar(toolbar: Toolbar) {
        setToolbar(toolbar, true, false, R.drawable.ic_arrow_back)
        setupNavigation(R.drawable.ic_arrow_back, getString(getTitleResId()), true)
    }

    /**
     * When there are no accounts, the pager and indicator are hidden and the error text is shown
     * instead.
     */
    private fun setupPager() {
        pager.adapter = pagerAdapter
        indicator.setViewPager(pager)

        if (accountsBy.isNullOrEmpty()) {
            pagerErrorMessage.visibility = View.VISIBLE
            pager.visibility = View.GONE
            indicator.visibility = View.GONE
        }
    }

    /**
     * Заполняет метки и текстовые поля
     */
    private fun bindDeposit() {
        // For a withdrawal with serverDate at or after endDate, the whole rest is prefilled and
        // locked, and the max-sum row is hidden.
        if (deposit != null) {
            val docName = findViewById<TextView>(R.id.tv_deposit_name)!!
            docName.text = deposit!!.stdCntrKindName
            val docNumber = findViewById<TextView>(R.id.text_view_number_deposit)!!
            docNumber.text = deposit!!.docNum
            if (depositActionType == DepositActionType.REPLENISHMENT.code) {
                maxSumLabel?.text = getString(R.string.vtb_deposit_title_max_sum_replenishment)
                infoMessageLink?.visibility = View.VISIBLE
            } else if (depositActionType == DepositActionType.WITHDRAWALL.code) { //снятие
                if (deposit!!.serverDate.compareTo(deposit!!.endDate) < 0) {
                    maxSumLabel?.text = getString(R.string.vtb_deposit_title_max_sum)
                } else {
                    inputSum.setTextContent(formatAmount(deposit!!.rest.toDouble()))
                    inputSum.clearFocus()
                    inputSum.setEditable(false)
                    maxSumLabel?.visibility = View.GONE
                    maxSumText?.visibility = View.GONE
                }
                infoMessageLink?.visibility = View.GONE
            }

            // && binds tighter than ||, so this means replenishment, or a withdrawal made before
            // endDate. Only these cases request the maximum from the server; the rest use
            // deposit.rest.
            if (depositActionType == DepositActionType.REPLENISHMENT.code || depositActionType == DepositActionType.WITHDRAWALL.code &&
                deposit!!.serverDate.compareTo(deposit!!.endDate) < 0
            ) {
                setLoading(true)
                // запрашиваем максимальную сумму для перевода и отображаем её
                loadersNumber++
                DocumentRequests.loadMaxAmount(
                    this,
                    object : NetworkCallback<MaxAmountResponse> {
                        // On failure, rest keeps its previous value and the timeout text replaces
                        // the maximum.
                        override fun onError(exception: MBNetworkException?) {
                            asyncsComplete++
                            if (asyncsComplete >= loadersNumber) {
                                setLoading(false)
                            }
                            maxSumText?.text = getString(R.string.error_message_timeout)
                        }

                        override fun onSuccess(maxAmountResponse: MaxAmountResponse?) {
                            asyncsComplete++
                            if (asyncsComplete >= loadersNumber) {
                                setLoading(false)
                            }
                            // A missing amount gives 0.0, which makes any positive sum fail
                            // validateSum.
                            rest = maxAmountResponse?.amount?.toDouble() ?: 0.0
                            val moneySum = maxAmountResponse?.amount?.toDouble() ?: 0.0
                            maxSumText?.text =
                                formatAmount(moneySum) + " " + maxAmountResponse?.currency.toString()
                        }
                    },
                    depositActionType,
                    deposit!!
                )
            } else {
                rest = deposit!!.rest.toDouble()
            }
        }
    }

    /**
     * The initial currency is that of the account on the current pager page, or BYN when there is
     * none. Because of this, the adapter must exist first.
     */
    private fun initIsoDepoViewUtil() {
        isoDepoViewUtil = IsoDepoViewUtil(
            findViewById<MBAnalyticView>(ViewIds.Deposit_BYR),
            findViewById<MBAnalyticView>(ViewIds.Deposit_FOR),
            findViewById<MBAnalyticView>(ViewIds.Deposit_BYR_Border),
            this@DepositActionActivity,
            lifecycle,
            validators,
            pagerAdapter?.getAccount(pager.currentItem)?.currCode ?: NbrbRates.BYN.code
        )
    }

    /**
     * Binds the pager views and the sum field, and shows the pager error when no accounts are
     * available.
     */
    private fun initViews() {
        pager = findViewById(R.id.aprd_pager)!!
        pagerErrorMessage = findViewById(R.id.aprd_pager_error)!!
        indicator = findViewById(R.id.aprd_indicator)!!
        inputSum = findViewById(R.id.edit_text_deposit_sum)!!

        if (!accountsBy.isNullOrEmpty()) {
            return
        }
        pagerErrorMessage.visibility = View.VISIBLE
        pager.visibility = View.GONE
        indicator.visibility = View.GONE
    }

    /**
     * Rebuilds the adapter from the cached accounts. The alpha animation runs 150 ms and reverses
     * twice, so it blinks the pager, or the error text when the list is empty.
     */
    private fun setupAccounts() {
        // The list shown below is the one chosen by the deposit's currency.
        val accounts = accountsBy
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 150L
        animation.startOffset = 20L
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = 2
        if (!accounts.isNullOrEmpty()) {
            pagerAdapter = PaymentAccountsPagerAdapter(this, accounts)
            pager.adapter = pagerAdapter
            indicator.setViewPager(pager)
            pagerErrorMessage.visibility = View.GONE
            pager.visibility = View.VISIBLE
            indicator.visibility = View.VISIBLE
            pager.startAnimation(animation)
        } else {
            pagerErrorMessage.startAnimation(animation)
            pagerErrorMessage.text = getString(R.string.payment_req_accounts_empty)
        }
    }

    @StringRes
    private fun getTitleResId(): Int {
        return when (depositActionType) {
            DepositActionType.REPLENISHMENT.code -> R.string.vtb_deposit_title_charging
            DepositActionType.WITHDRAWALL.code -> R.string.vtb_deposit_title_withdrawal
            else -> -1
        }
    }

    /**
     * Hiding resets asyncsComplete so the next batch of requests counts from zero.
     */
    fun setLoading(isShow: Boolean) {

        if (!isShow) {
            asyncsComplete = 0
        }
        presenter.showLoading(isShow)
    }

    /**
     * Shows the session message in the custom toolbar title view.
     */
    override fun onSessionMessage(title: String) {
        val titleTv = findViewById<AppCompatTextView>(R.id.deposit_toolbar_title)!!
        titleTv.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposites_action)

        // The deposit must be set before initViews, because that first touches accountsBy, which
        // caches the currency.
        deposit =
            Parcels.unwrap(intent.getParcelableExtra("deposit_document_key")) as DepositBean?

        setupToolbar(findViewById(R.id.deposit_toolbar)!!)
        initViews()


        // The adapter is created before initIsoDepoViewUtil, which reads the current account's
        // currency.
        pagerAdapter = PaymentAccountsPagerAdapter(this, accountsBy)
        setupPager()
        initIsoDepoViewUtil()
        // The dictionary list is filled in place by loadAnalytics, so the list that
        // IsoDepoViewUtil holds gets the items.
        isoDepoViewUtil.loadISOAnalytics { dictionary, code -> loadAnalytics(dictionary as MutableList<AnalyticItemBean>, code) }
        bindDeposit()
        setupClickListeners()
        setupInputSum()
    }

    /**
     * Replaces the dictionary contents only when items arrive, then tells IsoDepoViewUtil the code
     * is loaded. The indicator hides once completions equal requests. Failures go to reportError.
     */
    fun loadAnalytics(dictionary: MutableList<AnalyticItemBean>, code: Int) {

        loadersNumber++

        BankRepository.loadAnalyticItems(this, object : NetworkCallback<AnalyticItemsBean> {

            override fun onSuccess(bean: AnalyticItemsBean?) {
                val items = bean?.items
                if (items != null) {
                    dictionary.clear()
                    dictionary.addAll(items.toList())
                }
                isoDepoViewUtil.onCodeLoaded(code)

                asyncsComplete++
                if (asyncsComplete == loadersNumber) {
                    presenter.showLoading(false)
                }
            }

            override fun onError(exception: MBNetworkException?) {
                if (exception != null) reportError(exception)
            }

        }, code)
    }

    /**
     * A null document only hides the loading indicator. For a non-BYN deposit, "004" and "currISO"
     * are removed before merging, so the server's values for those keys are kept.
     */
    private fun startPayment(paymentStartBean: PaymentDepositBean) {
        setLoading(true)
        DocumentRequests.createPayment(
            this,
            object : NetworkCallback<ParamDocument> {
                override fun onSuccess(u: ParamDocument?) {

                    if (u != null) {
                        if (currCode != NbrbRates.BYN.code) {
                            paymentStartBean.paramsInMap.remove("004")
                            paymentStartBean.paramsInMap.remove("currISO")
                        }

                        openConfirmation(u, paymentStartBean)
                    }

                    setLoading(false)
                }

                override fun onError(exception: MBNetworkException) {
                    setLoading(false)
                    showPaymentError(exception, NoOpCallback)
                }
            },
            depositActionType,
            deposit!!,
            paymentStartBean
        )
    }

    /**
     * The first error shows a dialog that closes the screen; later errors only count as completed.
     * setLoading(false) then resets the counter.
     */
    private fun reportError(exception: MBNetworkException) {
        val callback = object : Callback3 {
            override fun run() {
                finish()
            }
        }
        asyncsComplete++
        setLoading(false)
        if (!errorShown) {
            errorShown = true
            showPaymentError(exception, callback)
        }
    }

    /**
     * Переход на окно подтверждения операции
     *
     * @param paymentStartBean paymentAnswer
     * @param finishBean       DocumentBean
     */
    fun openConfirmation(paymentStartBean: ParamDocument, finishBean: DocumentBean) {
        // The server document's parameters are taken first, then the local ones are added on top,
        // so local values win on the same key. The merged map and the server's account go to the
        // confirmation screen.
        val paymentStartParams = paymentStartBean.paramsInMap
        val finishParams = finishBean.paramsInMap

        paymentStartParams.putAll(finishParams)

        finishBean.paramsInMap = paymentStartParams

        finishBean.account = paymentStartBean.account

        startActivity(PaymentConfirmActivity.createIntent(this, finishBean, depositActionType))
    }

    companion object {

        /**
         * Shows two decimals only when the rounded fractional cents are non-zero. For example,
         * 12.5 gives 50 and two decimals, while 12.0 and 12.004 give 0 and no decimals.
         */
        fun formatAmount(d: Double): String {
            return if (Math.round(d % 1 * 100) != 0L) MBNumbersUtils.formatApiString(
                d.toString(),
                2
            ) else MBNumbersUtils.formatApiString(d.toString(), 0)
        }

        /**
         * The extra keys must match the ones onCreate and depositActionType read.
         */
        fun newIntent(context: Context, depositActionType: Int, depositBean: DepositBean): Intent {
            val intent = Intent(context, DepositActionActivity::class.java)
            intent.putExtra("deposit_action", depositActionType)
            intent.putExtra("deposit_document_key", Parcels.wrap(depositBean))
            return intent
        }
    }
}
