/*
 * A floating-label account field with an info line, built from view_mb_account_edit_text_floating.
 * The setters fill the field and the info line from an own account, a payment contractor or a
 * foreign contractor, and they store the previous text first. A null argument clears the field and
 * hides the info line. selectAccount looks up one of the user's accounts and hands it to
 * setAccount, and accountNumber returns the text without whitespace.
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
import app.core.AccountQueries
import app.core.AmountFormatter
import app.core.CharFilter
import app.core.IntegerParser

class MBAccountEditText constructor(context: Context, attrs: AttributeSet?)
    : MBPaymentEditTextFloating(context, attrs) {

    @BindView(R.id.vmbpet_info)
    @JvmField var tvInfo: TextView? = null

    /**
     * Removes every character CharFilter.isWhitespace flags, e.g. "BY12 3456" gives "BY123456".
     */
    val accountNumber: String
        get() {
            val text = textContent
            return String(text.toCharArray().filter { !CharFilter.isWhitespace(it) }.toCharArray())
        }

    @LayoutRes
    override fun getViewId(): Int {
        return R.layout.view_mb_account_edit_text_floating
    }

    /**
     * With isVisibleUnp the info line has two lines, the UNP and then the account; otherwise it
     * has only the account line.
     */
    fun setContractor(paymentContractor: PaymentContractorBean?, isVisibleUnp: Boolean) {
        previousText = textContent
        etContent.setText(paymentContractor?.name)
        val textInfo: String = (if (isVisibleUnp) mContext.getString(R.string.payment_contragent_unp, paymentContractor?.unp) + "\n" else "") +
                mContext.getString(R.string.payment_contragent_acc, AmountFormatter.formatAccount(paymentContractor?.account))
        tvInfo?.text = textInfo
        tvInfo?.visibility = View.VISIBLE
        etContent.text?.let { etContent.setSelection(it.length) }
        if (paymentContractor == null) {
            etContent.setText(null)
            tvInfo?.visibility = View.GONE
        }
        // Moves the cursor back to the start, overriding the end selection set above.
        etContent.setSelection(0)
    }

    /**
     * isAccount picks account or accountCorr for the field; the contractor name goes into the info
     * line.
     */
    fun setForeignContractor(foreignContractor: ForeignContractorBean?, isAccount: Boolean = true) {
        previousText = textContent
        etContent.setText(if (isAccount) AmountFormatter.formatAccount(foreignContractor?.account)
        else AmountFormatter.formatAccount(foreignContractor?.accountCorr))
        etContent.text?.let { etContent.setSelection(it.length) }
        tvInfo?.text = mContext.getString(R.string.document_name_name_with_value, foreignContractor?.name)
        tvInfo?.visibility = View.VISIBLE
        if (foreignContractor == null) {
            etContent.setText(null)
            tvInfo?.visibility = View.GONE
        }
    }

    /**
     * Picks the first account with an equal number. If currCode is given, its parsed value must
     * equal the account's currCode, e.g. "933" matches 933, and an unparsable code becomes -1. No
     * match, or no list, clears the field through setAccount(null).
     */
    fun selectAccount(accNumber: String?, currCode: String?) {
        val account = (AccountQueries.getAccountsForUser(mContext) ?: ArrayList<MBAccount>()).firstOrNull {
            it.number == accNumber && (currCode == null || it.currCode == (IntegerParser.parseOrNull(currCode) ?: -1))
        }
        setAccount(account)
    }

    /**
     * Fills the field with the formatted number and the info line with balance, amount and
     * currency ISO code.
     */
    fun setAccount(account: MBAccount?) {
        previousText = textContent
        etContent.setText(AmountFormatter.formatAccount(account?.number.toString()))
        tvInfo?.text = """${mContext.getString(R.string.mba_account_balance)} ${AmountFormatter.formatAmount(account?.amount)} ${account?.currIso}"""
        tvInfo?.visibility = View.VISIBLE
        etContent.text?.let { etContent.setSelection(it.length) }
        if (account == null) {
            etContent.setText(null)
            tvInfo?.visibility = View.GONE
        }
    }
}
