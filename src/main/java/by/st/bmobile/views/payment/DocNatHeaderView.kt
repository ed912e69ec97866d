/*
 * Shows the header of a national payment document by filling child text views from a
 * DocumentNatBean's fields and its string parameter map. The constructor inflates the layout into
 * this view, binds the child views by id, forces full-width wrap-content layout params, then
 * applies attributes, in that order. After that, callers invoke bindDocument with a bean. Most
 * rows are hidden when their parameters are missing or empty, and present code and name pairs are
 * shown as "code - name".
 */
package by.st.bmobile.views.payment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import butterknife.BindView
import butterknife.ButterKnife
import by.st.bmobile.beans.documents.DocumentNatBean
import by.st.bmobile.domain.entity.PaymentIndication
import by.st.vtb.business.R
import app.core.AccountFormatter
import app.core.PaymentIndicationMapper
import app.core.StyleableAttrs

class DocNatHeaderView: FrameLayout {
    /**
     * JvmOverloads generates the one-, two- and three-argument constructors, including the
     * (Context, AttributeSet) form used by XML inflation.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): super(context, attrs, defStyle) {
        val layoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated children directly under this FrameLayout, which
        // ButterKnife.bind then searches for the ids below.
        layoutInflater.inflate(R.layout.view_doc_nat_header, this, true)
        // Binding has to follow inflation; before it, every @BindView field is still null.
        ButterKnife.bind(this)
        setupLayoutParams()
        applyAttributes(attrs)
    }

    /**
     * Every use of these bound fields in bindDocument checks them for null before touching them.
     */
    @JvmField
    @BindView(R.id.tvFastHeaderDocNat)
    var tvFast: TextView? = null

    @JvmField
    @BindView(R.id.tvOchPlatHeaderDocNat)
    var tvOchPlat: TextView? = null

    @JvmField
    @BindView(R.id.tvAccountHeaderDocNat)
    var tvAccount: TextView? = null

    @JvmField
    @BindView(R.id.tvCounterpartCameHeaderDocNat)
    var tvCounterpartCame: TextView? = null

    @JvmField
    @BindView(R.id.tvNaznPaymentHeaderDocNat)
    var tvNaznPayment: TextView? = null

    @JvmField
    @BindView(R.id.tvPurposeCodeHeaderDocNat)
    var tvPurposeCode: TextView? = null

    @JvmField
    @BindView(R.id.tvPaymentCodeHeaderDocNat)
    var tvPaymentCode: TextView? = null

    @JvmField
    @BindView(R.id.llTaxPeriodTypeHeaderDocNatСontainer)
    var llTaxPeriodTypeContainerView: LinearLayout? = null

    @JvmField
    @BindView(R.id.tvTaxPeriodTypeAndTaxYearHeaderDocNat)
    var tvTaxPeriodTypeAndTaxYear: TextView? = null

    @JvmField
    @BindView(R.id.tvTaxPaymentIndicationHeaderDocNat)
    var tvTaxPaymentIndication: TextView? = null

    /**
     * Replaces any layout params set earlier: full parent width and a height that fits the
     * content.
     */
    fun setupLayoutParams() {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params
    }

    /**
     * With null attrs nothing is obtained, so no TypedArray needs recycling.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val context = context
            // The styled attributes are obtained and released without being read
            val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.DocNatHeaderTextView, 0, 0)
            a.recycle()
        }
    }

    fun bindDocument(bean: DocumentNatBean) {
        // The "fast" label shows when Processing247 is "1"
        val isFast = bean.paramsInMap.containsKey("Processing247") && bean.paramsInMap["Processing247"].equals("1", ignoreCase = true)
        // Example: Processing247 "1" makes the label VISIBLE, while a missing key or "0" sets it
        // GONE. The comparison ignores case.
        if (tvFast != null) tvFast!!.visibility = if (isFast) View.VISIBLE else View.GONE
        if (tvAccount != null) tvAccount!!.text = context.getString(R.string.transaction_account_header, AccountFormatter.format(bean.account))
        // When naznText is null, the purpose text keeps whatever visibility the layout gives it.
        if (bean.naznText != null) {
            if (tvNaznPayment != null) tvNaznPayment!!.visibility = View.VISIBLE
            if (tvNaznPayment != null) tvNaznPayment!!.text = bean.naznText
        }
        if (tvCounterpartCame != null) {
            // The receiver label and the receiver name are shown on two separate lines.
            tvCounterpartCame!!.text = StringBuilder().append(context.getString(R.string.payment_req_receiver)).append("\n").append(bean.receiverName)
        }
        val purposeCode = bean.paramsInMap["PurposeCode"]
        val purposeCodeName = bean.paramsInMap["PurposeCodeName"]
        // Both values must be non-empty. PurposeCode "A1" with PurposeCodeName "Goods" gives "A1 -
        // Goods", and an empty name hides the row.
        if (purposeCode.isNullOrEmpty() || purposeCodeName.isNullOrEmpty()) {
            if (tvPurposeCode != null) tvPurposeCode!!.visibility = View.GONE
        } else {
            if (tvPurposeCode != null) tvPurposeCode!!.text = String.format("%s - %s", purposeCode, purposeCodeName)
        }
        val paymentCode = bean.paramsInMap["PaymentCode"]
        val paymentCodeName = bean.paramsInMap["PaymentCodeName"]
        if (paymentCode.isNullOrEmpty() || paymentCodeName.isNullOrEmpty()) {
            if (tvPaymentCode != null) tvPaymentCode!!.visibility = View.GONE
        } else {
            if (tvPaymentCode != null) tvPaymentCode!!.text = String.format("%s - %s", paymentCode, paymentCodeName)
        }
        val ochPlat = bean.paramsInMap["OchPlat"]
        // A missing OchPlat key leaves the view untouched. Only a present key decides whether it
        // is shown or hidden.
        if (ochPlat != null) {
            if (ochPlat.isNotEmpty()) {
                // Example: OchPlat "5" shows the label text followed by ": 5".
                tvOchPlat?.text = context.getString(R.string.payment_val_rus_nonresident_ocher) + ": " + ochPlat
                tvOchPlat?.isVisible = true
            } else {
                tvOchPlat?.isVisible = false
            }
        }

        val taxPeriodType = bean.paramsInMap["TaxPeriodType"]
        val taxYear = bean.paramsInMap["TaxYear"]
        if (taxPeriodType.isNullOrEmpty() || taxYear.isNullOrEmpty()) {
            // This hides the whole container, including its label, not just the value text view.
            if (llTaxPeriodTypeContainerView != null) llTaxPeriodTypeContainerView!!.visibility = View.GONE
        } else {
            if (tvTaxPeriodTypeAndTaxYear != null) tvTaxPeriodTypeAndTaxYear!!.text = String.format("%s - %s", taxPeriodType, taxYear)
        }
        val taxPaymentIndication = bean.paramsInMap["PaymentIndication"]
        // Only a return payment indication is shown
        if (taxPaymentIndication.isNullOrEmpty() || taxPaymentIndication != PaymentIndication.RETURN_PAYMENT.code) {
            if (tvTaxPaymentIndication != null) tvTaxPaymentIndication!!.visibility = View.GONE
        } else {
            // fromCodeRes gives a string resource id, which getString resolves to the localized
            // label.
            if (tvTaxPaymentIndication != null) tvTaxPaymentIndication!!.text = context.getString(PaymentIndicationMapper.fromCodeRes(taxPaymentIndication))
        }
    }
}
