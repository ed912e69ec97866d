/*
 * Binds one CorpContract to the card row layout and shows an empty text for each missing field.
 * The balance is formatted as an amount and followed by the ISO code that NbrbRates gives for the
 * contract's numeric currency. createList wraps a list of cards into list rows one by one and
 * keeps their order.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.bmobile.enumes.NbrbRates
import by.st.vtb.business.R

/**
 * A row of the corporate card list: holder, card number, status and current balance.
 */
class CorpCardItem(val card: CorpContract) : BindableItem() {

    override fun getLayoutId(): Int = R.layout.item_corp_card

    override fun bind(context: Context, view: View) {
        view.findViewById<TextView>(R.id.icc_holder).text = card.holder ?: ""
        view.findViewById<TextView>(R.id.icc_number).text = card.cardNumber ?: ""
        view.findViewById<TextView>(R.id.icc_status).text = card.cardStatus ?: ""
        // Without a balance the whole text is empty and no currency lookup is made. Otherwise the
        // text is the formatted amount, a space and the ISO code looked up from currencyCode.
        view.findViewById<TextView>(R.id.icc_balance).text = card.currentBalance?.let {
            "${AmountFormatter.format(it.toDouble())} ${NbrbRates.getIsoByCode(card.currencyCode?.toString())}"
        } ?: ""
    }

    companion object {
        /**
         * Gives one row per card, in the same order.
         */
        fun createList(cards: List<CorpContract>): List<ListItem> = cards.map { CorpCardItem(it) }
    }
}
