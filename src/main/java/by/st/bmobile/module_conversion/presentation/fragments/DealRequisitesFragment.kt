package by.st.bmobile.module_conversion.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import quavavel.MBAccount
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.PaymentConfirmActivity
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity
import by.st.bmobile.beans.documents.DocumentDealBean
import by.st.bmobile.domain.AnalyticValidationResult
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType
import by.st.bmobile.ui.activity.DictionaryActivity
import by.st.bmobile.views.MBAccountClassicEditText
import by.st.bmobile.views.MBPaymentEditText
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.AccountSelectedEvent
import app.core.AccountNumberValidator
import app.core.AccountQueries
import app.core.ActivityResultHelper
import app.core.AmountFormatter
import app.core.AnalyticItemEntity
import app.core.BankRepository
import app.core.BaseFragment
import app.core.BindableItem
import app.core.DetailHeaderItem
import app.core.Callback3
import app.core.ItemAdapter
import app.core.NetworkCallback
import app.core.ParamDocument
import app.core.PaymentIndicationMapper
import app.core.PaymentResultEvent
import app.core.PathSplitter
import app.core.RateFormatter
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DealRequisitesFragment : BaseFragment() {
    private val conversionViewModel: DealViewModel by sharedViewModel()

    private var completedRequests: Int = 0
    private var requestCount: Int = 0

    private var document: ParamDocument? = null
    private var paymentResultReceived = false
    var paymentRequestCode = 622

    private var purposeCode: String? = null
    private var purposeCodeName: String? = null
    private var codifierCode: String? = null
    private var codifierName: String? = null

    /**
     * Both launchers are registered as fields, because result launchers must be registered before
     * the fragment is started.
     */
    val purposeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHelper.handleResult(result, AnalyticItemEntity::class.java, null) { purpose ->
                applyPurposeEntity(purpose)
            }
        }

    val codifierLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ActivityResultHelper.handleResult(result, AnalyticItemEntity::class.java, null) { codifier ->
                applyCodifierEntity(codifier)
            }
        }

    private fun applyPurposeEntity(purpose: AnalyticItemEntity?) {
        if (purpose != null) {
            purposeCode = PathSplitter.firstSegment(purpose)
            purposeCodeName = purpose.name
            // The code and name are stored even when one is empty, but the field text changes only
            // when both are present, so a partial entity never shows as "code - ".
            if (!purposeCode.isNullOrEmpty() && !purposeCodeName.isNullOrEmpty()) {
                val field = requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView)
                field.setTextContent("$purposeCode - $purposeCodeName")
                // Moves the cursor to the start so the code stays visible when the combined text
                // is longer than the field.
                field.getEditTextContent().setSelection(0)
            }
        }
    }

    private fun applyCodifierEntity(codifier: AnalyticItemEntity?) {
        if (codifier != null) {
            codifierCode = PathSplitter.firstSegment(codifier)
            codifierName = codifier.name
            if (!codifierCode.isNullOrEmpty() && !codifierName.isNullOrEmpty()) {
                val field = requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView)
                field.setTextContent("$codifierCode - $codifierName")
                // Moves the cursor to the start so the code stays visible when the combined text
                // is longer than the field.
                field.getEditTextContent().setSelection(0)
            }
        }
    }

    private val purposeClickListener = View.OnClickListener {
        purposeLauncher.launch(
            DictionaryActivity.createCategoryPurposeIntent(requireContext(), null)
        )
    }

    private val codifierClickListener = View.OnClickListener {
        codifierLauncher.launch(
            DictionaryActivity.createCodifierNaznIntent(requireContext())
        )
    }

    private fun fillDocumentParams() {
        // Params are added only for deals that need a payment. If the document has not loaded yet,
        // nothing is put. A missing payment indication is stored as an empty string.
        if (conversionViewModel.isIsoDealCurrency()) {
            val indicationCode = conversionViewModel.payment.value?.code ?: ""
            document?.paramsInMap?.put("PaymentIndication", indicationCode)
            document?.paramsInMap?.put("PurposeCode", purposeCode)
            document?.paramsInMap?.put("PurposeCodeName", purposeCodeName)
            document?.paramsInMap?.put("PaymentCode", codifierCode)
            document?.paramsInMap?.put("PaymentCodeName", codifierName)
        }
    }

    private fun showPurposeError(result: AnalyticValidationResult) {
        when (result) {
            // Only EMPTY and INVALID set an error; any other result leaves the field as it is.
            AnalyticValidationResult.EMPTY_DATA -> requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView)
                .setError(getString(R.string.payment_code_category_nazn_empty_error))
            AnalyticValidationResult.INVALID_DICTIONARY_TYPE -> requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView)
                .setError(getString(R.string.payment_code_category_nazn_error))
            else -> {}
        }
    }

    private fun showCodifierError(result: AnalyticValidationResult) {
        when (result) {
            // Only EMPTY and INVALID set an error; any other result leaves the field as it is.
            AnalyticValidationResult.EMPTY_DATA -> requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView)
                .setError(getString(R.string.payment_codifier_nazn_empty_error))
            AnalyticValidationResult.INVALID_DICTIONARY_TYPE -> requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView)
                .setError(getString(R.string.payment_codifier_nazn_error))
            else -> {}
        }
    }

    private var baseRequests = 1
    private var extraRequests = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered for the fragment's whole life rather than the view's, so events can arrive
        // while no view exists. updateTransferAcc reaches the fields through view?. for that
        // reason.
        BMobileApp.instance.sessionCache.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_confirmation_trade, container, false)
    }

    override fun onDestroy() {
        BMobileApp.instance.sessionCache.unregister(this)

        super.onDestroy()
    }

    @Subscribe
    fun onPaymentResultEvent(e: PaymentResultEvent?) {
        paymentResultReceived = true
    }

    override fun onResume() {
        super.onResume()

        // The payment result only sets a flag. The back-stack pop waits until this fragment is
        // resumed, i.e. after the confirmation screen returns.
        if (paymentResultReceived) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    private val requestCallback = object : NetworkCallback<ParamDocument> {
        override fun onError(e: MBNetworkException) {
            handleRequestError(e)
        }

        override fun onSuccess(result: ParamDocument) {
            document = result
            // The params map is filled here, before fillDocumentParams writes extra keys into it.
            document?.convertParamsInMap()

            // This counter is shared with the two observers in observeRequests, so progress hides
            // only once the last of requestCount completions arrives, whichever source it comes
            // from.
            completedRequests++

            if (completedRequests >= requestCount) {
                setProgressVisible(false)
            }
        }
    }

    private fun handleRequestError(error: MBNetworkException) {
        // A failure still counts as a completion so the counter stays in step, but progress is
        // hidden at once and closing the error leaves the screen.
        completedRequests++
        setProgressVisible(false)
        baseActivity?.showErrorWithListener(error, object : Callback3 {
            override fun run() {
                activity?.supportFragmentManager?.popBackStack()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startRequests()

        setupToolbar(
            R.drawable.ic_arrow_back,
            getString(R.string.conversion_requisites_title),
            true
        )
        getBaseActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        conversionViewModel.selectPaymentIndication()
        conversionViewModel.selectedDeal.observe(viewLifecycleOwner, DealBeanObserver())
    }

    private inner class DealBeanObserver : Observer<DealBean?> {
        override fun onChanged(dealBean: DealBean?) {
            if (dealBean != null) {
                val activityContext = activity
                val layoutManager = LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false)
                requireView().findViewById<RecyclerView?>(R.id.fr_confirm_trade_rv_items)?.layoutManager = layoutManager

                val itemList = mutableListOf<BindableItem>()

                val header = getString(R.string.conversion_detail_header)
                val color = ContextCompat.getColor(requireContext(), R.color.vtb_charcoal_grey)
                itemList.add(DetailHeaderItem(header, color, 20f))

                // Rows depend on the currency codes. If currCodeBuy is 933, only the sale amount
                // is shown. If currCodeSell is 933, only the buy amount is shown. Otherwise both
                // are shown, buy first for CURRENCY_BUY and sale first for other operations.
                if (dealBean.operationType == OperationType.CURRENCY_BUY) {
                    if (dealBean.currCodeBuy == 933) {
                        val title = getString(R.string.conversion_sale)
                        val value = "${AmountFormatter.format(dealBean.amountSell.toDouble())} ${dealBean.currISOSell}"
                        itemList.add(TwoElementItem(title, value))
                    } else if (dealBean.currCodeSell == 933) {
                        val title = getString(R.string.conversion_buy)
                        val value = "${AmountFormatter.format(dealBean.amountBuy.toDouble())} ${dealBean.currISOBuy}"
                        itemList.add(TwoElementItem(title, value))
                    } else {
                        itemList.add(TwoElementItem(getString(R.string.conversion_buy),
                            "${AmountFormatter.format(dealBean.amountBuy.toDouble())} ${dealBean.currISOBuy}"))
                        itemList.add(TwoElementItem(getString(R.string.conversion_sale),
                            "${AmountFormatter.format(dealBean.amountSell.toDouble())} ${dealBean.currISOSell}"))
                    }

                    // The rate is shown rounded to 4 decimal places; for example, 3.274561 is
                    // shown as 3.2746.
                    itemList.add(TwoElementItem(
                        getString(R.string.conversion_detail_rate_buy),
                        RateFormatter.round(dealBean.rate.toDouble(), 4).toString()
                    ))
                } else {
                    if (dealBean.currCodeBuy == 933) {
                        val title = getString(R.string.conversion_sale)
                        val value = "${AmountFormatter.format(dealBean.amountSell.toDouble())} ${dealBean.currISOSell}"
                        itemList.add(TwoElementItem(title, value))
                    } else if (dealBean.currCodeSell == 933) {
                        val title = getString(R.string.conversion_buy)
                        val value = "${AmountFormatter.format(dealBean.amountBuy.toDouble())} ${dealBean.currISOBuy}"
                        itemList.add(TwoElementItem(title, value))
                    } else {
                        itemList.add(TwoElementItem(getString(R.string.conversion_sale),
                            "${AmountFormatter.format(dealBean.amountSell.toDouble())} ${dealBean.currISOSell}"))
                        itemList.add(TwoElementItem(getString(R.string.conversion_buy),
                            "${AmountFormatter.format(dealBean.amountBuy.toDouble())} ${dealBean.currISOBuy}"))
                    }

                    itemList.add(TwoElementItem(
                        getString(R.string.conversion_detail_rate_sell),
                        RateFormatter.round(dealBean.rate.toDouble(), 4).toString()
                    ))
                }

                val adapter = ItemAdapter(getActivity(), itemList)
                requireView().findViewById<RecyclerView?>(R.id.fr_confirm_trade_rv_items)?.adapter = adapter

                requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountOutput)?.let {
                    val validator = AccountNumberValidator(
                        it.getEditTextContent(),
                        getString(R.string.depo_curr_acc_empty_error)
                    )
                    it.setContentListener(validator)
                }
                requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountInput)?.let {
                    val validator = AccountNumberValidator(
                        it.getEditTextContent(),
                        getString(R.string.depo_curr_acc_empty_error)
                    )
                    it.setContentListener(validator)
                }

                val accounts = AccountQueries.getAccountsForUser(getActivity()) ?: emptyList()

                val sellAccounts = accounts.filterTo(mutableListOf()) { it.currIso == dealBean.currISOSell }
                // More than one matching account lets the icon open a picker. Exactly one is
                // preselected. None leaves the field with an error.
                if (sellAccounts.size > 1) {
                    requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountOutput)?.let { sell ->
                        sell.setClickIconListener {
                            // Marks the sell field as the target of the next account event handled
                            // in updateTransferAcc.
                            accountSelectionTarget = 1
                            val currencies = hashSetOf("${dealBean.currISOSell}")
                            // Only the sell picker is limited to allowedCodes. The buy picker gets
                            // the currency filter alone.
                            startActivity(
                                AccountForMaskDictionaryActivity.createIntentWithFilters(requireContext(), currencies, null, false, allowedCodes)
                            )
                        }
                    }
                } else if (sellAccounts.size == 1) {
                    sellAccount = sellAccounts[0]
                    requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountOutput)?.setAccount(sellAccount)
                } else {
                    requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountOutput)?.setError("Нет счетов в ${dealBean.currISOSell}")
                }

                val buyAccounts = accounts.filterTo(mutableListOf()) { it.currIso == dealBean.currISOBuy }
                if (buyAccounts.size > 1) {
                    requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountInput)?.let { buy ->
                        buy.setClickIconListener {
                            // Marks the buy field as the target of the next account event handled
                            // in updateTransferAcc.
                            accountSelectionTarget = 2
                            val currencies = hashSetOf("${dealBean.currISOBuy}")
                            startActivity(
                                AccountForMaskDictionaryActivity.createIntentWithFilters(requireContext(), currencies)
                            )
                        }
                    }
                } else if (buyAccounts.size == 1) {
                    buyAccount = buyAccounts[0]
                    requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountInput)?.setAccount(buyAccount)
                } else {
                    requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountInput)?.setError("Нет счетов в ${dealBean.currISOBuy}")
                }

                if (conversionViewModel.isIsoDealCurrency()) {
                    val tvPaymentContainer = requireView().findViewById<LinearLayout>(R.id.cashIsoContainerView)
                    tvPaymentContainer.visibility = View.VISIBLE

                    // The view model is shared with the activity, so fields from an earlier visit
                    // are cleared before the dictionaries are reloaded.
                    conversionViewModel.clearCodes()
                    conversionViewModel.loadAnalyticRequests()
                    conversionViewModel.payment.observe(viewLifecycleOwner) { item ->
                        val purposeText = requireView().findViewById<MBPaymentEditText>(R.id.cashPaymentIndicationView)
                        purposeText.setTextContent(getString(PaymentIndicationMapper.toStringRes(item)))
                    }

                    conversionViewModel.buyValidationResult.observe(viewLifecycleOwner) { result ->
                        if (result != null) {
                            showPurposeError(result)
                        }
                    }

                    conversionViewModel.sellValidationResult.observe(viewLifecycleOwner) { result ->
                        if (result != null) {
                            showCodifierError(result)
                        }
                    }

                    // Dictionary results and picker results both go through the same apply
                    // methods, so the field text and stored codes come out the same either way.
                    conversionViewModel.buyCode.observe(viewLifecycleOwner) { purpose ->
                        applyPurposeEntity(purpose)
                    }
                    conversionViewModel.sellCode.observe(viewLifecycleOwner) { codifier ->
                        applyCodifierEntity(codifier)
                    }

                    val purposeText = requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView)
                    // The typed purpose code is validated when the field loses focus. Errors come
                    // back through validationOfPurpose.
                    purposeText.getEditTextContent().setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            val text = requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView)
                                .getTextContent()
                            conversionViewModel.validateBuyCode(text)
                        }
                    }

                    val codifierText = requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView)
                    // The typed codifier code is validated when the field loses focus. Errors come
                    // back through validationOfCodifier.
                    codifierText.getEditTextContent().setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            val text = requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView)
                                .getTextContent()
                            conversionViewModel.validateSellCode(text)
                        }
                    }

                    requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView)
                        .setClickIconListener(purposeClickListener)
                    requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView)
                        .setClickIconListener(codifierClickListener)
                }

                requireView().findViewById<Button?>(R.id.fr_confirm_trade_btn_confirm)?.setOnClickListener {
                    if (validateInputs()) {
                        // Params are written just before the bean is built, so the latest purpose
                        // and codifier choices go into the document.
                        fillDocumentParams()

                        val activity = requireActivity()
                        val documentBean = DocumentDealBean.createFromDeal(
                            activity, dealBean, document, sellAccount, buyAccount
                        )

                        // paymentRequestCode goes along with the confirmation intent.
                        startActivity(PaymentConfirmActivity.createIntent(context, documentBean, paymentRequestCode))
                    }
                }
            }
        }
    }

    private fun observeRequests() {
        conversionViewModel.buyRefreshEvents.observe(viewLifecycleOwner) {
            completedRequests++
            if (completedRequests >= requestCount) {
                setProgressVisible(false)
            }
        }

        conversionViewModel.sellRefreshEvents.observe(viewLifecycleOwner) {
            completedRequests++
            if (completedRequests >= requestCount) {
                setProgressVisible(false)
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        getBaseActivity()?.presenter?.showProgress(visible)
    }

    private fun validateInputs(): Boolean {
        val validSell = requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountOutput).isValid()
        val validBuy = requireView().findViewById<MBAccountClassicEditText>(R.id.cashAccountInput).isValid()
        // The purpose and codifier checks run every time, but their results count only when a
        // payment is required.
        val validPurpose = requireView().findViewById<MBPaymentEditText>(R.id.cashPurposeCodeView).let {
            conversionViewModel.validateBuyCode(it.getTextContent())
        }
        val validCodifier = requireView().findViewById<MBPaymentEditText>(R.id.cashCodifierPurposeCodeView).let {
            conversionViewModel.validateSellCode(it.getTextContent())
        }

        return if (conversionViewModel.isIsoDealCurrency()) {
            validSell && validBuy && validPurpose && validCodifier
        } else {
            validSell && validBuy
        }
    }

    private var sellAccount: MBAccount? = null
    private var buyAccount: MBAccount? = null

    // 1 - the sell account is being chosen, 2 - the buy account
    private var accountSelectionTarget = 0

    fun startRequests() {
        setProgressVisible(true)

        // Reset before any completion can arrive, so counts from an earlier view of this fragment
        // do not hide progress early.
        completedRequests = 0
        // Progress stays up until this many completions arrive: one for the document request, plus
        // the two counted by the extra-requests observer when a payment is required (1 + 2 = 3),
        // otherwise just 1.
        requestCount = if (conversionViewModel.isIsoDealCurrency()) baseRequests + extraRequests else baseRequests

        BankRepository.requestDocument(context, requestCallback, 62)
        observeRequests()
    }

    val allowedCodes = listOf("30", "31", "34")

    @Subscribe
    fun updateTransferAcc(accountEvent: AccountSelectedEvent) {
        // accountSelectionTarget tells which field the chosen account is for. It is set just
        // before the picker opens. With 0, no picker was opened from here and the event is
        // ignored.
        if (accountSelectionTarget == 1) {
            sellAccount = accountEvent.account
            view?.findViewById<MBAccountClassicEditText?>(R.id.cashAccountOutput)?.setAccount(sellAccount)
        } else if (accountSelectionTarget == 2) {
            buyAccount = accountEvent.account
            view?.findViewById<MBAccountClassicEditText?>(R.id.cashAccountInput)?.setAccount(buyAccount)
        }
    }

    companion object {
        @JvmField
        val TAG: String = DealRequisitesFragment::class.java.name
    }
}
