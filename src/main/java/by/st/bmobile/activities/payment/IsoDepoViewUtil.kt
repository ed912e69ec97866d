/*
 * Manages three optional dictionary-picker fields (purpose, payment and kor type) on a payment
 * form, used only when the current user has the ISO flag and the currency is BYN. The constructor
 * attaches validators and dictionary launchers, applies the first visibility, and clears the view
 * references when the lifecycle is destroyed. The caller must first run loadISOAnalytics, which
 * records each requested code and hands the caller a list to fill. It then calls onCodeLoaded once
 * per code. After the last required code arrives, defaults are read and filled in, and visibility
 * is applied again. getISOParam collects the field values for the request.
 */
package by.st.bmobile.activities.payment

import androidx.activity.result.ActivityResultCaller
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.analytics.AnalyticItemBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.module_analytic.ui.view.MBAnalyticView
import by.st.vtb.business.R
import app.core.AnalyticValueReader
import app.core.EmptyTextValidator
import app.core.mapToEntity as toAnalyticBean

/**
 * Each view may be null, and code that uses one skips it when it is null.
 */
class IsoDepoViewUtil(
        purposeViewParam: MBAnalyticView?,
        paymentViewParam: MBAnalyticView?,
        korTypeViewParam: MBAnalyticView?,
        activityResultCaller: ActivityResultCaller,
        lifecycle: Lifecycle,
        validateList: MutableList<() -> Boolean>,
        currencyCodeParam: Int?
) {

    /**
     * These are vars so the destroy observer can drop them; code that runs after destroy then
     * leaves the views alone.
     */
    private var purposeView = purposeViewParam
    private var paymentView = paymentViewParam
    private var korTypeView = korTypeViewParam
    /**
     * A non-empty default text hides the purpose or payment field, or locks the kor type picker,
     * in updateViews.
     */
    private var korTypeText = ""
    private var paymentText = ""
    private var purposeText = ""
    /**
     * This value is replaced straight away by updateViews(currencyCodeParam) in init.
     */
    private var currencyCode: Int? = NbrbRates.BYN.code

    /**
     * These lists are handed by reference to the loader callback and only searched in
     * onCodeLoaded, so they must be filled by then.
     */
    private val currencyItems = mutableListOf<AnalyticItemBean>()
    private val korTypeItems = mutableListOf<AnalyticItemBean>()
    private val paymentItems = mutableListOf<AnalyticItemBean>()
    private val purposeItems = mutableListOf<AnalyticItemBean>()
    private var loadedCodes = hashSetOf<Int>()
    private var requiredCodes = hashSetOf<Int>()

    init {
        // Non-ISO users get no validators; updateViews keeps their fields hidden.
        if (isIso()) {
            purposeView?.let {
                it.setValidator(EmptyTextValidator(it.binding.inputLayout, getString2(R.string.category_code_dict_name)))
                // A hidden field counts as valid, so it never blocks submission.
                validateList.add { !it.isVisible || it.isValid() }
                it.registerDictionaryLauncher(activityResultCaller)
            }
            paymentView?.let {
                it.setValidator(EmptyTextValidator(it.binding.inputLayout, getString2(R.string.codenazn_dict_name)))
                validateList.add { !it.isVisible || it.isValid() }
                it.registerDictionaryLauncher(activityResultCaller)
            }
            korTypeView?.let {
                it.setValidator(EmptyTextValidator(it.binding.inputLayout, getString2(R.string.status_kor_type_error)))
                validateList.add { !it.isVisible || it.isValid() }
                it.registerDictionaryLauncher(activityResultCaller)
            }
        }

        // Both texts are still empty here, so visibility depends only on the ISO flag and the
        // currency.
        updateViews(currencyCodeParam)

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyActivity() {
                purposeView = null
                paymentView = null
                korTypeView = null
            }
        })
    }

    fun getISOParam(): Map<String, String?> {
        // Prefers the selected dictionary item's codeName and falls back to typed text; a null
        // view yields null.
        fun MBAnalyticView?.getIsoParam(): String? = this?.value?.value?.codeName ?: this?.getTextContent()

        val params = mutableMapOf<String, String?>()

        // Non-ISO users get an empty map.
        if (isIso()) {
            params["PurposeCode"] = purposeView.getIsoParam()
            params["PaymentCode"] = paymentView.getIsoParam()
            params["KorType"] = korTypeView.getIsoParam()
        }

        return params
    }

    fun getString2(@StringRes id: Int): String {
        return BMobileApp.instance.getString(id)
    }

    fun onCodeLoaded(code: Int) {
        loadedCodes.add(code)

        // When requiredCodes is empty, as for a non-ISO user, the first call already passes this
        // check.
        if (loadedCodes.containsAll(requiredCodes)) {
            // the default kor type entry depends on whether the user is an IP
            val korTypeCode = if (isIp()) 7 else 6

            // For example, an IP user looks up the entry with code 7, and its value becomes the
            // wanted kor type key.
            val currency = currencyItems
                    .find { it.code == korTypeCode }
                    ?.let { AnalyticValueReader.readValue(it.toAnalyticBean()) }

            val purpose = currencyItems
                    .find { it.code == 22 }
                    ?.let { AnalyticValueReader.readValue(it.toAnalyticBean()) }

            val payment = currencyItems
                    .find { it.code == 23 }
                    ?.let { AnalyticValueReader.readValue(it.toAnalyticBean()) }

            // The text is set only when a dictionary entry's key equals that value; otherwise it
            // keeps its previous content.
            korTypeItems.find { AnalyticValueReader.readKey(it.toAnalyticBean()) == currency }?.apply {
                korTypeText = currency.orEmpty()
            }

            purposeItems.find { AnalyticValueReader.readKey(it.toAnalyticBean()) == purpose }?.apply {
                purposeText = purpose.orEmpty()
            }

            paymentItems.find { AnalyticValueReader.readKey(it.toAnalyticBean()) == payment }?.apply {
                paymentText = payment.orEmpty()
            }

            korTypeView?.setTextContent(korTypeText)
            purposeView?.setTextContent(purposeText)
            paymentView?.setTextContent(paymentText)

            // Run again so newly filled purpose or payment fields hide and a filled kor type
            // becomes unclickable.
            updateViews(currencyCode)
        }
    }

    /**
     * A null user counts as not IP; isIso treats a null user the same way.
     */
    fun isIp() = BMobileApp.instance.requireUser()?.isIp == true

    fun isIso() = BMobileApp.instance.requireUser()?.iso == true

    fun loadISOAnalytics(loadAnalytics: (List<AnalyticItemBean>, Int) -> Unit) {
        // Records the code before delegating, so onCodeLoaded waits for every dictionary requested
        // here.
        val loadISO: (List<AnalyticItemBean>, Int) -> Unit = { dictionary: List<AnalyticItemBean>, code: Int ->
            requiredCodes.add(code)
            loadAnalytics(dictionary, code)
        }

        // ISO dictionaries by analytic id
        if (isIso()) {
            loadISO(currencyItems, 6975)
            loadISO(korTypeItems, 7001)
            loadISO(purposeItems, 6991)
            loadISO(paymentItems, 6994)
        }
    }

    /**
     * For example, an ISO user in BYN with an empty purposeText sees the purpose field. Once a
     * default fills it, the field hides, while kor type stays visible but locked.
     */
    fun updateViews(currencyCode: Int?) {
        this.currencyCode = currencyCode

        val validCurrency = isIso() && currencyCode == NbrbRates.BYN.code

        purposeView?.let { it.isVisible = validCurrency && purposeText.isEmpty() }
        paymentView?.let { it.isVisible = validCurrency && paymentText.isEmpty() }
        korTypeView?.let { it.isVisible = validCurrency }
        korTypeView?.setClickEnable(validCurrency && korTypeText.isEmpty())
    }

}
