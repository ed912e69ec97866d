/*
 * Lets the user fill in a non-resident currency payment, starting from a DocumentBean passed in
 * the intent, and hands the finished document to PaymentConfirmActivity. onCreate loads the copied
 * document into vm.documentCreator, then binds each field both ways: view listeners call creator
 * setters, and creator LiveData or getters fill the views. Account and contractor choices are made
 * in other activities and come back through the annotated event methods; vm.currentIndex, set just
 * before an account picker opens, says which account a returned choice is for. The result of
 * vm.createQuery enables or disables Next, and Next runs every validator before vm.buildDocument
 * is called.
 */
package by.st.bmobile.payment_val_nonresident

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.PaymentConfirmActivity
import by.st.bmobile.activities.payment.PaymentForeignContragentActivity
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.enumes.documents.QueryTypes
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.payment_val.Translationu421ostsTypes
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorViewModel
import by.st.bmobile.payment_val.foreigncontractor_arch.domain.ForeignContractor48Validator
import by.st.bmobile.views.MBLinearLayoutWithSwitch
import by.st.vtb.business.R
import app.core.AccountSelectedEvent as AccountChosenEvent
import app.core.AccountNumberValidator
import app.core.AccountQueries
import app.core.ActivityPaymentRequisitesVal48NonResidentBinding
import app.core.AmountCallback
import app.core.AmountValidator
import app.core.BaseActivity
import app.core.FetchResult as ContractorListResult
import app.core.ContractorSelectedEvent
import app.core.DialogFactory
import app.core.MessageDialog
import app.core.Log2
import app.core.NonEmptyValidator
import app.core.RegNumValidator
import app.core.RegNumberView
import app.core.Result2
import app.core.RuntimeMethodAnnotation
import app.core.addAmountTextWatcher
import app.core.DateUtils.convertDateToString as formatDateWithPattern
import app.core.identity
import app.core.isSuccess
import org.parceler.Parcels
import app.core.DateUtils.parseDate
import java.util.Calendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentRequisitesVal48NonResidentActivity : BaseActivity() {
	companion object {
		const val paymentTypeKey = "PAYMENT_TYPE"
		/**
		 * Extra key under which createIntent stores the wrapped DocumentBean and copyDocument
		 * reads it back.
		 */
		val copyDocumentKey = "COPY_DOCUMENT"

		@JvmStatic
		fun createIntent(context: Context?, documentBean: DocumentBean): Intent {
			val intent = Intent(context, PaymentRequisitesVal48NonResidentActivity::class.java)
			intent.putExtra(copyDocumentKey, Parcels.wrap(documentBean))
			return intent
		}
	}

	/**
	 * Unwrapped on first use, in onCreate, so the activity must be started with an intent built by
	 * createIntent.
	 */
	private val copyDocument by lazy { Parcels.unwrap<DocumentBean>(intent.getParcelableExtra<Parcelable>(copyDocumentKey)) }
	// 0 — очередность "22", 2 — очередность "13"
	private val paymentType by lazy { 0 }
	private val binding by lazy { ActivityPaymentRequisitesVal48NonResidentBinding.inflate(layoutInflater) }
	private val vm by viewModel<ValPaymentNonResidentViewModel>()

	private val vmContragent by viewModel<ForeignContractorViewModel>()

	// Индекс 1 — выбор счета плательщика, 2 — выбор счета для комиссии
	@RuntimeMethodAnnotation
	fun choosePayer(event: AccountChosenEvent) {
		// Any index other than 1 or 2 leaves the event unused.
		when (vm.currentIndex) {
			1 -> vm.documentCreator.setPayerAccount(event.account)
			2 -> vm.documentCreator.setCommissionAccount(event.account)
		}
	}

	@RuntimeMethodAnnotation
	fun updateContragentData(event: ContractorSelectedEvent) {
		// Copies the chosen contractor into the document; the getContractorData observer then
		// shows it and validates it.
		vm.documentCreator.fillFromContractor(event.bean)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		// Paired with the unregister in onDestroy.
		BMobileApp.getInstance().sessionCache.register(this)
		setupToolbar(binding.toolbar, true, false, -1)
		setToolbarNavigation(R.drawable.ic_arrow_back, "", true)
		binding.toolbarTitle?.setText(getString(R.string.payment_val_nonresident_toolbar_title))
		// Runs before any field is bound, so the getters used below to prefill the views return
		// the copied values.
		vm.documentCreator.initFromDocument(copyDocument, this)

		// The query runs in a coroutine, and its outcome reaches the UI only through
		// resultLiveData.
		lifecycleScope.launch {
			vm.createQuery()
		}

		vm.resultLiveData.observe(this) {
			when (it) {
				is Result2.Success -> {
					presenter.showProgress(false)
				}
				is Result2.Empty -> {
					presenter.showProgress(true)
				}
				is Result2.Failure -> {
					presenter.showProgress(false)
					showError(it.exception)
				}
				// The when is used as an expression, since its value goes to identity, so it must
				// be exhaustive; that is why null has its own branch.
				null -> null
			}.let { unit -> identity(unit) }

			// Next is clickable only after a Success; Empty shows the progress indicator and keeps
			// Next dimmed at half alpha.
			binding.aprvnrNext?.isEnabled = it.isSuccess()
			binding.aprvnrNext?.alpha = if (it.isSuccess()) 1f else 0.5f
		}

		// Блок для счета плательщика
		binding.aprvnrAccountPayer.setContentListener(AccountNumberValidator(binding.aprvnrAccountPayer.editTextContent, getString(R.string.depo_curr_acc_empty_payer_error)))
		// With several currency accounts the user picks one, with exactly one it is preselected,
		// and with none the field shows an error.
		val (list, acctype) = AccountQueries.getValutaAccountsWithCount(this)
		if (list.size > 1) {
			binding.aprvnrAccountPayer.setClickIconListener {
				vm.currentIndex = 1
				startActivity(AccountForMaskDictionaryActivity.createIntentForAccType(this, acctype))
			}
		} else if (list.size == 1) {
			vm.documentCreator.setPayerAccount(list[0])
		} else {
			binding.aprvnrAccountPayer.setError(getString(R.string.payment_req_accounts_empty_val))
		}

		vm.documentCreator.getPayerAccountData().observe(this) {
			if (it == null) {
				// With no payer account yet, the amount title shows the literal "ISO" instead of a
				// currency code.
				binding.aprvnrAmount.setTextTitle(getString(R.string.payment_req_amount_ISO, "ISO"))
			} else {
				binding.aprvnrAccountPayer.setAccount(it)
				binding.aprvnrAmount.setTextTitle(getString(R.string.payment_req_amount_ISO, it.currIso))
			}
		}

		// Блок для получателя
		binding.aprvnrReceiver?.setClickIconListener {
			lifecycleScope.launch {
				vmContragent.getFiltredContrAgent()
			}
		}

		// Whenever an emitted state carries a contractor list, the contractor chooser is opened
		// with it, whatever the state's type.
		vmContragent.contractorsState.observe(this) { contragentUiState ->
			contragentUiState?.contractorList?.let {
				startActivity(PaymentForeignContragentActivity.createIntent(this, it))
			}
			when (contragentUiState) {
				is ContractorListResult.Success -> {
					presenter.showProgress(false)
				}
				is ContractorListResult.Loading -> {
					presenter.showProgress(true)
				}
				is ContractorListResult.Failure -> {
					presenter.showProgress(false)
					showError(contragentUiState.exception)
				}
				null -> null
			}.let { unit -> identity(unit) }
		}

		vm.documentCreator.getContractorData().observe(this) {
			it?.let {
				binding.aprvnrReceiver.setForeignContractor(it)
				// validateOrError returns null or empty for a valid contractor; otherwise its text
				// is appended to the dialog message.
				val errorMessage = ForeignContractor48Validator.validateOrError(it)
				if (!errorMessage.isNullOrEmpty()) {
					binding.aprvnrReceiver.setError(R.string.payment_val_req_receiver_error)
					DialogFactory.createBuilder(this).run {
						setCancelable(false)
						setTitle(R.string.dear_client)
						setMessage(getString(R.string.payment_val_req48_receiver_message) + errorMessage)
						setPositiveButton(R.string.ok) { _, _ -> }
					}.create().show()
				}
			}
		}

		// Блок для суммы платежа
		binding.aprvnrAmount?.setContentListener(AmountValidator(binding.aprvnrAmount.editTextContent, getString(R.string.payment_req_amount_empty_error)))
		binding.aprvnrAmount?.editTextContent.apply {
			this?.let {
				it.addAmountTextWatcher(object : AmountCallback {
					override fun onAmount(amount: Double) {
						vm.documentCreator.setAmount(amount)
					}

				})
			}
		}
		// Prefills the amount from the document after the watcher has been attached.
		binding.aprvnrAmount.editTextContent.setText(vm.documentCreator.getAmount().toString())

		// МБ Switch для признака "Срочный платеж"
		binding.aprvnrFasterSwitch.setOnCheckedChangeListener { _, isChecked ->
			vm.documentCreator.setQuick(isChecked)
		}
		vm.documentCreator.getIsQuickData().observe(this) {
			binding.aprvnrFasterSwitch.isChecked = it ?: false
		}

		// Блок для расходов по переводу
		val indexTranslationCosts = Translationu421ostsTypes.getIntByStringParam(vm.documentCreator.getTranslationCosts())
		// The selector starts at the index matching the document's stored translation-costs value.
		binding.aprvnrTranslationCoasts?.setStatusArray(Translationu421ostsTypes.values(), indexTranslationCosts, object : StatusUtilClass.OnChangeStatusListener {
			override fun onChange(status: StatusUtilClass.IStatus?) {
				vm.documentCreator.setTranslationCosts((status as Translationu421ostsTypes).param)
			}
		})
		// Writes the initially selected option back into the document, so it has a value even if
		// the user never touches the selector.
		vm.documentCreator.setTranslationCosts((binding.aprvnrTranslationCoasts?.currentStatus as Translationu421ostsTypes).param)
		vm.documentCreator.getTranslationCostsData().observe(this) {
			// When costs are CORRESPONDENT, the commission account is hidden and also cleared, so
			// a hidden account is never sent.
			binding.aprvnrCommissionAccount.visibility = if (it == Translationu421ostsTypes.CORRESPONDENT.param) {
				vm.documentCreator.setCommissionAccount(null)
				View.GONE
			} else {
				View.VISIBLE
			}
		}

		// Блок для списания комиссии с расчетного счета
		binding.aprvnrCommissionAccount?.setContentListener(AccountNumberValidator(binding.aprvnrCommissionAccount.editTextContent, getString(R.string.depo_curr_acc_empty_error), true))
		binding.aprvnrCommissionAccount?.setClickIconListener {
			// Index 2 makes choosePayer store the returned account as the commission account.
			vm.currentIndex = 2
			startActivity(AccountForMaskDictionaryActivity.createFilteredIntent(this, null))
		}
		vm.documentCreator.getCommissionAccountData().observe(this) {
			binding.aprvnrCommissionAccount?.setAccount(it)
		}

		// Блок для назначения платежа полное
		binding.aprvnrNazn?.setContentListener(
			NonEmptyValidator(
				binding.aprvnrNazn.editTextContent,
				getString(R.string.payment_req_nazn_empty_input_error)
			)
		)
		binding.aprvnrNazn?.editTextContent?.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				vm.documentCreator.setPurpose(s.toString())
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}
		})
		// Set after the watcher is attached, so the restored text also goes back through
		// setPurpose.
		binding.aprvnrNazn?.editTextContent?.setText(vm.documentCreator.getPurposeFull())
		binding.aprvnrNazn?.setClickIconFocusableListener {
			showInfo(R.string.val48_nazn_mess)
		}

		// Блок для поля "Доп. сведения"
		binding.aprvnrAdditionalInfo?.editTextContent?.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				vm.documentCreator.setOtherInfo(s.toString())
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}
		})
		binding.aprvnrAdditionalInfo?.editTextContent?.setText(vm.documentCreator.getOtherInfo())
		binding.aprvnrAdditionalInfo?.setClickIconFocusableListener {
			showInfo(R.string.val48_dop_info_mess)
		}

		// Блок для очередности платежа
		binding.aprvnrPaymentDetails.viewPayCode.visibility = View.GONE
		binding.aprvnrPaymentDetails.viewName.visibility = View.GONE
		binding.aprvnrPaymentDetails.ocherObligate = true
		binding.aprvnrPaymentDetails.viewOcher?.etContent?.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// Reads the text from the view rather than from s, then stores it as the payment
				// priority.
				vm.documentCreator.setPriority(binding.aprvnrPaymentDetails.viewOcher?.getTextContent().toString())
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}
		})
		// The default below is used only when the document has no priority; the mapping is in the
		// note at paymentType.
		binding.aprvnrPaymentDetails.viewOcher.setTextContent(vm.documentCreator.getPriority())
		if (binding.aprvnrPaymentDetails.viewOcher.getTextContent().isNullOrEmpty()) {
			when (paymentType) {
				0 -> binding.aprvnrPaymentDetails.viewOcher.setTextContent("22")
				2 -> binding.aprvnrPaymentDetails.viewOcher.setTextContent("13")
				else -> {}
			}
		}

		// Блок для желаемой даты
		binding.aprvnrValueDate.setDateChangedCallback {
			vm.documentCreator.setDate(it)
		}
		binding.aprvnrValueDate.minDate = Calendar.getInstance()
		binding.aprvnrValueDate.setValue(vm.documentCreator.getDate())
		// An empty date or one earlier than now is replaced by today. A past copied date becomes
		// today; today's own date parses to midnight, which is already before now, so it is
		// rewritten to the same day. An unparseable date makes parseDate return null, and the date
		// is kept.
		if (binding.aprvnrValueDate.getValue().isNullOrEmpty() || parseDate(
				binding.aprvnrValueDate.getValue(),
				"dd.MM.yyyy"
			)?.before(
				Calendar.getInstance().time
			) ?: false
		) {
			binding.aprvnrValueDate.setValue(formatDateWithPattern(Calendar.getInstance().time, "dd.MM.yyyy"))
			vm.documentCreator.setDate(Calendar.getInstance())
		}

		// Блок для признака доплаты
		binding.surchargeSwitchAprvnr.setOnCheckedChangeListener { _, isChecked ->
			vm.documentCreator.setSurcharge(isChecked)
		}
		// Read once rather than observed, so later changes to the surcharge data do not move the
		// switch.
		binding.surchargeSwitchAprvnr.isChecked = vm.documentCreator.getSurchargeData().value ?: false

		// Блок для отображения рег номеров
		binding.aprvnrRegnumbLayout.switchListener = object : MBLinearLayoutWithSwitch.SwitchListener {
			override fun onSwitchOn() {
				vm.documentCreator.setHideRegNumbers(false)
				// Switching on adds one empty entry only if none are shown; switching off clears
				// both the views and the stored numbers.
				if (binding.aprvnrRegnumbAdditionalContainer.childCount == 0)
					addRegNumberView()
			}

			override fun onSwitchOff() {
				vm.documentCreator.setHideRegNumbers(true)
				clearRegNumbers()
			}
		}

		// The section starts open when the document has a main or an additional registration
		// number.
		binding.aprvnrRegnumbLayout.setShow(!vm.documentCreator.getMainRegNumber().isNullOrEmpty() || vm.documentCreator.getRegNumbers().isNotEmpty())

		vm.documentCreator.getMainRegNumber()?.apply {
			if (isNotBlank()) {
				// Clearing first puts the main number at child index 0, where
				// collectRegNumbersAndValidate treats it as the main one.
				binding.aprvnrRegnumbAdditionalContainer.removeAllViews()
				addRegNumberView(this)
			}
		}

		vm.documentCreator.getRegNumbers().forEach {
			addRegNumberView(it)
		}

		binding.aprvnrAddRegNumber.setOnClickListener {
			addRegNumberView()
		}

		binding.aprvnrNext?.setOnClickListener {
			// Infix and evaluates both sides, so registration-number errors and form errors are
			// all shown in one tap; && then adds the query-success check. If buildDocument returns
			// null, the click ends without navigating.
			if (collectRegNumbersAndValidate() and isFormValid() && vm.resultLiveData.value is Result2.Success) {
				startActivity(
					PaymentConfirmActivity.createIntent(
						this,
						vm.buildDocument() ?: return@setOnClickListener, QueryTypes.VAL48_NON_RESIDENT.type
					)
				)
			}
			Log2.debug(vm.documentCreator.toString())
		}
		// Passes Log2.onDebug a block that clicks Next, running the validation and navigation path
		// above.
		Log2.onDebug { binding.aprvnrNext.performClick() }
	}

	/**
	 * Removes every registration-number view and resets the main and additional numbers in the
	 * document.
	 */
	private fun clearRegNumbers() {
		binding.aprvnrRegnumbAdditionalContainer.removeAllViews()
		vm.documentCreator.setMainRegNumber(null)
		vm.documentCreator.setRegNumbers(listOf())
	}

	// Первый номер сохраняется как основной, остальные — как дополнительные
	private fun collectRegNumbersAndValidate(): Boolean {
		val container = binding.aprvnrRegnumbAdditionalContainer
		val regNumbers = ArrayList<String>()
		var isValid = true
		for (index in 0 until container.childCount) {
			val view = container.getChildAt(index) as? RegNumberView ?: continue
			val regNumber = view.getTextContentWithSlashes() ?: ""
			if (index == 0) {
				vm.documentCreator.setMainRegNumber(regNumber)
			} else {
				regNumbers.add(regNumber)
			}
			// The validator runs before the && below, so every view gets its error text, not only
			// the first invalid one.
			val isRegNumberValid = RegNumValidator.validate(regNumber, false, errorCaller = {
				view.setErrorText(it)
			})
			isValid = isValid && isRegNumberValid
		}
		vm.documentCreator.setRegNumbers(regNumbers.filterNotNull().filter { it.isNotEmpty() })
		return isValid
	}

	private fun isFormValid(): Boolean {
		// True when a contractor is set; otherwise the receiver field shows an error and the form
		// scrolls to the top.
		val payerNotNull = vm.documentCreator.getContractorData().getValue()?.let { true } ?: kotlin.run {
			binding.aprvnrReceiver?.let {
				it.setError(getString(R.string.payer_account_empty_select))
				binding.aprvnrScroll.fullScroll(View.FOCUS_UP)
			}
			false
		}
		// Runs the contractor check again at submit time; with no contractor this is false.
		val childOrganizationIsValid = (vm.documentCreator.getContractorData().getValue()?.let {
			val errorMessage = ForeignContractor48Validator.validateOrError(it)
			errorMessage.isNullOrEmpty()
		} ?: false).scrollToTopIfInvalid()

		val translationCorrect = !vm.documentCreator.getTranslationCosts().isNullOrEmpty()
		if (!translationCorrect) {
			binding.aprvnrTranslationCoasts.apply {
				setErrorText(getString(R.string.bank_req_hint))
				setErrorVisible(true)
				tvError.apply {
					textSize = 12f
				}
			}
		}

		// Infix and evaluates every operand, so each field runs its own validation and shows its
		// error even after an earlier one has failed.
		return payerNotNull and (binding.aprvnrPaymentDetails.isValid() and childOrganizationIsValid) and
				translationCorrect and
				binding.aprvnrNazn.validate() and
				binding.aprvnrAccountPayer.validate().scrollToTopIfInvalid() and
				binding.aprvnrAmount.validate()
	}

	/**
	 * Returns the receiver unchanged and scrolls to the top as a side effect when it is false, so
	 * it can sit inside a chain of and.
	 */
	private fun Boolean.scrollToTopIfInvalid() = also {
		if (!it) binding.aprvnrScroll.fullScroll(View.FOCUS_UP)
	}

	/**
	 * The view's icon removes that view; if none are left the section is hidden, and the numbers
	 * are collected again so the document matches what is shown.
	 */
	private fun addRegNumberView(value: String? = null): RegNumberView {
		val onClick: (View) -> View.OnClickListener = {
			View.OnClickListener { _ ->
				binding.aprvnrRegnumbAdditionalContainer.removeView(it)
				if (binding.aprvnrRegnumbAdditionalContainer.childCount == 0) {
					binding.aprvnrRegnumbLayout.setShow(false)
				}
				collectRegNumbersAndValidate()
			}
		}
		return RegNumberView(this).also {
			it.setClickIconListener(onClick(it))
			// A null or blank value leaves the new view empty for typing.
			if (value.isNullOrBlank().not())
				it.setTextContent(value)
			binding.aprvnrRegnumbAdditionalContainer.addView(it)
		}
	}

	/**
	 * Shows a dialog with the given text and an OK button, and only if showIfActive finds the
	 * activity still active.
	 */
	private fun showInfo(@StringRes infoId: Int) {
		MessageDialog(
			this,
			getString(infoId),
			getString(R.string.ok),
			null
		).showIfActive()
	}

	override fun onDestroy() {
		// Unregisters before super.onDestroy, mirroring the register call in onCreate.
		BMobileApp.getInstance().sessionCache.unregister(this)
		super.onDestroy()
	}
}
