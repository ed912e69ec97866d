/*
 * Drives the screen for building a type 70 recall/requisites-change document that refers to an
 * earlier payment order held by a PaymentOrderFragment. onCreate reads the source document and
 * edit mode from the intent, wires the views and their observers, adds the fragment, then starts
 * several parallel requests. Each response bumps loadedCount, and when it reaches requestTotal the
 * progress is hidden and the status choosers are bound to the loaded lists. The document-type and
 * claim-action choosers, the correspondent switch and the fragment state decide which blocks are
 * shown. On Next, all blocks are validated, and fillParams writes the visible values into the
 * start document's parameter map before the confirmation screen opens.
 */
package by.st.bmobile.activities.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import app.core.Callback3
import app.core.BankAccountInfo
import app.core.BankRepository
import app.core.BaseActivity
import app.core.CurrencyListBean
import app.core.DateUtils
import app.core.ParamDocument
import app.core.DocumentActions
import app.core.NetworkCallback
import org.parceler.Parcels
import app.core.PaymentOrderFragment
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.analytics.AnalyticItemBean
import by.st.bmobile.beans.analytics.AnalyticItemsBean
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean
import by.st.bmobile.enumes.AdditionalDoc
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.EditModeType
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.views.ContragentEditText
import by.st.bmobile.views.CorrespondentEditText
import by.st.bmobile.views.MBPaymentContragentTextView
import by.st.bmobile.views.MBPaymentEditText
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.bmobile.views.OrderAndPayCodeEditText
import by.st.bmobile.views.PayerTwoAccEditText
import by.st.bmobile.views.PaymentHeaderView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import com.kyleduo.switchbutton.SwitchButton
import java.util.ArrayList
import java.util.Calendar

/**
 * Reads two intent extras: a Parcels-wrapped DocumentBean under "documentBean" and an EditModeType
 * name under "E_EDIT_MODE_TYPE"; createIntent supplies only the second.
 */
class RecallRequisitesActivity : BaseActivity() {
    private val titleFormat = "%s (%s) - %s"

    private val isoCode = NbrbRates.BYN.iso
    private val currencyCode = NbrbRates.BYN.code
    private var currentCode = currencyCode

    /**
     * loadAnalyticItems clears and refills these exact list instances, and setupStatusViews passes
     * the same instances to the choosers, so the choosers see whatever the last response put in
     * them.
     */
    private var payerStatuses: MutableList<StatusUtilClass.IStatus> = ArrayList<StatusUtilClass.IStatus>()
    private var claimStatuses: MutableList<StatusUtilClass.IStatus> = ArrayList<StatusUtilClass.IStatus>()
    private var refuseStatuses: MutableList<StatusUtilClass.IStatus> = ArrayList<StatusUtilClass.IStatus>()
    /**
     * Number of responses loadData waits for: currency list, three analytic lists, pay kinds and
     * the start document. loadDocument raises it to 7 when a source document must also be fetched.
     */
    private var requestTotal = 6
    /**
     * Counts responses, errors included, since showError also increments it; compared with ==
     * against requestTotal, so progress hides only when the count lands exactly on the total.
     */
    private var loadedCount: Int = 0
    private var isRegistered = false


    /**
     * Replaced in onCreate from the intent before initAll runs, because initViews and loadData
     * both branch on it.
     */
    private var editMode = EditModeType.CREATE_DOCUMENT_DEFAULT
    private val fragmentTag = "payment_order_recall_fragment_tag"
    /**
     * Created on first access, which happens in initViews (isoContainer) before addAmountFragment
     * puts it into the layout.
     */
    val mPaymentOrderAmountFragment: PaymentOrderFragment by lazy {
        PaymentOrderFragment.create(
            getString(R.string.recall_document_title),
            getString(R.string.recall_requisites_list_payment_order_abbreviation_title),
            getString(R.string.salary_requisites_list_payment_order_number_title),
            getString(R.string.salary_requisites_list_payment_order_date_title),
            getString(R.string.payment_req_hint_dictionary),
            getString(R.string.payment_req_hint_select),
            3
        )
    }

    /**
     * Source document; in default mode a non-null value makes loadDocument fetch a fresh copy, and
     * in template modes startCallback copies the start parameters into it.
     */
    private var documentBean: DocumentBean? = null
    /**
     * Set by startCallback; its paramsInMap is the map fillParams fills in place and hands to the
     * confirmation screen.
     */
    private var startBean: ParamDocument? = null

    /**
     * Recomputes which fields are shown from the two chooser codes and the fragment state.
     * Example: doc type 2, claim action 1, state MAKE_NEW shows the new-account, bank and
     * new-details fields, shows the old-details block as editable and hides the refuse chooser.
     */
    private fun updateFieldVisibility() {
        val isAdd: Boolean = (mPaymentOrderAmountFragment.state == AdditionalDoc.MAKE_NEW.state)
        // && binds tighter than ||, so this is MAKE_NEW, or IS_CREATED with a linked document
        // present.
        val showDopInfo: Boolean =
            (isAdd || (mPaymentOrderAmountFragment.state == AdditionalDoc.IS_CREATED.state) && mPaymentOrderAmountFragment.document != null)
        val docTypeCode = findViewById<MBStateChoosenTextView>(R.id.arr_status_doc_type).getCode()
        val claimActionCode =
            findViewById<MBStateChoosenTextView>(R.id.arr_status_claim_action).getCode()
        // The refuse chooser is shown only for document type 2 with claim action 0.
        findViewById<MBStateChoosenTextView>(R.id.arr_status_refuse_action).visibility =
            if (docTypeCode == 2 && claimActionCode == 0) View.VISIBLE else View.GONE

        val edCurrAndSum: MBPaymentEditText =
            findViewById<PayerTwoAccEditText>(R.id.arr_client)
                .findViewById<MBPaymentEditText>(R.id.vmbpayer_account_edit)
        // Document type 2 with claim action 1 is the only case that shows the new requisites (new
        // account, bank, details header and new-details block).
        edCurrAndSum.visibility = if (docTypeCode == 2 && claimActionCode == 1) View.VISIBLE else View.GONE
        findViewById<PayerTwoAccEditText>(R.id.arr_client)
            .findViewById<MBPaymentContragentTextView>(R.id.vmbpayer_bank).visibility =
            if (docTypeCode == 2 && claimActionCode == 1) View.VISIBLE else View.GONE
        findViewById<PaymentHeaderView>(R.id.arr_dopinfo_title).visibility =
            if (docTypeCode == 2 && claimActionCode == 1) View.VISIBLE else View.GONE
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit).visibility =
            if (docTypeCode == 2 && claimActionCode == 1) View.VISIBLE else View.GONE
        // The old-details block also needs showDopInfo, so in IS_CREATED without a linked document
        // it stays hidden.
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).visibility =
            if (docTypeCode == 2 && claimActionCode == 1 && showDopInfo) View.VISIBLE else View.GONE
        // Old details can be typed only for a new order; for a linked document they come from
        // applyState.
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).isEnabled = isAdd
        // Must run after the account-field visibilities above are set, since the client block and
        // its header follow whether either account field ended up visible.
        val hasClientAccount: Boolean =
            findViewById<PayerTwoAccEditText>(R.id.arr_client)
                .findViewById<MBPaymentEditText>(R.id.vmbpayer_account).visibility == View.VISIBLE
                    || findViewById<PayerTwoAccEditText>(R.id.arr_client)
                .findViewById<MBPaymentEditText>(R.id.vmbpayer_account_edit).visibility == View.VISIBLE
        findViewById<PaymentHeaderView>(R.id.arr_client_title).visibility =
            if (hasClientAccount) View.VISIBLE else View.GONE
        // Hiding the client block also clears it, so values from a hidden block do not remain in
        // the control.
        findViewById<PayerTwoAccEditText>(R.id.arr_client).setVisibleAndClear(
            hasClientAccount
        )
    }

    /**
     * Puts the lazily created fragment into the frame under fragmentTag; called from initAll after
     * initViews.
     */
    fun addAmountFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(
            findViewById<FrameLayout>(R.id.arr_frame_layout_payment_order_with_amount).id,
            mPaymentOrderAmountFragment,
            fragmentTag
        )
        transaction.commit()
    }

    /**
     * Runs on every setLoading(false), so choosers are re-bound each time loading finishes or an
     * error is shown, using whatever the lists hold at that moment.
     */
    fun setupStatusViews() {
        // Toggling between correspondent and contragent reruns applyState with the fragment's
        // current state, which clears and re-shows the counterparty fields.
        findViewById<SwitchButton>(R.id.arr_correspondent_switch)
            .setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                applyState()
            })
        findViewById<MBStateChoosenTextView>(R.id.arr_status_doc_type).setStatusList(payerStatuses, 1)
        findViewById<MBStateChoosenTextView>(R.id.arr_status_claim_action).setStatusList(
            claimStatuses,
            0
        )
        findViewById<MBStateChoosenTextView>(R.id.arr_status_refuse_action).setStatusList(refuseStatuses, 0)
    }

    /**
     * Sets the ocherObligate flag on the old-details block; initAll calls this before initViews.
     */
    fun setupRequiredFields() {
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).ocherObligate = true
    }

    fun initViews() {
        // Same extra that onCreate unwraps; initViews reads it again before deciding whether
        // loadDocument runs.
        documentBean = Parcels.unwrap<DocumentBean>(intent.getParcelableExtra<Parcelable>("documentBean"))
        findViewById<PayerTwoAccEditText>(R.id.arr_client)
            .findViewById<MBPaymentEditText>(R.id.vmbpayer_account_edit)
            .setTextTitle(getString(R.string.recall_client_account))
        findViewById<PayerTwoAccEditText>(R.id.arr_client)
            .findViewById<MBPaymentContragentTextView>(R.id.vmbpayer_bank)
            .setTitle(getString(R.string.document_recall_bank_name_edit))
        // Gives the client account block the fragment as its isoContainer; this first access
        // creates the fragment.
        findViewById<PayerTwoAccEditText>(R.id.arr_client).isoContainer =
            mPaymentOrderAmountFragment
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit)
            .findViewById<MBPaymentEditText>(R.id.vmboch_ocher)
            .setTextTitle(getString(R.string.recall_req_ocher_edit))
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit)
            .findViewById<MBPaymentEditText>(R.id.vmboch_paycode).setTextTitle(getString(R.string.recall_req_paycode_edit))
        // Changing the document type resets the form: both sub-choosers go back to code 0, the
        // linked order is dropped and the account and details fields are cleared before the labels
        // are swapped.
        findViewById<MBStateChoosenTextView>(R.id.arr_status_doc_type).currentStatusCode
            .observe(this, Observer { s: Int? ->
                findViewById<MBStateChoosenTextView>(R.id.arr_status_claim_action).setCode(0)
                findViewById<MBStateChoosenTextView>(R.id.arr_status_refuse_action).setCode(0)
                mPaymentOrderAmountFragment.document = null
                findViewById<PayerTwoAccEditText>(R.id.arr_client)
                    .findViewById<MBPaymentEditText>(R.id.vmbpayer_account)
                    .setTextContent("")
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).clearTextes()
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit).clearTextes()
                // The claim-action chooser exists only for document type 2; null or any other code
                // hides it.
                findViewById<MBStateChoosenTextView>(R.id.arr_status_claim_action).visibility =
                    if ((s == null) || (s != 2)) View.GONE else View.VISIBLE
                // Type 2 labels the counterparty header as payer and type 1 labels the client
                // header as payer; every other code labels both as beneficiary.
                findViewById<PaymentHeaderView>(R.id.arr_corr_title).tvText.text =
                    if ((s == null) || (s != 2)) getString(R.string.payment_confirm_beneficiary) else getString(R.string.payment_confirm_payer)
                findViewById<PaymentHeaderView>(R.id.arr_client_title).tvText.text =
                    if ((s == null) || (s != 1)) getString(R.string.payment_confirm_beneficiary) else getString(R.string.payment_confirm_payer)
                mPaymentOrderAmountFragment.updateFields()
            })
        // Claim-action changes affect only visibility and do not clear fields, unlike
        // document-type changes.
        findViewById<MBStateChoosenTextView>(R.id.arr_status_claim_action).currentStatusCode
            .observe(this, Observer { integer: Int? -> updateFieldVisibility() })
        // In default mode a source document is fetched; without one onNewDocument runs. Other
        // modes do neither here and rely on startCallback.
        if (documentBean != null && editMode == EditModeType.CREATE_DOCUMENT_DEFAULT) {
            loadDocument()
        } else if (editMode == EditModeType.CREATE_DOCUMENT_DEFAULT) {
            onNewDocument()
        }
    }

    /**
     * setupRequiredFields runs first and the fragment is added last, after initViews has already
     * created it and set observers.
     */
    fun initAll() {
        setupRequiredFields()
        initViews()
        addAmountFragment()
    }

    /**
     * Fills the given list in place with the items for the analytic type code. A null bean or null
     * item list leaves the list unchanged but still counts as a response.
     */
    fun loadAnalyticItems(b: MutableList<StatusUtilClass.IStatus>, type: Int) {
        BankRepository.getAnalyticItems(
            this,
            object : NetworkCallback<AnalyticItemsBean> {
                override fun onError(e: MBNetworkException?) {
                    if (e != null) {
                        showError(e)
                    }
                }

                override fun onSuccess(bean: AnalyticItemsBean?) {
                    if (bean != null) {
                        val items: List<AnalyticItemBean>? = bean.getItems()
                        if (items != null) {
                            b.clear()
                            b.addAll(items.toList())
                        }
                    }
                    // Every successful load ends with this same counter check; whichever response
                    // arrives last hides progress.
                    loadedCount++
                    if (loadedCount == requestTotal) {
                        setLoading(false)
                    }
                }
            }, type
        )
    }

    /**
     * The currency list is not stored; the request only counts toward requestTotal.
     */
    fun loadDictionaries() {
        BankRepository.getCurrencyList(this, object :
            NetworkCallback<CurrencyListBean> {
            override fun onError(e: MBNetworkException) {
                showError(e)
            }

            override fun onSuccess(w: CurrencyListBean?) {
                loadedCount++
                if (loadedCount == requestTotal) {
                    setLoading(false)
                }
            }
        })
    }

    /**
     * Starts all requests at once with progress shown; responses can arrive in any order and only
     * the counter tells when all are in.
     */
    fun loadData() {
        setLoading(true)
        // Only the counter is reset; requestTotal keeps any increment made by loadDocument during
        // initAll.
        loadedCount = 0
        loadDictionaries()
        loadAnalyticItems(payerStatuses, 6068)
        loadAnalyticItems(claimStatuses, 6066)
        loadAnalyticItems(refuseStatuses, 6067)
        loadPayKinds()
        // Only the two creation modes request a start document; in the other modes there are five
        // requests here against requestTotal.
        when (editMode) {
            EditModeType.CREATE_DOCUMENT_FROM_IS_TEMPLATE -> BankRepository
                .getStartDocumentFromTemplate(this, startCallback, documentBean!!.id)

            EditModeType.CREATE_DOCUMENT_DEFAULT -> BankRepository
                .getStartDocument(this, startCallback, 70)

            else -> {}
        }
    }

    /**
     * The same pay-kind list goes to both the old and the new details blocks.
     */
    fun loadPayKinds() {
        BankRepository.getPayKinds(this, object :
            NetworkCallback<PayKindListBean> {
            override fun onError(e: MBNetworkException) {
                showError(e)
            }

            override fun onSuccess(result: PayKindListBean) {
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).payKindListBean = result
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit).payKindListBean =
                    result
                loadedCount++
                if (loadedCount == requestTotal) {
                    setLoading(false)
                }
            }
        })
    }

    /**
     * Keeps a burst of failing requests from opening more than one error dialog.
     */
    private var errorShown: Boolean = false

    /**
     * An error counts as a response and hides progress at once; the first error opens a dialog
     * whose callback closes the screen.
     */
    override fun showError(e: MBNetworkException?) {
        loadedCount++
        setLoading(false)
        if (!errorShown) {
            errorShown = true
            showErrorWithListener(e, object : Callback3 {
                override fun run() {
                    finish()
                }
            })
        }
    }

    /**
     * Shared by both start-document requests in loadData.
     */
    private val startCallback: NetworkCallback<ParamDocument> = object : NetworkCallback<ParamDocument> {
        override fun onError(e: MBNetworkException) {
            showError(e)
        }

        override fun onSuccess(startBean: ParamDocument) {
            this@RecallRequisitesActivity.startBean = startBean
            // Template modes dereference documentBean with !!, so they need the "documentBean"
            // extra; its params are replaced by the start parameters and then converted.
            if (editMode == EditModeType.CREATE_DOCUMENT_FROM_IS_TEMPLATE || editMode == EditModeType.CREATE_DOCUMENT_FROM_EDIT_TEMPLATE) {
                documentBean!!.setParams(this@RecallRequisitesActivity.startBean!!.getParams())
                documentBean!!.setParamsInMap(this@RecallRequisitesActivity.startBean!!.getParamsInMap())
                convertDocumentParams()
            }
            loadedCount++
            if (loadedCount == requestTotal) {
                setLoading(false)
            }
        }
    }

    /**
     * Hiding progress is also the point where status lists are bound, so every path that finishes
     * loading goes through here.
     */
    fun setLoading(show: Boolean) {
        if (!show) setupStatusViews()
        presenter.showProgress(show)
    }

    /**
     * Unregisters from the session cache only while the flag is set and clears it, so repeat calls
     * do nothing.
     */
    fun unregisterListener() {
        if (isRegistered) {
            BMobileApp.instance.sessionCache.unregister(this)
            isRegistered = false
        }
    }

    /**
     * Defaults to the fragment's state. Clears the counterparty and old-details fields and then
     * re-shows blocks: for MAKE_NEW either correspondent (switch on) or contragent (switch off);
     * for other states both are hidden.
     */
    fun applyState(mState: Int = mPaymentOrderAmountFragment.state) {
        val isAdd: Boolean = findViewById<SwitchButton>(R.id.arr_correspondent_switch).isChecked
        val isNew: Boolean = (mState == AdditionalDoc.MAKE_NEW.state)

        findViewById<ContragentEditText>(R.id.arr_contragent).clearFields()
        findViewById<CorrespondentEditText>(R.id.arr_correspondent).clearIfHidden()
        findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).clearTextes()
        // The switch is offered only for document type 1 with a new order; the chooser lookup is
        // null-checked so a missing view hides it.
        findViewById<FrameLayout>(R.id.arr_correspondent_switch_container).visibility =
            if ((findViewById<MBStateChoosenTextView?>(R.id.arr_status_doc_type)?.getCode() == 1) && isNew) View.VISIBLE else View.GONE
        findViewById<CorrespondentEditText>(R.id.arr_correspondent).visibility =
            if (isAdd && isNew) View.VISIBLE else View.GONE
        findViewById<PaymentHeaderView>(R.id.arr_corr_title).visibility =
            if (isNew) View.VISIBLE else View.GONE
        findViewById<ContragentEditText>(R.id.arr_contragent).visibility =
            if (!isAdd && isNew) View.VISIBLE else View.GONE
        findViewById<PayerTwoAccEditText>(R.id.arr_client)
            .findViewById<MBPaymentEditText>(R.id.vmbpayer_account).visibility =
            if (isNew) View.VISIBLE else View.GONE
        // For a linked order the old details are refilled from its "OchPlat" and "Plat1" params
        // after the clearing above.
        val document = mPaymentOrderAmountFragment.document
        if (document != null) {
            findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo)
                .findViewById<MBPaymentEditText>(R.id.vmboch_ocher)
                .setTextContent(document.paramsInMap["OchPlat"])
            findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo)
                .findViewById<MBPaymentEditText>(R.id.vmboch_paycode)
                .setTextContent(document.paramsInMap["Plat1"])
        }
        updateFieldVisibility()
    }

    /**
     * Order matters: layout before any findViewById, editMode before initAll (initViews branches
     * on it) and initAll before loadData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recall_requisites)
        val toolbar: Toolbar = findViewById<Toolbar?>(R.id.arr_toolbar)!!
        initToolbar(toolbar, true, false, -1)
        setToolbarNavigation(R.drawable.ic_arrow_back, getString(R.string.salary_requisites_title), true)
        documentBean = Parcels.unwrap<DocumentBean>(intent.getParcelableExtra<Parcelable>("documentBean"))
        // A missing extra keeps the default mode; an unknown name makes valueOf throw
        // IllegalArgumentException.
        editMode = EditModeType.valueOf(
            intent.getStringExtra("E_EDIT_MODE_TYPE") ?: editMode.name
        )
        initAll()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterListener()
    }

    /**
     * Validates every block and, if all pass, opens the confirmation screen for type 70 with the
     * filled parameters.
     */
    @OnClick(R.id.amount_requisites_order_to_process_payment)
    fun onNextClick() {
        // With the switch hidden it is unchecked, so fillParams reads the contragent block instead
        // of the correspondent block.
        if ((findViewById<FrameLayout>(R.id.arr_correspondent_switch_container).visibility != View.VISIBLE)) {
            findViewById<SwitchButton>(R.id.arr_correspondent_switch).setCheckedImmediately(false)
        }
        // Non-short-circuit and calls every validator even after one fails, so each block can show
        // its own errors at once.
        val valid: Boolean =
            (mPaymentOrderAmountFragment.validateFields(false) and findViewById<ContragentEditText>(R.id.arr_contragent).isFormValid()
                    and findViewById<CorrespondentEditText>(R.id.arr_correspondent).isValid()
                    and findViewById<PayerTwoAccEditText>(R.id.arr_client).isValid()
                    and findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).isValid()
                    and findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit).isValid())
        if (valid) {
            val mParams: MutableMap<String, String?>?
            mParams = if ((startBean != null) && (startBean!!.paramsInMap != null)) {
                fillParams(startBean!!.paramsInMap)
            } else {
                null
            }
            startActivity(PaymentConfirmActivity.createIntent(this, PaymentFinishBean.newInstance(70, mParams, null), 12))
        }
    }

    /**
     * Converts the params map only for a type 70 source document.
     */
    private fun convertDocumentParams() {
        if ((documentBean != null) && (documentBean!!.getType() == 70)) {
            documentBean?.convertParamsInMap()
        }
    }

    /**
     * Adds one to requestTotal before the request so the counter waits for this response too.
     */
    fun loadDocument() {
        if (documentBean != null) {
            requestTotal++
            DocumentActions
                .loadDocument(this, object : NetworkCallback<DocumentBean> {
                    override fun onError(e: MBNetworkException) {
                        showError(e)
                    }

                    // Replaces the source with the fetched copy and converts its map before
                    // counting it.
                    override fun onSuccess(documentBean: DocumentBean) {
                        this@RecallRequisitesActivity.documentBean = documentBean
                        documentBean.convertParamsInMap()
                        loadedCount++
                        if (loadedCount == requestTotal) {
                            // This path goes through setLoading, so status views are set up here
                            // when this is the last response.
                            setLoading(false)
                        }
                        convertDocumentParams()
                    }
                }, documentBean!!.getId())
        }
    }

    fun setupPlaceholderNewDocument() = Unit

    fun onNewDocument() {}

    /**
     * Writes the form into the given map in place and returns it. Most blocks write only when
     * visible, and autoFillDoc runs last so a linked order's values overwrite keys set earlier.
     */
    fun fillParams(paramsInMap: MutableMap<String, String?>): MutableMap<String, String?> {
        val rateDate = Calendar.getInstance()
        // Key "003" gets today's date, for example 05.03.2024.
        paramsInMap.put("003", DateUtils.formatDateWithPattern(rateDate.getTime(), "dd.MM.yyyy"))
        // Copied from the map's own "UNN"; autoFillDoc overwrites it with the linked order's value
        // in IS_CREATED.
        paramsInMap.put("PayDocBenefUNP", paramsInMap.get("UNN"))

        paramsInMap.put(
            "Print_PayDocType",
            findViewById<MBStateChoosenTextView>(R.id.arr_status_doc_type).getCode().toString()
        )
        paramsInMap.put(
            "ClaimAction",
            findViewById<MBStateChoosenTextView>(R.id.arr_status_claim_action).getCode().toString()
        )
        paramsInMap.put(
            "FullRefuse",
            findViewById<MBStateChoosenTextView>(R.id.arr_status_refuse_action).getCode().toString()
        )

        paramsInMap.put("PayDocNumber", mPaymentOrderAmountFragment.numberText)
        paramsInMap.put("PayDocDate", mPaymentOrderAmountFragment.dateText)
        paramsInMap.put("PayDocSum", mPaymentOrderAmountFragment.amountText)
        paramsInMap.put("PayDocCurrCode", mPaymentOrderAmountFragment.currencyTag)

        paramsInMap.put(
            "SupMsg",
            findViewById<MBPaymentEditText>(R.id.arr_message).textContent
        )
        // PayDocAbroad is written only while the switch is offered, "1" when checked; autoFillDoc
        // can overwrite it later.
        if (findViewById<FrameLayout>(R.id.arr_correspondent_switch_container).visibility == View.VISIBLE) {
            paramsInMap.put(
                "PayDocAbroad",
                if (findViewById<SwitchButton>(R.id.arr_correspondent_switch)
                        .isChecked()
                ) "1" else "0"
            )
        }

        // Picks the counterparty block from the switch, which onNextClick has already unchecked
        // when it is hidden.
        val contragentContainer: BankAccountInfo =
            if (findViewById<SwitchButton>(R.id.arr_correspondent_switch)
                    .isChecked()
            ) findViewById<CorrespondentEditText>(R.id.arr_correspondent)
            else findViewById<ContragentEditText>(R.id.arr_contragent)

        // The cast to FrameLayout only reads visibility; a hidden block writes none of the five
        // counterparty keys.
        if ((contragentContainer as FrameLayout).visibility == View.VISIBLE) {
            paramsInMap.put("PayDocPayerName", contragentContainer.nameText)
            paramsInMap.put("PayDocAccount", contragentContainer.account)
            paramsInMap.put("PayDocBank", contragentContainer.bankCode)
            paramsInMap.put("Print_PayDocBank", contragentContainer.bankName)
            paramsInMap.put("PayDocUNP", contragentContainer.unp)
        }

        // The old account comes from the client block; the new account is written only while its
        // field is visible.
        if (findViewById<PayerTwoAccEditText>(R.id.arr_client)
                .visibility == View.VISIBLE
        ) {
            paramsInMap.put(
                "PayDocBenefAccOld",
                findViewById<PayerTwoAccEditText>(R.id.arr_client)
                    .account
            )

            if (findViewById<PayerTwoAccEditText>(R.id.arr_client)
                    .findViewById<MBPaymentEditText>(R.id.vmbpayer_account_edit)
                    .visibility == View.VISIBLE
            ) {
                // Whitespace is stripped, so "BY12 3456 7890" becomes "BY1234567890".
                paramsInMap.put(
                    "PayDocBenefAccNew",
                    findViewById<PayerTwoAccEditText>(R.id.arr_client)
                        .findViewById<MBPaymentEditText>(R.id.vmbpayer_account_edit)
                        .textContent.replace("\\s+".toRegex(), "")
                )
            }
            paramsInMap.put(
                "PayDocBenefBankNew",
                findViewById<PayerTwoAccEditText>(R.id.arr_client)
                    .findViewById<MBPaymentContragentTextView>(R.id.vmbpayer_bank).textContent
                    ?.toString()
            )
        }

        if (findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo).visibility == View.VISIBLE) {
            paramsInMap.put(
                "PayDocStatePayOld",
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo)
                    .findViewById<MBPaymentEditText>(R.id.vmboch_paycode).textContent
            )
            paramsInMap.put(
                "PayDocUrgentOld",
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo)
                    .findViewById<MBPaymentEditText>(R.id.vmboch_ocher).textContent
            )
        }
        if (findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit).visibility == View.VISIBLE) {
            paramsInMap.put(
                "PayDocStatePayNew",
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit)
                    .findViewById<MBPaymentEditText>(R.id.vmboch_paycode).textContent
            )
            paramsInMap.put(
                "PayDocUrgentNew",
                findViewById<OrderAndPayCodeEditText>(R.id.arr_dopinfo_edit)
                    .findViewById<MBPaymentEditText>(R.id.vmboch_ocher).textContent
            )
        }

        // Only an order that already exists gets its linked-document keys merged in.
        if (mPaymentOrderAmountFragment.state == AdditionalDoc.IS_CREATED.state) {
            autoFillDoc(paramsInMap, mPaymentOrderAmountFragment.document)
        }
        return paramsInMap
    }

    companion object {
        /**
         * Sets default mode and passes no document, so initViews calls onNewDocument.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, RecallRequisitesActivity::class.java).putExtra(
                "E_EDIT_MODE_TYPE", EditModeType.CREATE_DOCUMENT_DEFAULT.name
            )
        }

        @JvmStatic
        fun autoFillDoc(paramsInMap: MutableMap<String, String?>, document: DocumentBean?) {
            if (document != null) {
                paramsInMap.put("IdDoc", document.id.toString())
                paramsInMap.put("TypeDoc", document.type.toString())
                RenderManager.putParamByType(
                    document,
                    paramsInMap,
                    "PayDocBenefName",
                    "Name",
                    "Name",
                    "Name",
                    "Sender",
                    "Sender",
                    "Name"
                )
                // These three keys are read straight from the linked order's map and can overwrite
                // the values fillParams wrote.
                paramsInMap.put("PayDocBenefUNP", document.paramsInMap["UNN"])
                paramsInMap.put("PayDocBenefAccOld", document.paramsInMap["Acc"])
                paramsInMap.put("PayDocBenefBankOld", document.paramsInMap["MFO1"])
                // Must follow the PayDocBenefBankOld write just above, since two of the candidates
                // test it: "1" gives "0", anything else gives "1".
                paramsInMap.put(
                    "PayDocAbroad",
                    RenderManager.getValueByType(
                        document,
                        null,
                        "0",
                        if (paramsInMap["PayDocBenefBankOld"] == "1") "0" else "1",
                        "1",
                        "1",
                        if (paramsInMap["PayDocBenefBankOld"] == "1") "0" else "1"
                    )
                )
                // Picks the non-resident bank key when the beneficiary bank is marked as non-resident
                val byBankResidency = { resident: String?, nonResident: String? ->
                    if (document.paramsInMap["IsBankBenNR"] == "1") nonResident else resident
                }
                // Picks the first key when the recipient UNP is filled in, otherwise the second one
                val byRecipientUnp = { withUnp: String?, withoutUnp: String? ->
                    if (!document.paramsInMap["UNNRec"].isNullOrEmpty()) withUnp else withoutUnp
                }
                // Each byBankResidency and byRecipientUnp call is evaluated before putParamByType
                // runs, using the linked document's params.
                RenderManager.putParamByType(
                    document,
                    paramsInMap,
                    "PayDocPayerName",
                    "KorName",
                    "KorName",
                    "Receiver",
                    "Receiver",
                    byBankResidency("Receiver", "ReceiverNR"),
                    "KorName"
                )
                RenderManager.putParamByType(
                    document,
                    paramsInMap,
                    "PayDocAccount",
                    "KorAcc",
                    "KorAcc",
                    "AccRec",
                    "AccRec",
                    byBankResidency("AccRec", "AccRecNR"),
                    "KorAcc"
                )
                // For a non-resident bank, byBankResidency supplies null instead of a key in this
                // case.
                RenderManager.putParamByType(
                    document,
                    paramsInMap,
                    "PayDocBank",
                    "MFO2",
                    "MFO2",
                    "BankCode",
                    "BankCode",
                    byBankResidency("BicRus57", null),
                    "MFO2"
                )
                RenderManager.putParamByType(
                    document,
                    paramsInMap,
                    "Print_PayDocBank",
                    "Bank2",
                    "Bank2",
                    "BankName",
                    "BankName",
                    byBankResidency("Name57", "Receiver"),
                    "Bank2"
                )
                // Example: with "UNNRec" empty or missing, both trailing cases use "INNRec".
                RenderManager.putParamByType(
                    document,
                    paramsInMap,
                    "PayDocUNP",
                    "KorUNN",
                    "UNNRec",
                    "UNNRec",
                    "UNNRec",
                    byRecipientUnp("UNNRec", "INNRec"),
                    byRecipientUnp("UNNRec", "INNRec")
                )
                // Old details come from the linked order's "Plat1" and "OchPlat", the same keys
                // applyState shows in the old-details block.
                RenderManager.putDocumentParam(
                    document,
                    paramsInMap,
                    "PayDocStatePayOld",
                    "Plat1"
                )
                RenderManager.putDocumentParam(
                    document,
                    paramsInMap,
                    "PayDocUrgentOld",
                    "OchPlat"
                )
            }
        }
    }
}
