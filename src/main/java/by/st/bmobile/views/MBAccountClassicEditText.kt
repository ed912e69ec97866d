/*
 * A payment text field with an extra info line, built from view_mb_account_edit_text. Each
 * setAccount overload stores the current text in previousText and fills the field and the info
 * line. It then moves the cursor to the end, and a null argument clears the field and hides the
 * info line.
 */
package by.st.bmobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import butterknife.BindView
import quavavel.MBAccount
import by.st.bmobile.beans.payment.dictionaries.item.PaymentContractorBean
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import by.st.vtb.business.R
import app.core.AmountFormatter

class MBAccountClassicEditText constructor(context: Context, attrs: AttributeSet?)
    : MBPaymentEditText(context, attrs) {

    @BindView(R.id.vmbpet_info)
    @JvmField var tvInfo: TextView? = null

    @LayoutRes
    override fun getViewId(): Int {
        return R.layout.view_mb_account_edit_text
    }

    /**
     * With a null account the first lines still run on null values, and the null branch then
     * clears the text and hides the info line.
     */
    fun setAccount(account: MBAccount?) {
        previousText = textContent
        etContent.setText(AmountFormatter.formatAccount(account?.number.toString()))
        // The info line reads: balance label, formatted amount, currency ISO code.
        tvInfo?.text = """${mContext.getString(R.string.mba_account_balance)} ${AmountFormatter.formatAmount(account?.amount)} ${account?.currIso}"""
        tvInfo?.visibility = View.VISIBLE
        etContent.text?.let { etContent.setSelection(it.length) }
        if (account == null) {
            etContent.setText(null)
            tvInfo?.visibility = View.GONE
        }
    }

    /**
     * For a foreign contractor the field shows the name and the info line shows the formatted
     * account.
     */
    fun setAccount(foreignContractor: ForeignContractorBean?) {
        previousText = textContent
        etContent.setText(foreignContractor?.name)
        tvInfo?.text = AmountFormatter.formatAccount(foreignContractor?.account)
        tvInfo?.visibility = View.VISIBLE
        etContent.text?.let { etContent.setSelection(it.length) }
        if (foreignContractor == null) {
            etContent.setText(null)
            tvInfo?.visibility = View.GONE
        }
    }

    /**
     * Same layout as the foreign contractor overload: name in the field, formatted account in the
     * info line.
     */
    fun setAccount(paymentContractor: PaymentContractorBean?) {
        previousText = textContent
        etContent.setText(paymentContractor?.name)
        tvInfo?.text = AmountFormatter.formatAccount(paymentContractor?.account)
        tvInfo?.visibility = View.VISIBLE
        etContent.text?.let { etContent.setSelection(it.length) }
        if (paymentContractor == null) {
            etContent.setText(null)
            tvInfo?.visibility = View.GONE
        }
    }
}
