/*
 * Builds the confirmation, detail and share content for a currency payment document by reading
 * string parameters from the base class's documentBean, through its paramsInMap or through
 * getParam. One shared instance is exposed from the companion object, and the init block switches
 * on amount, save and detailed-query support in the inherited DocumentRender flags. The
 * self-confirm list shows payer, receiver, beneficiary bank, amount with currency, purpose, number
 * and date in that order. The additional list adds queue, expense type, commission account and
 * correspondent bank. Detail items are appended to the caller's list, and the share and action
 * texts become an empty string when building them throws an Exception.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context

import androidx.annotation.StringRes

import quavavel.MBUser

import app.core.AccountFormatter
import app.core.Callback2
import app.core.ConfirmationItem
import app.core.DetailHeaderItem
import app.core.ValPaymentCreator

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.items.payment.confirm.PaymentPayerConfirmSelfItem
import by.st.bmobile.items.payment.confirm.PaymentPayerItem
import by.st.bmobile.items.payment.confirm.PaymentShortExpandConfirmItem
import by.st.bmobile.payment_val.Translationu421ostsTypes
import by.st.vtb.business.R

open class DocumentVal48Render : DocumentRender() {

    companion object{
        @JvmField
        val instance = DocumentVal48Render()
    }

    init {
        isAmountSupport = true
        isSaveSupport = true
        isNeedDetailedQuery = true
    }

    override fun getSelfConfirmAmountItems(context: Context): List<ConfirmationItem> {
        val list = ArrayList<ConfirmationItem>()

        // addRawConfirmItem takes an already computed value, while addConfirmItem looks the value
        // up by key and trims its indentation; both skip null or empty values, so optional rows
        // simply disappear.
        fun addRawConfirmItem(@StringRes titleRes: Int, value: String?, singleLine: Boolean = true) : Unit {
            if (value != null && value.length > 0) {
                list.add(ConfirmTwoElementItem(getStringRes(titleRes), value, singleLine))
            }
        }

        fun addConfirmItem(@StringRes titleRes: Int, paramName: String, singleLine: Boolean = true) : Unit {
            getParam(paramName)?.let { value ->
                if (value.length > 0) {
                    list.add(ConfirmTwoElementItem(getStringRes(titleRes), value.trimIndent(), singleLine))
                }
            }
        }

        val user: MBUser? = BMobileApp.getInstance().user
        // The payer account "Acc" is passed as stored, while the receiver account below goes
        // through AccountFormatter.
        list.add(PaymentPayerConfirmSelfItem(user?.clientName, documentBean?.paramsInMap?.get("Acc")))

        val receiver = documentBean?.paramsInMap?.get("Receiver")?.trimIndent()
        val accountReceiver = AccountFormatter.formatAccount(documentBean?.paramsInMap?.get("AccRec"))

        // The receiver row is always added, even when both the name and the account are null,
        // unlike the optional bank rows that follow.
        list.add(PaymentPayerItem(receiver, accountReceiver, getStringRes(R.string.account_receiver)))

        addConfirmItem(R.string.settings_contragent_beneficiary_bank_code, "BIC57")
        addConfirmItem(R.string.settings_contragent_beneficiary_bank, "Name57")

        val currCode = getParam("I32")
        // The amount is read from key "005" and formatted, and the currency code from "I32" is
        // appended after a single space.
        list.add(ConfirmTwoElementItem(getStringRes(R.string.depo_amount), "${AccountFormatter.formatAmount(getParam("005"))} ${currCode}"))

        // Always added, so an absent purpose shows as an empty value from orderOfPayment's final
        // fallback.
        list.add(ConfirmTwoElementItem(getStringRes(R.string.settings_contragent_nazn), orderOfPayment))
        addConfirmItem(R.string.payment_confirm_doc_num, "Number")
        addConfirmItem(R.string.payment_confirm_doc_date, "Date")
        return list
    }

    override fun getPaymentConfirmItems(context: Context): List<ConfirmationItem> {
        val paymentConfirmItems = ArrayList<ConfirmationItem>()
        // With no documentBean, the result is an empty list.
        documentBean?.let {
            paymentConfirmItems.add(
                    PaymentShortExpandConfirmItem(it , false))
        }
        return paymentConfirmItems
    }

    override fun getPaymentConfirmAdditionalItem(context: Context, paymentBeanRoot: Any?): List<ConfirmationItem> {
        val list = ArrayList<ConfirmationItem>()

        fun addRawConfirmItem(@StringRes titleRes: Int, value: String?, singleLine: Boolean = true) : Unit {
            if (value != null && value.length > 0) {
                list.add(ConfirmTwoElementItem(getStringRes(titleRes), value, singleLine))
            }
        }

        fun addConfirmItem(@StringRes titleRes: Int, paramName: String, singleLine: Boolean = true) : Unit {
            getParam(paramName)?.let { value ->
                if (value.length > 0) {
                    list.add(ConfirmTwoElementItem(getStringRes(titleRes), value.trimIndent(), singleLine))
                }
            }
        }

        addConfirmItem(R.string.payment_req_ocher, "OchPlat")

        // A missing "E" becomes an empty string, so statusTextFor always gets a non-null key; its
        // result is used as a string resource id.
        val expParam = documentBean?.paramsInMap?.get("E") ?: ""
        list.add(ConfirmTwoElementItem(R.string.payment_val_consumption,
                getStringRes(Translationu421ostsTypes.statusTextFor(expParam))))

        // The account is formatted before the emptiness check, so the row is skipped only if
        // formatAccount itself returns null or empty.
        addRawConfirmItem(R.string.payment_val_comission_account,
                AccountFormatter.formatAccount(documentBean?.paramsInMap?.get("AccComm")))

        addConfirmItem(R.string.payment_val_bank_code_corr, "CorrBIC56")
        addConfirmItem(R.string.payment_val_bank_name_corr, "Name56")

        return list
    }

    // Falls back to "OrderOfPayment2" when "OrderOfPayment" is absent
    val orderOfPayment: String
        get() = documentBean?.paramsInMap?.get("OrderOfPayment") ?: documentBean?.paramsInMap?.get("OrderOfPayment2") ?: ""

    override fun getActionMessage(action: DocumentAction): String {
        var answerMessage:String = ""
        // A failed resource lookup leaves the message empty; the action argument does not change
        // the text.
        try {
            answerMessage = getStringRes(R.string.payment_result_message_can_check)
        }
        catch (ex:Exception){
        }
        return answerMessage
    }

    override fun getDocumentDetailsActivityItems(context: Context, startItems: List<ConfirmationItem>, onCommissionLoaded: Callback2<List<ConfirmationItem>>?): List<ConfirmationItem> {
        // When startItems is an ArrayList, it is cast and filled in place, so the caller's own
        // list grows. Otherwise a fresh list is used, and the caller's items do not appear in the
        // result.
        val items = startItems as? ArrayList<ConfirmationItem> ?: ArrayList<ConfirmationItem>()

        fun addElementIfPresent(title: String, key: String, singleRow: Boolean) {
            val par: String? = getParam(key)
            // Rows whose parameter is missing or empty are not added.
            if (par != null && par.length != 0) {
                items.add(TwoElementItem(title, par, singleRow))
            }
        }

        fun addLocalizedElement(@StringRes titleId: Int, key: String, singleRow: Boolean = true) = addElementIfPresent(getStringRes(titleId), key, singleRow)

        items.add(DetailHeaderItem(getStringRes(R.string.account_receiver)))
        addLocalizedElement(R.string.document_name_name, "Receiver")
        addLocalizedElement(R.string.document_benid, "BenIDNumber")
        // The account number row is always added and carries the divider that closes the receiver
        // block.
        items.add(TwoElementItem(getStringRes(R.string.payment_val_account_number),
                AccountFormatter.formatAccount(getParam("AccRec")), showDivider = true))

        addLocalizedElement(R.string.account_mfo, "BankCode")
        addLocalizedElement(R.string.salary_requisites_bank_name_zp, "BankName")

        return items
    }

    override fun getShareText(): String {
        return try {
            // The amount and currency keys come from ValPaymentCreator instead of literal names,
            // unlike the rest of this class.
            val amount = AccountFormatter.formatAmount(getParam(ValPaymentCreator.getAmountKey()))
            val currency = AccountFormatter.formatCurrency(getParam(ValPaymentCreator.getCurrCodeKey()))
            // The formatted amount and currency fill the two arguments of payment_result_message.
            getFormattedString(R.string.payment_result_message, amount, currency)
        } catch (ex: java.lang.Exception) {
            ""
        }
    }
}
