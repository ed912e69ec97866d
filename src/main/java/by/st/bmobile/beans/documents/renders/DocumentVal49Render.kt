/*
 * Turns the parameters of one loaded payment document into text and list rows for several screens:
 * a dialog summary, detail rows, confirmation rows, share text and an action message. Each builder
 * reads string keys from the inherited documentBean's paramsInMap, directly or through getParam.
 * Local addItem helpers add a labelled row only when the value is present and non-empty, while a
 * few rows are always added. One shared instance is exposed through the companion object.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context

import androidx.annotation.StringRes

import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.items.payment.confirm.PaymentPayerConfirmSelfItem
import by.st.bmobile.items.payment.confirm.PaymentPayerItem
import by.st.bmobile.items.payment.confirm.PaymentShortExpandConfirmItem
import by.st.bmobile.payment_val.Translationu421ostsTypes
import by.st.vtb.business.R

import app.core.AmountFormatter
import app.core.Callback2
import app.core.DateUtils
import app.core.ListItem
import app.core.ValPaymentCreator

class DocumentVal49Render : DocumentRender() {
    init {
        isAmountSupport = true
        isSaveSupport = true
        isNeedDetailedQuery = true
    }

    /**
     * Key of the currency code parameter, read by both the dialog message and the share text.
     */
    private val CURR_CODE_PARAM = "026"

    companion object {
        /**
         * Exposed as a static field so Java callers can reach the shared instance directly.
         */
        @JvmField
        val instance = DocumentVal49Render()
    }

    override fun buildDialogMessage(): String {
        // Starts with a formatted header of type name, number and date, then adds the amount (key
        // "005"), a space, the ISO code looked up from the currency code, a newline, the receiver,
        // another newline and the payment purpose. When OrderOfPayment is absent, the message ends
        // after the receiver line.
        return "" +
            BMobileApp.getInstance().getString(
                R.string.doc_oper_dialog_message_format_part_one,
                this.documentBean?.typeName,
                documentBean?.docNum,
                DateUtils.formatDateWithPattern(
                    documentBean?.dateTimeIn,
                    BMobileDateFormat.HEADER_DATE.format
                )
            ) +
            this.documentBean?.paramsInMap?.get("005") +
            ' ' + NbrbRates.getIsoByCodeString(
            this.documentBean?.paramsInMap?.get(
                CURR_CODE_PARAM
            )
        ) + '\n' +
            documentBean?.paramsInMap?.get("Receiver") + "\n" +
            (documentBean?.paramsInMap?.get("OrderOfPayment") ?: "")
    }

    override fun getDocumentDetailsActivityItems(
        context: Context,
        startItems: List<ListItem>,
        callback: Callback2<List<ListItem>>?
    ): MutableList<ListItem> {
        // Reuses startItems only when it is an ArrayList, so rows are appended after the caller's
        // items. Any other list type is replaced by a new empty list, and its items do not appear
        // in the result.
        val items = startItems as? ArrayList<ListItem> ?: ArrayList()

        // Skips the row when the parameter is null or an empty string, so absent details leave no
        // blank rows.
        fun addItem(@StringRes title: Int, param: String, divider: Boolean = true) {
            getParam(param)?.takeIf { it.isNotEmpty() }?.let { paramValue ->
                items.add(TwoElementItem(getStringRes(title), paramValue, divider))
            }
        }

        addItem(R.string.document_name_name, "Receiver")
        addItem(R.string.payment_val_unp_inn, "BenIDNumber")
        // Unlike the addItem rows, the receiver account row is always added, whatever AccRec
        // holds.
        items.add(
            TwoElementItem(
                getStringRes(R.string.payment_val_account_number),
                AmountFormatter.formatAccount(getParam("AccRec")),
                true
            )
        )
        addItem(R.string.account_mfo, "BankCode")
        addItem(R.string.salary_requisites_bank_name_zp, "BankName")
        return items
    }

    override fun getPaymentConfirmAdditionalItem(context: Context, item: Any?): List<ListItem> {
        val items = mutableListOf<ListItem>()

        // trimIndent strips indentation shared by all lines and blank first and last lines from
        // multi-line values before they are shown.
        fun addItem(@StringRes title: Int, param: String, divider: Boolean = true) {
            getParam(param)?.takeIf { it.isNotEmpty() }
                ?.let { paramValue ->
                    items.add(ConfirmTwoElementItem(getStringRes(title), paramValue.trimIndent(), divider))
                }
        }

        addItem(R.string.payment_val_value_date, "DateVal")
        addItem(R.string.payment_req_ocher, "OchPlat")

        // Looks up the transfer-cost option whose param equals the stored value. If no option
        // matches, or the value is missing, no row is added.
        val transferCostParam = documentBean?.paramsInMap?.get(ValPaymentCreator.getTranslationCostsKey())
        Translationu421ostsTypes.values().find { t -> t.param == transferCostParam }?.let {
            items.add(
                ConfirmTwoElementItem(
                    R.string.payment_val_consumption,
                    getStringRes(it.statusText)
                )
            )
        }

        // The commission account row appears only when formatAccount returns a non-null string for
        // AccComm.
        AmountFormatter.formatAccount(documentBean?.paramsInMap?.get("AccComm"))
            ?.let {
                items.add(
                    ConfirmTwoElementItem(
                        R.string.payment_val_comission_account,
                        it
                    )
                )
            }

        return items
    }

    override fun getPaymentConfirmItems(context: Context): MutableList<ListItem> {
        val paymentConfirmItems = mutableListOf<ListItem>()

        // The result is a single expandable summary item built from the whole document, or an
        // empty list when no document is loaded.
        documentBean?.let { paymentConfirmItems.add(PaymentShortExpandConfirmItem(it, false)) }

        return paymentConfirmItems
    }

    override fun getSelfConfirmAmountItems(context: Context): MutableList<ListItem> {
        documentBean

        var items = mutableListOf<ListItem>()

        fun addItem(@StringRes title: Int, param: String, divider: Boolean = true) {
            getParam(param)?.takeIf { it.isNotEmpty() }?.let { paramValue ->
                items.add(ConfirmTwoElementItem(getStringRes(title), paramValue.trimIndent(), divider))
            }
        }
        // Order sets the screen layout: payer, receiver, beneficiary bank, amount, purpose, then
        // document number and date.
        items.add(
            PaymentPayerConfirmSelfItem(
                BMobileApp.getInstance().requireUser()?.clientName,
                documentBean?.paramsInMap?.get("Acc")
            )
        )

        // The receiver row always appears, even when Receiver or AccRec is missing.
        items.add(
            PaymentPayerItem(
                documentBean?.paramsInMap?.get("Receiver")?.trimIndent(),
                AmountFormatter.formatAccount(
                    documentBean?.paramsInMap?.get("AccRec")
                ),
                getStringRes(R.string.account_receiver)
            )
        )
        addItem(R.string.settings_contragent_beneficiary_bank_code, "BicRus57")
        addItem(R.string.settings_contragent_beneficiary_bank, "Name57")
        // The amount row is always added and joins the formatted "005" amount with the "I32" value
        // after a space.
        items.add(
            ConfirmTwoElementItem(
                getStringRes(R.string.depo_amount),
                AmountFormatter.formatAmount(getParam("005")) + " " + getParam(
                    "I32"
                )
            ))
        addItem(R.string.settings_contragent_nazn, "OrderOfPayment")
        addItem(R.string.payment_confirm_doc_num, "Number")
        addItem(R.string.payment_confirm_doc_date, "Date")
        return items
    }

    override fun getShareText(): String {
        // Any exception while reading or formatting the amount or currency makes the share text an
        // empty string.
        return try {
            getFormattedString(
                R.string.payment_result_message,
                AmountFormatter.formatAmount(getParam("005")),
                AmountFormatter.formatCurrencyCode(getParam(CURR_CODE_PARAM))
            )
        } catch (e: Exception) {
            ""
        }
    }

    override fun getActionMessage(action: DocumentAction): String {
        // Every action maps to the same message, and a failure while loading it returns an empty
        // string.
        return try {
            when (action) {
                else -> getStringRes(R.string.payment_result_message_can_check)
            }
        } catch (e: Exception) {
            ""
        }
    }
}
