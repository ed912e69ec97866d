/*
 * Renders a recall document as a confirmation list, a details list, a dialog line, share text and
 * action text, reading values from the bean's parameter map through getParam and from documentBean
 * cast to DocumentRecallBean. The Print_PayDocType parameter picks which party's fields fill each
 * block and how the headers are labelled. Every method except getReceiverName and getTitle casts
 * documentBean without a check, so the bean must be set, and must be a DocumentRecallBean, before
 * they are called. The shared instance keeps its state between calls, and getShareText clears
 * finishBean each time.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import by.st.bmobile.beans.documents.DocumentRecallBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.documents.details.SalaryHeaderOneLineItem
import by.st.bmobile.items.payment.HeaderOneLineItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.vtb.business.R
import app.core.AccountFormatter
import app.core.AmountFormatter
import app.core.Callback2
import app.core.ListItem
import app.core.AmountFormatter2 as MoneyFormatter

open class DocumentRecallRender : DocumentRender() {

    /**
     * Amounts are shown, saving and the detailed query are off, and isNeedLoadById and
     * isShareSupport keep the base default of true.
     */
    init {
        isAmountSupport = true
        isSaveSupport = false
        isNeedDetailedQuery = false
    }

    /**
     * Any value other than "1", including a missing parameter (read as ""), selects the
     * beneficiary name.
     */
    override fun getReceiverName(): String =
        if (getParam("Print_PayDocType") == "1")
            getParam("PayDocPayerName") ?: ""
        else
            getParam("PayDocBenefName") ?: ""

    /**
     * The first block always shows the PayDocPayer/Account/Bank/UNP fields and the second the
     * beneficiary fields; only the header labels follow Print_PayDocType. For "1" the headers read
     * beneficiary then payer, for "2" payer then beneficiary, and for any other value both read
     * beneficiary.
     */
    override fun getPaymentConfirmItems(context: Context): MutableList<ListItem> {
        val paymentConfirmItems = mutableListOf<ListItem>()
        // Rows are skipped when their content is null or empty, so absent parameters leave no
        // blank rows; the party rows pass false, and all later rows use the default true.
        fun addItem(@StringRes titleResId: Int, content: String?, isSwitchMode: Boolean = true) {
            if (!content.isNullOrEmpty()) paymentConfirmItems.add(ConfirmTwoElementItem(getStringRes(titleResId), content, isSwitchMode))
        }
        // Throws if documentBean is null or another DocumentRecallBean-incompatible type.
        val documentRecall = documentBean as DocumentRecallBean

        paymentConfirmItems.add(HeaderOneLineItem(
            if (getParam("Print_PayDocType") == "2") getStringRes(R.string.payment_confirm_payer) else getStringRes(R.string.payment_confirm_beneficiary),
            true
        ))
        addItem(R.string.account_receiver_name, getParam("PayDocPayerName"), false)
        addItem(R.string.recall_account, AccountFormatter.format(getParam("PayDocAccount")), false)
        addItem(R.string.document_recall_bank_code, getParam("PayDocBank"), false)
        addItem(R.string.account_unp, getParam("PayDocUNP"), false)

        paymentConfirmItems.add(HeaderOneLineItem(
            if (getParam("Print_PayDocType") == "1") getStringRes(R.string.payment_confirm_payer) else getStringRes(R.string.payment_confirm_beneficiary),
            true
        ))
        addItem(R.string.account_receiver_name, getParam("PayDocBenefName"), false)
        addItem(R.string.recall_account, AmountFormatter.formatAccount(getParam("PayDocBenefAccOld")), false)
        // The test is on the raw parameter before formatting, so a formatted value for an empty
        // account never becomes a row.
        if (getParam("PayDocBenefAccNew")?.isNotEmpty() == true) {
            addItem(R.string.recall_client_account, AmountFormatter.formatAccount(getParam("PayDocBenefAccNew")), false)
        }
        addItem(R.string.document_recall_bank_code_edit, getParam("PayDocBenefBankNew"), false)

        // A missing or non-numeric TypeDoc still runs this block, since getParam yields "" rather
        // than null, and reaches getDocumentTypeName as null.
        val docType = getParam("TypeDoc")?.run { RenderManager.getDocumentTypeName(toIntOrNull()) } ?: ""
        val numberAndDate = getFormattedString(R.string.document_obligation_list_name_number,
            docType, documentRecall.nplt, documentRecall.datePlt)
        // The amount is formatted with 2 decimals, and a currency code with no ISO mapping shows
        // as "?".
        val amount = getFormattedString(R.string.recall_requisites_list_employees_amount_title_zp,
            MoneyFormatter.formatAmount(documentRecall.amount, 2),
            NbrbRates.getIsoByCodeString(getParam("PayDocCurrCode") ?: "-1") ?: "?")

        // The number/date line and the amount line are joined with a newline into a single row.
        addItem(R.string.recall_document_title, "$numberAndDate\n$amount")
        addItem(R.string.recall_message_tile,                 getParam("SupMsg"))
        addItem(R.string.payment_self_confirm_dialog_doc_number, documentRecall.docNum)
        addItem(R.string.payment_self_confirm_dialog_doc_date,   documentRecall.docCreationDate)

        addItem(R.string.payment_confirm_pay_code, getParam("PayDocStatePayOld"))
        addItem(R.string.payment_confirm_ocher, getParam("PayDocUrgentOld"))
        addItem(R.string.recall_req_paycode_edit, getParam("PayDocStatePayNew"))
        addItem(R.string.recall_req_ocher_edit, getParam("PayDocUrgentNew"))

        return paymentConfirmItems
    }

    /**
     * The recall's own docNum and docCreationDate are used here, not the nplt and datePlt shown in
     * the document row.
     */
    override fun buildDialogMessage(): String {
        val documentRecall = documentBean as DocumentRecallBean

        return getFormattedString(R.string.document_obligation_list_name_number,
            getStringRes(R.string.document_recall_receiver), documentRecall.docNum, documentRecall.docCreationDate)
    }

    /**
     * When startItems is an ArrayList, rows are appended to the caller's own list and that same
     * list is returned.
     */
    override fun getDocumentDetailsActivityItems(context: Context, startItems: List<ListItem>, callback: Callback2<List<ListItem>>?): MutableList<ListItem> {
        val items = (startItems as? ArrayList<ListItem>) ?: ArrayList()
        fun addItem(@StringRes titleResId: Int, content: String?, isSwitchMode: Boolean = true) {
            if (!content.isNullOrEmpty()) items.add(TwoElementItem(getStringRes(titleResId), content, isSwitchMode))
        }

        val documentRecall = documentBean as DocumentRecallBean

        // getParam never returns null, so this row is added even when TypeDoc is absent.
        getParam("TypeDoc")?.let {
            addItem(R.string.recall_document_title,
                getFormattedString(R.string.document_obligation_list_name_number,
                    RenderManager.getDocumentTypeName(it.toIntOrNull()),
                    documentRecall.nplt, documentRecall.datePlt))
        }

        // For Print_PayDocType "1" this block shows PayDocPayer/Account/Bank/UNP fields; otherwise
        // it shows the beneficiary's old account and bank and the beneficiary UNP. Example: with
        // "1" the beneficiary header sits over the payer's name.
        items.add(SalaryHeaderOneLineItem(getStringRes(R.string.payment_confirm_beneficiary)))
        addItem(R.string.account_receiver_name, if (getParam("Print_PayDocType") == "1")
            getParam("PayDocPayerName") else getParam("PayDocBenefName"))
        addItem(R.string.recall_account, if (getParam("Print_PayDocType") == "1")
            AmountFormatter.formatAccount(getParam("PayDocAccount")) else AmountFormatter.formatAccount(getParam("PayDocBenefAccOld")))
        addItem(R.string.document_recall_bank_code, if (getParam("Print_PayDocType") == "1")
            getParam("PayDocBank") else getParam("PayDocBenefBankOld"))
        addItem(R.string.account_unp, if (getParam("Print_PayDocType") == "1")
            getParam("PayDocUNP") else getParam("PayDocBenefUNP"))

        // For "2" this block shows the payer's name and account; otherwise it shows the
        // beneficiary's name and old account, so for values other than "1" and "2" both blocks
        // show beneficiary data.
        items.add(SalaryHeaderOneLineItem(getStringRes(R.string.payment_confirm_payer)))
        addItem(R.string.account_receiver_name, if (getParam("Print_PayDocType") == "2")
            getParam("PayDocPayerName") else getParam("PayDocBenefName"))
        addItem(R.string.recall_account, if (getParam("Print_PayDocType") == "2")
            AmountFormatter.formatAccount(getParam("PayDocAccount")) else AmountFormatter.formatAccount(getParam("PayDocBenefAccOld")))

        // The message gets its own header and a one-line row only when it has non-whitespace text.
        if (!getParam("SupMsg").isNullOrBlank()) {
            items.add(SalaryHeaderOneLineItem(getStringRes(R.string.recall_message_tile)))
            items.add(OneLineItem(getParam("SupMsg")))
        }

        return items
    }

    /**
     * The cast is outside the try, so a wrong bean type still throws; only formatting errors
     * inside the try are swallowed and leave text as "".
     */
    override fun getShareText(): String {
        val documentRecall = documentBean as DocumentRecallBean
        var text = ""
        try {
            text = "${MoneyFormatter.format(getParam("PayDocSum"), 2, 2)} " +
                    "${getParam("PayDocCurrCode")?.let { NbrbRates.getIsoByCodeString(it) } ?: ""}\n\n" +
                    getFormattedString(R.string.document_obligation_list_name_number,
                            getStringRes(R.string.document_recall_receiver),
                            documentRecall.nplt, documentRecall.datePlt)
        } catch (ex : Exception){}

        // finishBean is cleared on every call, even when formatting failed, and on the shared
        // instance this affects every later reader.
        finishBean = null
        return text
    }

    /**
     * The amount prefix is read before the cast and uses base bean fields, with -0.0 substituted
     * when amount is null.
     */
    override fun getActionMessage(action : DocumentAction) : String {
        var builder = StringBuilder()
        if (isAmountSupport) {
            builder = builder.append("${MoneyFormatter.formatAmount(documentBean?.amount ?: -0.0, 2, 2)} ${documentBean?.currIso}\n\n")
        }
        val documentRecall = documentBean as DocumentRecallBean
        return  builder.toString() + getFormattedString(R.string.document_obligation_list_name_number,
            (getStringRes(R.string.document_recall_receiver)),
            documentRecall.docNum,
            documentRecall.docCreationDate)
    }

    override fun getTitle(): String =
        "${getStringRes(R.string.document_recall_type)} №${documentBean?.docNum}"

    /**
     * Returns no header, replacing the base DocDefaultHeaderView.
     */
    override fun createHeaderView(ctx: Context): View? = null

    /**
     * A separate preconfigured recall renderer, whose init flags are already applied, distinct
     * from DocumentRender.instance.
     */
    companion object {
        @JvmField
        val instance = DocumentRecallRender()
    }
}
