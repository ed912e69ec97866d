/*
 * Shows and edits a payment form whose field values all live in vm.valPaymentCreator. On start the
 * creator is first filled from a copied document if one was passed, and each field then reads its
 * starting value from it; watchers, switches and date callbacks write edits back, and LiveData
 * observers push changes into the views. Picker screens for the contractor, payer or commission
 * account and payment code are opened from field icons, and their picks come back as events
 * handled by the @Subscribe methods. The Next button runs checkActivityForm over every field and
 * opens PaymentConfirmActivity only if the form is valid and vm.state is Success.
 */
package by.st.bmobile.payment_val

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.PaymentBudgPayCodeActivity
import by.st.bmobile.activities.payment.PaymentConfirmActivity
import by.st.bmobile.activities.payment.PaymentForeignContragentActivity
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.payment_val.Translationu421ostsTypes as TranslationСostsTypes
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorViewModel
import by.st.bmobile.payment_val.paykindlist_arch.PayKindListViewModel
import by.st.vtb.business.R
import app.core.BaseActivity
import app.core.PaymentRequisitesValBinding
import app.core.Result2
import app.core.isSuccess
import app.core.FetchResult as ContractorResult
import app.core.PayKindResult
import app.core.Log2
import app.core.AmountCallback
import app.core.addAmountTextWatcher as amountInputHelper
import app.core.AmountValidator
import app.core.AccountNumberValidator
import app.core.NonEmptyValidator
import app.core.PhoneNumberValidatedEditText as UnpValidator
import app.core.PayCodeEmptyValidator
import app.core.DialogFactory as DialogHelper
import app.core.formatAccount
import app.core.AccountQueries
import app.core.AccountSelectedEvent
import app.core.PayCodeSelectedEvent as PaymentCodeEvent
import app.core.ContractorSelectedEvent
import org.parceler.Parcels
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * selectedTarget is the only state the activity holds for itself; everything else is read from or
 * written to vm.valPaymentCreator, so a new field needs both a setter call and a starting value
 * read from it.
 */
class PaymentRequisitesValActivity : BaseActivity() {

    val binding: PaymentRequisitesValBinding by lazy {
        PaymentRequisitesValBinding.inflate(layoutInflater)
    }
    /**
     * Obtained through the Koin viewModel delegate, so the same instance and its creator outlive
     * configuration changes of this activity.
     */
    val vm: ValPaymentViewModel by viewModel()

    /**
     * Loads the contractor list shown when the correspondent field's icon is clicked; results
     * arrive through contractorsState.
     */
    private val vmContragent: ForeignContractorViewModel by viewModel()
    /**
     * Loads the pay-kind list needed before the payment code picker can open.
     */
    private val vmPayKind: PayKindListViewModel by viewModel()

    /**
     * Defaults to 0 when the extra is absent, e.g. an intent built by createDocumentIntent carries
     * no type, so a copied document opens as type 0 and gets the type-0 defaults below.
     */
    private val paymentType: Int by lazy { intent.getIntExtra(paymentTypeKey, 0) }

    /**
     * Lazy, so the extra is read on first use in onCreate. It is stored through Parcels.wrap in
     * createDocumentIntent and read back here through Parcels.unwrap.
     */
    private val copyDocument: DocumentBean? by lazy {
        Parcels.unwrap(intent.getParcelableExtra<Parcelable>(copyDocumentKey)) as DocumentBean?
    }
    /**
     * Records which field opened the shared account picker so choosePayer knows where the returned
     * account goes; -1 means neither, and the event is then ignored.
     */
    var selectedTarget: Int = -1
    /**
     * Marker values compared only in choosePayer; they are not passed to the picker activity.
     */
    val payerAccountRequest = 1
    val payerCorrespondentRequest = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Paired with sessionCache.unregister in onDestroy.
        BMobileApp.getInstance().sessionCache.register(this)

        initToolbar(binding.toolbar, true, false, -1)
        setToolbarNavigationIcon(R.drawable.ic_arrow_back, "", true)
        binding.toolbarTitle?.text = getString(R.string.payment_val_toolbar_title)

        // Runs before any field reads its starting value from the creator, so the setText calls
        // below show the copied document's data.
        vm.valPaymentCreator.fillFromDocument(copyDocument, this)

        // createQuery runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes; progress and errors are reported through vm.state.
        lifecycleScope.launch {
            vm.createQuery()
        }

        // Empty and null both show the spinner; only Success enables Next and gives it full
        // opacity, so Empty or Failure leaves it disabled at half opacity.
        vm.state.observe(this, { state ->
            when (state) {
                is Result2.Empty, null -> progressHandler.showIndeterminateProgress(true)
                is Result2.Success -> progressHandler.showIndeterminateProgress(false)
                is Result2.Failure -> {
                    progressHandler.showIndeterminateProgress(false)
                    onError(state.exception)
                }
            }
            binding.aprlvNextButton?.isEnabled = state.isSuccess()
            binding.aprlvNextButton?.alpha = if (state.isSuccess()) 1.0f else 0.5f
        })

        binding.aprlvAccountPayer.addValidator(
                AccountNumberValidator(
                        binding.aprlvAccountPayer.editTextContent,
                        this.getString(R.string.depo_curr_acc_empty_error)
                )
        )

        // A null result counts as no accounts. With several accounts the icon opens the picker;
        // with exactly one it is preset with no picker; with none the field shows an error.
        val accountList = AccountQueries.getAccountsForUser(this) ?: arrayListOf()
        if (accountList.size > 1) {
            binding.aprlvAccountPayer.setClickIconListener {
                selectedTarget = payerAccountRequest
                startActivity(AccountForMaskDictionaryActivity.createIntentWithFilters(this, null))
            }
        } else if (accountList.size == 1) {
            vm.valPaymentCreator.setAccount(accountList[0])
        } else {
            binding.aprlvAccountPayer.setError(getString(R.string.payment_req_accounts_empty_val))
        }
        // Before an account is chosen the amount title shows the literal "ISO"; afterwards it
        // shows that account's currIso.
        vm.valPaymentCreator.payerAccount().observe(this, { account ->
            if (account == null) {
                binding.aprlvAmount.setTextTitle(getString(R.string.payment_req_amount_ISO, "ISO"))
            } else {
                binding.aprlvAccountPayer.setAccount(account)
                val title = getString(R.string.payment_req_amount_ISO, account.currIso)
                binding.aprlvAmount.setTextTitle(title)

            }
        })

        // Loading is filtered by paymentType; the picker opens from the contractorsState observer,
        // not from here.
        binding.aprlvAccountCorrespondent?.apply {
            setClickIconListener {
                lifecycleScope.launch {
                    vmContragent.getFiltredContrAgent(paymentType)
                }
            }
        }
        // Any event carrying data opens the contractor list before its type is checked, so a
        // Success with data both launches the picker and hides the spinner.
        vmContragent.contractorsState.observe(this, { event ->
            event?.data?.let {
                startActivity(PaymentForeignContragentActivity.createIntent(this, it))
            }
            when (event) {
                is ContractorResult.Loading -> progressHandler.showIndeterminateProgress(true)
                is ContractorResult.Success -> progressHandler.showIndeterminateProgress(false)
                is ContractorResult.Failure -> {
                    progressHandler.showIndeterminateProgress(false)
                    onError(event.exception)
                }
            }
        })

        // A null or empty result from validateDataIsFull means the contractor is complete and is
        // checked against the field; anything else marks the field and shows a non-cancelable
        // dialog whose OK closes this screen.
        vm.valPaymentCreator.contractor().observe(this, { contragentBean ->
            contragentBean?.let {
                binding.aprlvAccountCorrespondent.setTextContent(contragentBean.account?.formatAccount())
                if (contragentBean.validateDataIsFull().isNullOrEmpty()) {
                    contragentBean.validate(binding.aprlvAccountCorrespondent.etContent, resources, paymentType)
                } else {
                    binding.aprlvAccountCorrespondent.setError(R.string.payment_val_req_receiver_error)
                    DialogHelper.createBuilder(this)
                            .setCancelable(false)
                            .setTitle(R.string.dear_client)
                            .setMessage(R.string.payment_val_req_receiver_message)
                            .setPositiveButton(R.string.ok) { _, _ -> finish() }
                            .create()
                            .show()
                }
            }
        })
        // Two-way binding: the listener stores the switch state and the observer below sets it
        // back; a null value is shown as off.
        binding.aprlvFasterSwitch.setOnCheckedChangeListener { _, isChecked -> vm.valPaymentCreator.setFasterPayment(isChecked) }
        vm.valPaymentCreator.fasterPayment().observe(this, { isChecked -> binding.aprlvFasterSwitch.isChecked = isChecked ?: false })

        binding.aprlvAmount?.addValidator(
                AmountValidator(
                        binding.aprlvAmount.editTextContent,
                        this.getString(R.string.payment_req_amount_empty_error)
                )
        )
        binding.aprlvAmount?.apply {
            editTextContent?.amountInputHelper(object : AmountCallback {
                override fun onAmount(amount: Double) {
                    vm.valPaymentCreator.setAmount(amount)
                }
            })
        }
        // Unlike the text fields further down, the amount watcher is added by amountInputHelper,
        // so whether this seeding is echoed back to the creator depends on that helper.
        binding.aprlvAmount.editTextContent.setText(vm.valPaymentCreator.amount().toString())

        binding.aprlvNazn?.addValidator(
                NonEmptyValidator(
                        binding.aprlvNazn.editTextContent,
                        this.getString(R.string.payment_req_nazn_empty_error)
                )
        )

        // The watcher is attached before the setText below, so seeding the field also runs
        // afterTextChanged and writes the same purpose back into the creator.
        binding.aprlvNazn?.editTextContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setPaymentPurpose(s.toString())
            }
        })
        binding.aprlvNazn.editTextContent.setText(vm.valPaymentCreator.paymentPurpose())

        // Same order as the purpose field: watcher first, then seeding, so the starting value
        // passes back through setAdditionalInfo.
        binding.aprlvAdditionalInfo?.editTextContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setAdditionalInfo(s.toString())
            }
        })
        binding.aprlvAdditionalInfo.editTextContent.setText(vm.valPaymentCreator.additionalInfo())

        // The "С" in TranslationСostsTypes is the Cyrillic letter
        val commissionStatusType = TranslationСostsTypes.indexOfParam(vm.valPaymentCreator.translationCosts)
        binding.aprlvTranslationCoasts?.setStatuses(TranslationСostsTypes.values(), commissionStatusType, object : StatusUtilClass.OnChangeStatusListener {
            override fun onChange(status: StatusUtilClass.IStatus?) {
                vm.valPaymentCreator.setTranslationCostsType((status as TranslationСostsTypes).param)
            }
        })
        // Writes the starting status back at once, so translationCosts is set even if the user
        // never touches the selector; checkActivityForm rejects it only when the status param is
        // null or empty.
        vm.valPaymentCreator.setTranslationCostsType(((binding.aprlvTranslationCoasts?.currentStatus as TranslationСostsTypes).param))

        // When CORRESPONDENT is chosen the commission account is hidden and cleared, so an account
        // picked earlier is not kept in the creator.
        vm.valPaymentCreator.translationCostsLiveData().observe(this, { kind ->
            binding.aprlvCommissionAccount.visibility = if (TranslationСostsTypes.CORRESPONDENT.param == kind) {
                vm.valPaymentCreator.setCommissionAccount(null)
                View.GONE
            } else {
                View.VISIBLE
            }
        })

        binding.aprlvCommissionAccount?.addValidator(
                AccountNumberValidator(
                        binding.aprlvCommissionAccount.editTextContent,
                        this.getString(R.string.depo_curr_acc_empty_error),
                        true
                )
        )
        // Uses the same picker as the payer account; selectedTarget is what sends the result to
        // setCommissionAccount instead.
        binding.aprlvCommissionAccount?.setClickIconListener {
            selectedTarget = payerCorrespondentRequest
            startActivity(AccountForMaskDictionaryActivity.createIntentWithFilters(this, null))
        }
        vm.valPaymentCreator.commissionAccount().observe(this, { account ->
            binding.aprlvCommissionAccount?.setAccount(account)
        })

        // The UNP field is shown only for type 2, but its validator and watcher below are attached
        // for every type.
        if (paymentType == 2) {
            binding.aprlvUNP.visibility = View.VISIBLE
        } else {
            binding.aprlvUNP.visibility = View.GONE
        }
        binding.aprlvUNP?.addValidator(
                UnpValidator(
                        binding.aprlvUNP.editTextContent,
                        this.getString(R.string.payment_req_third_ynp_empty_error),
                        2
                )
        )
        binding.aprlvUNP?.editTextContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setUnp(s.toString())
            }
        })
        binding.aprlvUNP.editTextContent.setText(vm.valPaymentCreator.unp())

        binding.aprlvOtherDate?.setDateChangedCallback { calendar ->
            vm.valPaymentCreator.setOtherDate(calendar)
        }
        binding.aprlvOtherDate.setTextContent(vm.valPaymentCreator.otherDate())

        // Turning the switch on hides the register number and clears it; the clear fires the
        // register-number watcher, which hides its error and stores the now-empty raw text.
        binding.aprlvNotRegisterSwitch.setOnCheckedChangeListener { _, isChecked ->
            vm.valPaymentCreator.setNotRegistered(isChecked)
            binding.aprlvRegisterNumberContainer.visibility = if (isChecked) View.GONE else View.VISIBLE
            binding.aprlvRegisterNumber.setText("")
        }
        // A null value leaves the switch as it is.
        vm.valPaymentCreator.notRegistered().observe(this, { isChecked ->
            if (isChecked != null) binding.aprlvNotRegisterSwitch.isChecked = isChecked
        })

        binding.aprlvAuthorizedDate.setDateChangedCallback { calendar ->
            vm.valPaymentCreator.setAuthorizedDate(calendar)
        }
        binding.aprlvAuthorizedDate.setTextContent(vm.valPaymentCreator.authorizedDate())

        binding.aprlvActDate.setDateChangedCallback { calendar ->
            vm.valPaymentCreator.setActDate(calendar)
        }
        binding.aprlvActDate.setTextContent(vm.valPaymentCreator.actDate())

        // Shown only for type 2; the validator receives paymentType as well.
        if (paymentType == 2) {
            binding.aprlvPaymentCode.visibility = View.VISIBLE
        } else {
            binding.aprlvPaymentCode.visibility = View.GONE
        }
        binding.aprlvPaymentCode?.addValidator(
                PayCodeEmptyValidator(
                        binding.aprlvPaymentCode.editTextContent,
                        this.getString(R.string.payment_req_pay_code_empty_error),
                        paymentType
                )
        )
        // Seeded before its watcher is added, so the starting code is not written back; later
        // text, including codes set by the paymentCode event, is.
        binding.aprlvPaymentCode.editTextContent.setText(vm.valPaymentCreator.paymentCode())
        binding.aprlvPaymentCode?.editTextContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setPaymentCode(s.toString())
            }
        })
        // Clicking loads the pay kinds first; the picker opens only from the Success branch below.
        binding.aprlvPaymentCode?.setOnClickListener {
            lifecycleScope.launch {
                vmPayKind.loadPayKindList()
            }
        }

        vmPayKind.payKindLiveData.observe(this, {
            when (it) {
                is PayKindResult.Loading -> progressHandler.showIndeterminateProgress(true)
                is PayKindResult.Success -> {
                    progressHandler.showIndeterminateProgress(false)
                    // Passes the loaded list, the current code and the chosen contractor's
                    // account, which is null if no contractor is set; the pick returns as a
                    // PaymentCodeEvent.
                    PaymentBudgPayCodeActivity.createIntent(
                            this,
                            it.value,
                            binding.aprlvPaymentCode.textContent,
                            vm.valPaymentCreator.contractor().value?.account
                    ).let { intent -> startActivity(intent) }
                }
                is PayKindResult.Failure -> {
                    progressHandler.showIndeterminateProgress(false)
                    onError(it.exception)
                }
                // A null emission changes nothing.
                null -> {}
            }
        })

        // Payment code and name are handled by fields of this screen, so the embedded extra fields
        // hide their own.
        binding.aprlvExtraFields.viewPayCode.visibility = View.GONE

        binding.aprlvExtraFields.viewName.visibility = View.GONE

        //Очередность платежа.
        binding.aprlvExtraFields.ocherObligate = true
        binding.aprlvExtraFields.viewOcher?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Reads from the view rather than the Editable, then stores it as the payment
                // priority.
                vm.valPaymentCreator.setPaymentPriority(binding.aprlvExtraFields.viewOcher.textContent.toString())
            }
        })
        // Seeded after the watcher, so the value is echoed back. If it is still empty, type 0 gets
        // "21", type 2 gets "13" and other types stay empty; these defaults also reach the creator
        // through the watcher.
        binding.aprlvExtraFields.viewOcher.setTextContent(vm.valPaymentCreator.paymentPriority())
        if (binding.aprlvExtraFields.viewOcher.textContent.isNullOrEmpty()) {
            if (paymentType == 0) {
                binding.aprlvExtraFields.viewOcher.setTextContent("21")
            } else if (paymentType == 2) {
                binding.aprlvExtraFields.viewOcher.setTextContent("13")
            }
        }


        // Attached before seeding, so the starting authorized number is written back through
        // setAuthorizedNumber.
        binding.aprlvAuthorizedNumber.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setAuthorizedNumber(binding.aprlvAuthorizedNumber.textContent)
            }

        })
        binding.aprlvAuthorizedNumber.setTextContent(vm.valPaymentCreator.authorizedNumber())

        binding.aprlvAuthorizedBody.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setAuthorizedBody(s.toString())
            }
        })
        binding.aprlvAuthorizedBody.setTextContent(vm.valPaymentCreator.authorizedBody())

        // Seeded before its watcher is added, so only later edits reach setActNumber.
        binding.aprlvActNumber.setTextContent(vm.valPaymentCreator.actNumber())
        binding.aprlvActNumber.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                vm.valPaymentCreator.setActNumber(binding.aprlvActNumber.textContent)
            }

        })
        // Only a null act number disables the act date, clears its text and resets the stored
        // date; any non-null value, an empty string included, enables it.
        vm.valPaymentCreator.actNumberLiveData()
            .observe(this, Observer
            { actNumber ->
                if (actNumber != null) {
                    binding.aprlvActDate.imClickIcon?.isEnabled = true
                    binding.aprlvActDate.editTextContent.isEnabled = true
                    binding.aprlvActDate.alpha = 1.0f
                } else {
                    binding.aprlvActDate.imClickIcon?.isEnabled = false
                    binding.aprlvActDate.editTextContent.isEnabled = false
                    binding.aprlvActDate.alpha = 0.5f
                    binding.aprlvActDate.setTextContent("")
                    vm.valPaymentCreator.setActDate(null)
                }
            })

        // Each edit hides the register-number error set by checkActivityForm and stores the raw
        // text rather than the displayed one.
        binding.aprlvRegisterNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.aprlvRegisterNumberError.visibility = View.GONE
                vm.valPaymentCreator.setRegisterNumber(binding.aprlvRegisterNumber.rawText)
            }
        })
        binding.aprlvRegisterNumber.setText(vm.valPaymentCreator.registerNumber())


        // The form check runs first, so errors show even while vm.state is not Success; the
        // creator is logged on every click, valid or not.
        binding.aprlvNextButton?.setOnClickListener {
            if (checkActivityForm() && vm.state.value is Result2.Success) {
                val bean = vm.toPaymentBean()!!
                startActivity(PaymentConfirmActivity.createIntent(this, bean, vm.valPaymentCreator.confirmInfo()))
            }
            Log2.d(vm.valPaymentCreator.toString())
        }
        // Optional sections start expanded only when one of their fields already has text, e.g. a
        // copied document with just an act date opens the act section.
        binding.aprlvActSwitchLayout.setShow(!binding.aprlvActNumber.textContent.isNullOrEmpty() || !binding.aprlvActDate.textContent.isNullOrEmpty())

        binding.aprlvAuthorizedSwitchLayout.setShow(!binding.aprlvAuthorizedNumber.textContent.isNullOrEmpty() || !binding.aprlvAuthorizedDate.textContent.isNullOrEmpty() || !binding.aprlvAuthorizedBody.textContent.isNullOrEmpty())
    }

    /**
     * Shows an error on every failing field and returns true only when all checks pass; it only
     * reads the creator and the views.
     */
    private fun checkActivityForm(
    ): Boolean {

        var paymentSender = true

        // No contractor fails the form and also leaves paymentReceiver false below.
        if (vm.valPaymentCreator.contractor().value == null) {
            paymentSender = false
            binding.aprlvAccountCorrespondent?.setError(getString(R.string.payment_self_receiver_select))
        }

        // Stays false when there is no contractor or validateDataIsFull reports missing data; only
        // the result of validate can make it true.
        var paymentReceiver = false
        vm.valPaymentCreator.contractor().value?.let { foreignContractorBean ->
            if (foreignContractorBean.validateDataIsFull().isNullOrEmpty()) {
                paymentReceiver = foreignContractorBean.validate(
                        binding.aprlvAccountCorrespondent.etContent, resources, paymentType
                )
            }
        }

        // Shows or hides the register-number error each time the check runs, so it is removed once
        // the value turns valid.
        val isRegNumberValid = vm.valPaymentCreator.isRegNumberValid()
        binding.aprlvRegisterNumberError.visibility = if (isRegNumberValid) View.GONE else View.VISIBLE

        // Null and empty both fail and set the selector's error text at 12 sp.
        val paymentCommission = !vm.valPaymentCreator.translationCosts.isNullOrEmpty()
        if (!paymentCommission) {
            binding.aprlvTranslationCoasts.setErrorText(getString(R.string.bank_req_hint))
            binding.aprlvTranslationCoasts.setErrorVisible(true)
            binding.aprlvTranslationCoasts.tvError.textSize = 12f
        }

        // "and" instead of "&&" so that every field is checked and shows its own error
        return paymentSender and
                paymentReceiver and
                binding.aprlvPaymentCode.isContentValid() and
                binding.aprlvExtraFields.isValid() and
                binding.aprlvUNP.isContentValid() and
                binding.aprlvNazn.isContentValid() and
                paymentCommission and
                binding.aprlvAccountPayer.isContentValid() and
                binding.aprlvCommissionAccount.isContentValid() and
                isRegNumberValid and
                binding.aprlvActDate.isContentValid() and
                binding.aprlvAuthorizedDate.isContentValid() and
                binding.aprlvOtherDate.isContentValid() and
                binding.aprlvActDate.isContentValid() and
                binding.aprlvAmount.isContentValid()

    }

    /**
     * Unregisters before super.onDestroy, matching the register call in onCreate.
     */
    override fun onDestroy() {
        BMobileApp.getInstance().sessionCache.unregister(this)
        super.onDestroy()
    }

    /**
     * Setting the text fires the payment code watcher, which stores the code in the creator.
     */
    @Subscribe
    fun paymentCode(event: PaymentCodeEvent) {
        binding.aprlvPaymentCode?.setTextContent(event.payCode)
    }

    /**
     * The creator's contractor() LiveData then fires the observer in onCreate, which fills and
     * validates the correspondent field.
     */
    @Subscribe
    fun updateContragentData(event: ContractorSelectedEvent) {
        vm.valPaymentCreator.setContractor(event.bean)
    }

    /**
     * selectedTarget is not reset here, so a later account event goes to the same field as the
     * previous one.
     */
    @Subscribe
    fun choosePayer(event: AccountSelectedEvent) {
        if (selectedTarget == payerAccountRequest) {
            vm.valPaymentCreator.setAccount(event.account)
        } else if (selectedTarget == payerCorrespondentRequest) {
            vm.valPaymentCreator.setCommissionAccount(event.account)
        }
    }

    companion object {
        var paymentTypeKey = "PAYMENT_TYPE"
        var copyDocumentKey = "COPY_DOCUMENT"

        /**
         * Carries only the document; with no type extra the screen opens as paymentType 0.
         */
        @JvmStatic
        fun createDocumentIntent(
                context: Context?,
                documentBean: DocumentBean
        ) = Intent(context, PaymentRequisitesValActivity::class.java).apply {
            // Must stay paired with the Parcels.unwrap read in copyDocument under the same key.
            putExtra(copyDocumentKey, Parcels.wrap(documentBean))
        }

        /**
         * Carries only the type; with no document extra, copyDocument is read from an intent that
         * lacks it.
         */
        fun createIntent(
                context: FragmentActivity,
                paymentType: Int
        ) = Intent(context, PaymentRequisitesValActivity::class.java).apply {
            putExtra(paymentTypeKey, paymentType)
        }
    }

}
