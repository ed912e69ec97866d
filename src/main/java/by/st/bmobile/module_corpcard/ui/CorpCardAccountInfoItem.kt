/*
 * Shows one titled value per row on a corporate card account screen, with optional error text
 * under it. convert maps a CorpContract into a fixed, ordered list of these rows, and bind fills
 * each row's title, value and error views when the adapter displays it. Missing text values become
 * empty strings, and balance rows append the currency's ISO code.
 */
package by.st.bmobile.module_corpcard.ui

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.views.MBTextView
import by.st.vtb.business.R
import app.core.BindableItem as AdapterItem
import app.core.CorpContract
import app.core.ViewIds
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class CorpCardAccountInfoItem(@StringRes val nameRes: Int, val text: String?, val errorText: String? = null) : AdapterItem() {
    override fun bind(context: Context, view: View) {
        view.findViewById<MBTextView>(ViewIds.titleCorpAccInf).text = context.getString(this.nameRes)
        // A null value is shown as an empty string rather than left stale from a reused view.
        view.findViewById<MBTextView>(ViewIds.textCorpAccInf).text = this.text ?: ""

        // A non-null errorText shows the error view; otherwise it is cleared and hidden.
        val error = this.errorText
        view.findViewById<MBTextView>(ViewIds.errorCorpAccInf).apply {
            text = error ?: ""
            visibility = if (error != null) View.VISIBLE else View.GONE
        }
    }

    override fun getLayoutId(): Int = R.layout.item_corp_card_account_info

    companion object {
        fun convert(context: Context, corpAccount: CorpContract): List<AdapterItem> {
            // formatting failures yield an empty string
            val dateFormatter = { date: Date -> runCatching { SimpleDateFormat("dd.MM.yyyy").format(date) }.getOrDefault("") }

            val items = mutableListOf<AdapterItem>()
            // The numeric currency code is looked up as a string. The ISO result fills the
            // currency row and is appended to every balance row.
            val currency = NbrbRates.getIsoByCode("${corpAccount.currencyCode}")

            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_iso, currency))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_holder, corpAccount.holder ?: ""))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_card_number, corpAccount.cardNumber ?: ""))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_card_name, corpAccount.cardName ?: ""))
            // The date text is null when cardDate is missing, and bind then shows it as empty.
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_card_date, corpAccount.cardDate?.let { dateFormatter.invoke(it) },
                errorText = if (corpAccount.isExpired) {
                    context.getString(R.string.corp_expiry_date)
                } else {
                    null
                }))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_card_status, corpAccount.cardStatus ?: ""))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_current_balance, "${corpAccount.currentBalance} $currency"))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_minimum_balance, "${corpAccount.minimumBalance} $currency"))
            items.add(CorpCardAccountInfoItem(
                    R.string.corp_account_info_available_balance,
                    "${corpAccount.currentBalance?.subtract(corpAccount.minimumBalance ?: BigDecimal(0))} $currency"
            ))
            // Missing or unformattable dates leave this row's value empty.
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_last_operation, corpAccount.lastOperationDate?.let { dateFormatter.invoke(it) } ?: ""))
            items.add(CorpCardAccountInfoItem(R.string.corp_account_info_last_replenishment, corpAccount.lastReplenishmentDate?.let { dateFormatter.invoke(it) } ?: ""))

            return items
        }
    }
}
