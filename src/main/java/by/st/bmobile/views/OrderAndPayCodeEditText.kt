/*
 * A form view that groups a pay code field, an ocher code field and a company name field. Each
 * field is an MBPaymentEditText found in an inflated layout. Construction runs initView, which
 * inflates and styles the view, starts loading ocher codes and wires the listeners. Tapping the
 * ocher icon opens a picker through a ResultFragment, which hands the result back to
 * onViewActivityResult. Tapping the pay code registers this view on the app bus, so the
 * PayCodeSelectedEvent that follows fills the field and unregisters it.
 */
package by.st.bmobile.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.core.ContentsUtils
import app.core.EmptyTextValidator
import app.core.PayCodeSelectedEvent
import app.core.ThemeAttrs
import app.core.unwrap
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.PaymentBudgPayCodeActivity
import by.st.bmobile.activities.payment.dictionaries.PaymentOrderCodesActivity
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean
import by.st.bmobile.payment_val.ocher_arch.OcherListUseCaseProvider
import by.st.vtb.business.R
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.parceler.Parcels

/**
 * The context must be a FragmentActivity, because loadingOcherCodes and startForResult cast it
 * directly.
 */
open class OrderAndPayCodeEditText(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), KoinComponent {

    val viewPayCode by lazy { findViewById<MBPaymentEditText>(R.id.vmboch_paycode) }
    val viewOcher by lazy { findViewById<MBPaymentEditText>(R.id.vmboch_ocher) }
    val viewName by lazy { findViewById<MBPaymentEditText>(R.id.vmboch_name) }

    private val repo: OcherListUseCaseProvider by inject()

    /**
     * startForResult sends this request code and onViewActivityResult checks for it, so the two
     * must stay equal for a picked bean to be applied.
     */
    private val ocherRequestCode: Int = 900
    private val lookupMode: Int = 1
    /**
     * Guards register and unregister so each bus call is made at most once per state change.
     */
    private var registered = false
    var ocherObligate = false
    var payKindListBean: PayKindListBean? = null

    val ocher: String
        get() = viewOcher.textContent

    val payCode: String
        get() = viewPayCode.textContent

    /**
     * Null until the load started in loadingOcherCodes completes, and null if it yields no items;
     * validateOcher and the ocher picker both handle that case.
     */
    var ocherCodes: List<PaymentOcherBean>? = null

    init {
        initView(attrs)
    }

    fun setupCompanyNameValidator() {
        viewName.setContentListener(EmptyTextValidator(
            viewName.getEditTextContent(),
            context.getString(R.string.recall_error_company_name))
        )
    }

    /**
     * Clears text and unregisters only when isVisible is false; setVisibleAndClear passes true
     * when showing the view, so shown fields keep their text.
     */
    open fun clearTextes(isVisible: Boolean = false) {
        if (!isVisible) {
            unregister()
            viewPayCode?.setTextContent("")
            viewOcher.setTextContent("")
            viewName?.setTextContent("")
        }
    }

    fun initView(attrs: AttributeSet?) {
        // Inflation must come first, because the lazy field lookups used by the later steps search
        // the inflated children.
        LayoutInflater.from(context).inflate(viewId, this, true)
        setupLayout()
        applyAttributes(attrs)
        loadingOcherCodes()
        setupClickListeners()
        setupCompanyNameValidator()
        setupOcherFocusListener()
    }

    fun setupLayout() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorLight))
    }

    fun setupOcherFocusListener() {
        viewOcher.etContent.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (!focused && ocher.isNotEmpty()) {
                // On focus loss, a numeric code is padded to at least two digits: "5" becomes "05"
                // and "123" stays "123". Text that is not a number stays as typed.
                ocher.toIntOrNull()?.let { viewOcher.setTextContent(DecimalFormat("#00").format(it)) }
            }
        }
    }

    fun applyAttributes(attrs: AttributeSet?) {
    }

    /**
     * Empty input fails only when ocherObligate is set, with an error text that depends on whether
     * the field accepts typing. Non-empty input must equal the normalized contents of some loaded
     * code.
     */
    fun validateOcher(s: String): Boolean {
        if (s.isEmpty() && ocherObligate) {
            viewOcher.setError(
                if (viewOcher.etContent.isFocusable) R.string.payment_req_ocher_empty_error
                else R.string.payment_req_ocher_empty_choose)
            return false
        } else {
            // Without loaded codes any non-empty value is accepted
            val codes = ocherCodes
            val existOcher = s.isEmpty() || codes == null ||
                    codes.firstOrNull { ContentsUtils.normalize(it.contents) == s } != null
            if (!existOcher)
                viewOcher.setError(R.string.payment_req_ocher_exist)
            return existOcher
        }
    }

    fun loadingOcherCodes() {
        (context as FragmentActivity).lifecycleScope.launch {
            // Sorted by code, so the picker receives the list in order.
            ocherCodes = repo.load().unwrap()?.items?.sortedBy { it.code }?.toMutableList()
        }
    }

    @get:LayoutRes
    open val viewId: Int
        get() = R.layout.view_mb_ocher_edit_text

    open fun onViewActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ocherRequestCode && resultCode == Activity.RESULT_OK) {
            val bean: PaymentOcherBean? = Parcels.unwrap(data!!.getParcelableExtra<Parcelable>("bean"))
            bean?.let {
                // Uses the same normalization that validateOcher compares against, so a picked
                // value passes the existence check.
                viewOcher.textContent = ContentsUtils.normalize(it.contents)
            }
        }
    }

    fun register() {
        if (!registered) {
            BMobileApp.getInstance().getBus().register(this)
            registered = true
        }
    }

    /**
     * Leaving the window unregisters, so bus events stop reaching a detached view.
     */
    public override fun onDetachedFromWindow() {
        unregister()
        super.onDetachedFromWindow()
    }

    fun setupClickListeners() {
        viewOcher.setClickIconFocusableListener {
            if (isEnabled) {
                val intent = ocherCodes?.let { PaymentOrderCodesActivity.createIntentWithItems(context, it) }
                    ?: PaymentOrderCodesActivity.createIntent(context)
                startForResult(intent, ocherRequestCode)
            }
        }
        viewPayCode.setOnClickListener {
            if (isEnabled) {
                // Registers before opening the pay code screen so its PayCodeSelectedEvent reaches
                // updatePayCodeData.
                register()
                // With no payKindListBean nothing opens, although the view has already registered.
                payKindListBean?.let { PaymentBudgPayCodeActivity.createIntent(context, it, viewPayCode.textContent, null).run {
                    context.startActivity(this)
                } }
            }
        }
    }

    // Starts the activity through a headless fragment that forwards the result to this view
    fun startForResult(intent: Intent, requiestCode: Int) {
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        val resultFragment = ResultFragment().apply {
            activityListener = this@OrderAndPayCodeEditText::onViewActivityResult
        }

        fragmentManager.beginTransaction().add(resultFragment, "FRAGMENT_AUX_TAG").commit()
        // Runs the add right away so the fragment is attached before startActivityForResult is
        // called on it.
        fragmentManager.executePendingTransactions()
        resultFragment.startActivityForResult(intent, requiestCode)
    }

    // Passes the activity result to the listener and removes itself afterwards
    class ResultFragment : Fragment() {
        var activityListener: ((Int, Int, Intent?) -> Unit)? = null
        private val hostFragmentManager: FragmentManager?
            get() = (context as? FragmentActivity)?.supportFragmentManager
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            activityListener?.invoke(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
            // Removes itself after delivering, so each launch uses its own fragment.
            hostFragmentManager?.beginTransaction()?.remove(this@ResultFragment)?.commit()
        }
    }

    fun unregister() {
        if (registered) {
            BMobileApp.getInstance().getBus().unregister(this)
            registered = false
        }
    }

    /**
     * Uses non-short-circuit and, so the ocher check and the name check both run and both fields
     * can show errors at once. An invisible view always passes.
     */
    fun isValid(): Boolean =
        visibility != View.VISIBLE || (validateOcher(viewOcher.textContent) and (viewName.visibility != View.VISIBLE || viewName.validate())
        )

    fun setVisibleAndClear(value: Boolean) {
        clearTextes(value)
        visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Delivered by the bus after a pay code is selected; unregistering here makes later events
     * wait for the next tap.
     */
    @Subscribe
    fun updatePayCodeData(payCodeEvent: PayCodeSelectedEvent) {
        viewPayCode.setTextContent(payCodeEvent.payCode)
        unregister()
    }
}
