/*
 * Drives a payment-order requisites form inside a host activity, working from the titles, hints
 * and integer payment type that Factory.create packs into the arguments bundle. onViewCreated
 * reads these, sets up the state chooser, the date field and the number field, and then registers
 * with the session cache so currency events can reach it. The payment type steers behaviour: type
 * 3 uses recall strings and a digits-only number field, and runs updateFields to reset and
 * reconfigure fields; type 1 makes the number editable; type 2 turns off the date picker. A
 * document chosen in PaymentOrderDocumentsActivity comes back through onActivityResult, which
 * fills the number and date and, for type 3, the amount and currency. The host reads amountText,
 * dateText, numberText, currencyTag, state and document, and calls validateFields before using
 * them.
 */
package app.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.PaymentOrderDocumentsActivity
import by.st.bmobile.activities.payment.RecallRequisitesActivity
import by.st.bmobile.activities.payment.dictionaries.CurrenciesActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentFilterBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean
import by.st.bmobile.enumes.AdditionalDoc
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.PaymentOrderCommissionState
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.views.MBChoosenTextView
import by.st.bmobile.views.MBPaymentAmountEditText
import by.st.bmobile.views.MBPaymentEditText
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.bmobile.views.PaymentHeaderView
import by.st.vtb.business.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog as DatePickers
import java.util.ArrayList
import java.util.Calendar
import org.parceler.Parcels

/**
 * Implements CurrencyIsoSource by exposing the ISO code last set by a currency event or a returned
 * document. Every view accessor goes through requireView(), so it throws if called before
 * onCreateView or after the view is destroyed.
 */
class PaymentOrderFragment : Fragment(), CurrencyIsoSource {
    /**
     * Raw text of the amount field, unparsed, unlike validateFields, which runs the same text
     * through AmountFormatter2.
     */
    val amountText: String
        get() = (requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).getTextContent()

    val currencyTag: String?
        get() {
            // view is used rather than requireView(), so this getter returns null instead of
            // throwing when the view is gone.
            val currencyField = view?.findViewById<MBPaymentEditText>(ViewIds.payment_order_currency)
            currencyField?.let {
                // The tag holds either the Int code set by onCurrencyChosenEvent or the code
                // string taken from a returned document, so a code of 5 reads back as "5" either
                // way.
                it.contentTag?.let {
                    return it.toString()
                }
            }
            return null
        }

    // The shared rates list takes precedence over the locally held one
    val currencyList: CurrencyListBean?
        get() = NbrbRates.currencyListBean ?: fallbackCurrencyList

    /**
     * Text of the date field, filled by the picker as day.month.year or by a returned document.
     */
    val dateText: String
        get() = (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText)
                .getTextContent()

    /**
     * Text of the number field, typed in or filled from a returned document.
     */
    val numberText: String
        get() = (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText)
                .getTextContent()

    /**
     * Gives the state chooser its title from the arguments, shrinks the title to 14sp, starts it
     * at the created-state payment label and opens showTypeDialog on tap. The currency icon opens
     * the currency list built from currencyList; a pick comes back through onCurrencyChosenEvent,
     * not onActivityResult.
     */
    fun setupPaymentOrderField(arguments: Bundle?) {
        (requireView().findViewById(ViewIds.payment_order) as MBChoosenTextView)
                .setTitle(arguments?.getString("payment_order_key"))
        (requireView().findViewById(ViewIds.payment_order) as MBChoosenTextView).findViewById<TextView>(ViewIds.vmbctv_title).textSize = 14f
        (requireView().findViewById(ViewIds.payment_order) as MBChoosenTextView).findViewById<TextView>(ViewIds.vmbctv_value).text = getString(AdditionalDoc.IS_CREATED.paymentStateNameId)
        (requireView().findViewById(ViewIds.payment_order) as MBChoosenTextView).setOnClickListener { showTypeDialog(paymentType) }
        (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).setClickIconListener { startActivity(CurrenciesActivity.createIntentWithCurrencies(context, currencyList?.currencies)) }
    }

    fun setupDateField(arguments: Bundle?) {
        val dateField = requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText
        dateField.setTextTitle(arguments?.getString("payment_order_date_key"))
        dateField.setEditable(false)
        // The date is never typed in. For every type except 2 a tap opens showDatePicker, so with
        // type 2 the date can only arrive from a returned document.
        if (paymentType != 2) {
            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText)
                    .setOnClickListener { showDatePicker() }
        }
    }

    fun setupNumberField(arguments: Bundle?) {
        val numberField = requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText
        numberField.setTextTitle(arguments?.getString("payment_order_number_key"))
        val edit = (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).getEditTextContent()
        // Caps typed numbers at 16 characters.
        edit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(16))
        (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText)
                .setOnClickListener {
                    // Tapping the number opens the document list with the current filter, the
                    // amount given through setAmount, the account and the currency code, which is
                    // -1 while none is chosen.
                    val intent = Intent(activity, PaymentOrderDocumentsActivity::class.java)
                    intent.putExtra("filter_bean_tag", Parcels.wrap<DocumentFilterBean>(filter))
                    intent.putExtra("payment_order_amount_tag", amount)
                    intent.putExtra("payment_order_account_tag", account)
                    intent.putExtra("payment_order_curr_code_tag", currencyCode)
                    if (paymentType == 3) {
                        // The document type code is read from the host's chooser only when the
                        // host is a RecallRequisitesActivity; otherwise null is sent.
                        val recallState = (activity as? RecallRequisitesActivity)?.findViewById<MBStateChoosenTextView>(ViewIds.pay_doc_type)
                        intent.putExtra("Print_PayDocType", recallState?.getCode())
                        intent.putExtra("payment_request_kind", 3)
                    }
                    // The payment type is also the request code, and nothing starts when it is
                    // null. onActivityResult does not look at the request code.
                    paymentType?.let {
                        startActivityForResult(intent, it)
                    }
                }
        when {
            // Type 3: the number field takes digits only, gets the recall title and another
            // 16-character limit, and the chooser shows the recall label for the created state.
            // state is reset to created before updateFields clears and reconfigures the fields.
            paymentType == 3 -> {
                val numberRecallField = requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText
                numberRecallField.editTextContent.inputType = InputType.TYPE_CLASS_NUMBER
                val numberRecallField1 = requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText
                numberRecallField1.setTextTitle(getString(R.string.payment_req_doc_number))
                val numberRecallField2 = requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText
                EditTextUtils.limitLength(numberRecallField2.getEditTextContent(), 16)
                val paymentState = requireView().findViewById<MBChoosenTextView>(ViewIds.payment_order)
                paymentState.findViewById<TextView>(ViewIds.vmbctv_value).text = getString(AdditionalDoc.IS_CREATED.recallStateNameId)
                state = AdditionalDoc.IS_CREATED.state
                updateFields()
            }
            paymentType == 1 -> (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).setEditable(true)
            else -> (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).setEditable(false)
        }
    }

    /**
     * Created on the first picker open and then reused, so the picker reopens on the last chosen
     * day.
     */
    private var selectedDate: Calendar? = null
    fun showDatePicker() {
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance()
        }
        // Year, month and day are passed straight from selectedDate, in Calendar's own numbering.
        val datePicker: DialogFragment = DatePickers.newInstance(dateSetListener,
                selectedDate!!.get(Calendar.YEAR),
                selectedDate!!.get(Calendar.MONTH),
                selectedDate!!.get(Calendar.DAY_OF_MONTH))
        // When the fragment is detached, fragmentManager is null and no dialog is shown.
        fragmentManager?.let {
            datePicker.show(it, "date_picker_dialog_tag")
        }
    }

    /**
     * Writes the picked day back into selectedDate and shows it in the date field as a two-digit
     * day, a two-digit month and a four-digit year, joined by dots.
     */
    private val dateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(datePickerDialog: DatePickerDialog?, year: Int, month: Int, day: Int) {
            // showDatePicker sets selectedDate before it opens this dialog, so this block runs
            // whenever the picker was opened from there.
            selectedDate?.let {
                it.set(year, month, day)
                with(requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText) {
                    this.setTextContent(DateUtils.formatDateWithPattern(it.time, "dd.MM.yyyy"))
                }
            }
        }
    }

    /**
     * Builds a bottom-sheet list of states. Types 1 and 3 get every AdditionalDoc entry, with
     * payment or recall labels; any other type gets PaymentOrderCommissionState entries. Each item
     * carries its state integer as its value.
     */
    private fun showTypeDialog(paymentRequestType: Int?) {
        val context = context
        if (context != null) {
            var dialog: BottomSheetDialog? = BottomSheetDialog(context)
            val listView = layoutInflater.inflate(R.layout.bottom_recycler, null)
            (listView.findViewById<View>(R.id.bc_recycler) as RecyclerView)
                    .layoutManager = LinearLayoutManager(context)
            val paytypes: MutableList<ListItem> = ArrayList()
            // A null type falls to the commission branch.
            if (paymentRequestType == 1 || paymentRequestType == 3) {
                for (docState in AdditionalDoc.values()) {
                    paytypes.add(OneLineItem(
                            getString(
                                    if (paymentRequestType == 1) {
                                        docState.paymentStateNameId
                                    } else {
                                        docState.recallStateNameId
                                    }),
                            docState.state))
                }
            } else {
                for (docState in PaymentOrderCommissionState.values()) {
                    paytypes.add(OneLineItem(
                            getString(docState.paymentStateNameId),
                            docState.state))
                }
            }
            (listView.findViewById<View>(R.id.bc_recycler) as RecyclerView)
                    .adapter = ItemAdapter(context, paytypes, object : ItemClickListener {
                // On tap the sheet is dismissed, the item's Int value becomes state, and its label
                // is shown in the chooser.
                override fun onItemClick(item: ListItem?) {
                    dialog?.dismiss()
                    item as OneLineItem
                    state = item.value as Int
                    (requireView().findViewById(ViewIds.payment_order) as MBChoosenTextView)
                            .findViewById<TextView>(ViewIds.vmbctv_value).text = item.text
                    // For types other than 3, date and number stay visible only for the created
                    // state of either enum. For type 3, updateFields handles visibility and
                    // clearing.
                    if (paymentRequestType != 3) {
                        if (state == AdditionalDoc.IS_CREATED.state || state == PaymentOrderCommissionState.PAYMENT_ORDER_COMMISSION_STATE_CREATED.state) {
                            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).visibility = View.VISIBLE
                            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).visibility = View.VISIBLE
                        } else {
                            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).visibility = View.GONE
                            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).visibility = View.GONE
                        }
                    } else {
                        updateFields()
                    }
                }
            })
            dialog?.setContentView(listView)
            dialog?.show()
            // Clears the reference on dismiss; after that, the null-safe dismiss in the click
            // handler does nothing.
            dialog?.setOnDismissListener { dialog = null }
        }
    }

    /**
     * Acts only for type 3. Every call empties all four fields and forgets the ISO and the code,
     * so a caller holding a document must refill the fields afterwards, as onActivityResult does.
     * MAKE_NEW makes number, amount and currency typed or picked by hand; otherwise the number is
     * chosen from the document list through its icon. Finally the host activity, if it is a
     * RecallRequisitesActivity, gets the state through applyState.
     */
    fun updateFields() {
        if (paymentType == 3) {
            if (state == AdditionalDoc.MAKE_NEW.state) {
                // Making a new request drops any document chosen earlier.
                document = null
            }
            // && binds tighter than ||, so flag is MAKE_NEW, or created with a document picked.
            // For example, created with no document hides date, amount and currency.
            val flag = state == AdditionalDoc.MAKE_NEW.state || state == AdditionalDoc.IS_CREATED.state && document != null
            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).visibility = if (flag) View.VISIBLE else View.GONE
            (requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).visibility = if (flag) View.VISIBLE else View.GONE
            (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).visibility = if (flag) View.VISIBLE else View.GONE
            val isNewRecall = state == AdditionalDoc.MAKE_NEW.state
            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).setTextContent("")
            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).setTextContent("")
            (requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).setTextContent("")
            (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).setTextContent("")
            currencyIso = null
            currencyCode = -1
            ((requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText)
                    .getEditTextContent()).hint = if (isNewRecall) {
                getString(R.string.salary_requisites_input_hint)
            } else {
                getString(R.string.salary_requisites_choose_hint)
            }
            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).setEditable(isNewRecall)
            (requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).setEditable(isNewRecall)
            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).setChosingClickEnable(isNewRecall)
            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).setChosingClickEnable(!isNewRecall)
            (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).setChosingClickEnable(isNewRecall)
            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).imClickIcon.visibility =
                    if (isNewRecall) View.GONE else View.VISIBLE
            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).imClickIcon.visibility =
                    if (isNewRecall) View.VISIBLE else View.GONE
            (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).imClickIcon.visibility =
                    if (isNewRecall) View.VISIBLE else View.GONE
            (activity as? RecallRequisitesActivity)?.applyState(state)
        }
    }

    // Only created documents and recall requests need their requisites filled in
    fun validateFields(isCommis: Boolean): Boolean {
        // Checks run only for the two created states or type 3; anything else passes. Each failing
        // field gets its own error so all problems show at once, except the currency check, which
        // returns false at once.
        if (state == AdditionalDoc.IS_CREATED.state || state == PaymentOrderCommissionState.PAYMENT_ORDER_COMMISSION_STATE_CREATED.state || paymentType == 3) {
            var isValid = true
            val salaryField = requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText
            // An empty number's message depends on type 3 first, then on isCommis.
            if (salaryField.textContent == "") {
                if (paymentType != 3) {
                    if (!isCommis) salaryField.setError(resources.getString(R.string.salary_requisites_list_payment_order_number_error)) else salaryField.setError(resources.getString(R.string.salary_requisites_list_payment_order_commis_number_error))
                } else {
                    salaryField.setError(resources.getString(R.string.recall_requisites_list_payment_order_number_error))
                }
                isValid = false
            }
            val dateField = requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText
            // An empty date fails for non-commission forms and for type 3. With isCommis set and a
            // type other than 3, an empty date passes. When both conditions hold, the recall
            // message replaces the first one.
            if (dateField.textContent == "") {
                if (!isCommis) {
                    dateField.setError(resources.getString(R.string.salary_requisites_list_payment_order_date_error))
                    isValid = false
                }
                if (paymentType == 3) {
                    dateField.setError(resources.getString(R.string.recall_requisites_list_payment_order_date_error))
                    isValid = false
                }
            }
            val amountField = requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText
            // The amount is checked only while visible, so recall forms whose amount is hidden by
            // updateFields skip it.
            if (amountField.getVisibility() == View.VISIBLE) {
                amountField.clearFocus()
                var amount = 0.0
                // If parsing throws, amount stays 0.0, so unreadable text is rejected like empty
                // text or any value at or below zero.
                try {
                    amount = AmountFormatter2.parseAmount((requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).getTextContent())
                } catch (ignore: Exception) {
                }
                if ((requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).getTextContent().isEmpty() || amount <= 0) {
                    (requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).setError(resources?.getString(R.string.payment_req_amount_empty_error_document))
                    isValid = false
                }
            }
            // Hidden currency is not checked.
            if ((requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).getVisibility() == View.VISIBLE) {
                if ((requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).getTextContent().isEmpty()) {
                    (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).setError(resources?.getString(R.string.currencies_title_recall))
                    return false
                }
            }
            return isValid
        }
        return true
    }

    /**
     * Null before any currency is chosen and after each updateFields call.
     */
    override fun getCurrencyIso(): String? = currencyIso

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is taken as a chosen document, whatever the request code. The filter used
        // in the list is kept so the next open starts from it. Result code 2327 brings back only
        // the filter.
        if (resultCode == Activity.RESULT_OK) {
            val bean = Parcels.unwrap<DocumentBean>(data?.getParcelableExtra<Parcelable>("payment_order_key"))
            filter = Parcels.unwrap(data?.getParcelableExtra<Parcelable>("result_filter_bean_tag"))
            document = bean
            // updateFields must run first because it clears every field and the currency state;
            // amount and currency are filled after it.
            if (paymentType == 3) {
                updateFields()
                val amountCurrencyPair = RenderManager.getAmountAndCurrency(bean)
                (requireView().findViewById(ViewIds.payment_order_amount) as MBPaymentAmountEditText).setTextWithControl(amountCurrencyPair.first)
                var currency: CurrencyBean? = null
                // Linear search comparing codes as strings, so code 5 matches "5". With no match,
                // or no list, the ISO becomes the literal "Unknown currency".
                currencyList?.currencies?.let {
                    for (con in it) {
                        if (con.code.toString() == amountCurrencyPair.second) {
                            currency = con
                            break
                        }
                    }
                }
                var currencyIso = currency?.iso
                if (currencyIso == null) {
                    currencyIso = "Unknown currency"
                }
                this.currencyIso = currencyIso
                (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).setTextWithControl(this.currencyIso)
                var _code = -1
                // The code stays -1 when the document has no currency code; toInt throws on text
                // that is not a number.
                amountCurrencyPair.second?.let {
                    _code = it.toInt()
                }
                currencyCode = _code
                (requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText).contentTag = amountCurrencyPair.second
            }
            // Number and date are filled for every payment type.
            val numAndDatePair = RenderManager.getNumberAndDate(bean)
            (requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText).setTextWithControl(numAndDatePair.first)
            (requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText).setTextWithControl(numAndDatePair.second)
        } else if (resultCode == 2327) {
            filter = Parcels.unwrap(data?.getParcelableExtra<Parcelable>("result_filter_bean_tag"))
        }
    }

    /**
     * Set through setAmount and sent to the document list.
     */
    private var amount = 0.0
    private var account = ""
    /**
     * Read from the arguments in onViewCreated. Bundle.getInt gives 0 for a missing key, so this
     * is null only before that point or when there are no arguments.
     */
    private var paymentType: Int? = null
    /**
     * Filter handed to the document list and replaced by the one it returns.
     */
    private var filter: DocumentFilterBean? = null
    /**
     * The chosen document. updateFields clears it for MAKE_NEW, and updateFields and
     * validateFields read whether it is set.
     */
    var document: DocumentBean? = null
    private var currencyIso: String? = null
    /**
     * -1 means no currency is chosen.
     */
    private var currencyCode = -1
    private var fallbackCurrencyList: CurrencyListBean? = null
    /**
     * Holds a state integer from AdditionalDoc or PaymentOrderCommissionState. Only this class can
     * set it; it starts at created.
     */
    var state = AdditionalDoc.IS_CREATED.state
        private set
    /**
     * ISO, code and name, as in "XYZ (1) - Name".
     */
    private val currencyFormat = "%s (%s) - %s"

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default filter with period type 0; onActivityResult may replace it.
        filter = DocumentFilterBean.createDefaultFilter(true)
        filter?.setPeriodType(0, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_payment_order, container, false)

    @RuntimeMethodAnnotation
    fun onCurrencyChosenEvent(event: CurrencyHolder) {
        // Shows the currency as ISO (code) - name, and stores the ISO, the code and the code as
        // the field's tag so currencyTag can return it. It uses requireView(), so it depends on
        // registration happening only while the view exists.
        val selectedCurrency = event.currency

        val currencyField = requireView().findViewById(ViewIds.payment_order_currency) as MBPaymentEditText
        val currencyValue = String.format(currencyFormat,
                selectedCurrency.iso,
                selectedCurrency.code,
                selectedCurrency.name)
        currencyField.setTextContent(currencyValue)
        currencyIso = selectedCurrency.iso
        currencyCode = event.currency.code
        currencyField.contentTag = currencyCode
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Header and hints are set first. paymentType must be read before the setup calls because
        // each one branches on it, and setupNumberField may call updateFields for type 3.
        val arguments = arguments
        with(requireView().findViewById(ViewIds.header) as PaymentHeaderView) {
            findViewById<TextView>(ViewIds.vphtv_text).text = arguments?.getString("payment_order_header_key")
        }
        with(requireView().findViewById(ViewIds.payment_order_number) as MBPaymentEditText) {
            editTextContent.hint = arguments?.getString("payment_order_number_hint_key")
        }
        with(requireView().findViewById(ViewIds.payment_order_date) as MBPaymentEditText) {
            editTextContent.hint = arguments?.getString("payment_order_date_hint_key")
        }
        paymentType = arguments?.getInt("payment_order_type_key")
        setupPaymentOrderField(arguments)
        setupDateField(arguments)
        setupNumberField(arguments)
        // Registered after the fields are set up, because the event handlers use requireView().
        // Unregistered in onDestroyView.
        BMobileApp.instance.sessionCache.register(this)
    }

    override fun onDestroyView() {
        // Unregistered before the view is torn down, so currency events stop before requireView()
        // would throw.
        BMobileApp.instance.sessionCache.unregister(this)
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Packs every argument the fragment reads. Each key here must match the key used in
         * onViewCreated and the setup methods, or that value comes back null, or 0 for the type.
         */
        fun create(header: String,
                   paymentOrderTitle: String,
                   paymentOrderNumberTitle: String,
                   paymentOrderDateTitle: String,
                   numberHint: String,
                   dateHint: String,
                   paymentOrderType: Int): PaymentOrderFragment {
            val fragment = PaymentOrderFragment()

            val args = Bundle().apply {
                putString("payment_order_header_key", header)
                putString("payment_order_key", paymentOrderTitle)
                putString("payment_order_number_key", paymentOrderNumberTitle)
                putString("payment_order_date_key", paymentOrderDateTitle)
                putString("payment_order_number_hint_key", numberHint)
                putString("payment_order_date_hint_key", dateHint)
                putInt("payment_order_type_key", paymentOrderType)
            }

            fragment.arguments = args

            return fragment
        }
    }
}
