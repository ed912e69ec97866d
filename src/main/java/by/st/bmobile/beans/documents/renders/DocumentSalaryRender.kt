/*
 * Turns a salary payment document into the text and rows the app shows for it: the confirmation
 * dialog message, the detail rows for the details screen, the list label and the share text.
 * buildDialogMessage writes a formatted header, then calls appendAmount and then
 * appendReceiverAndPeriod, all on one StringBuilder. getDocumentDetailsActivityItems appends a
 * requisites section, a receivers section and a linked-documents section. The linked rows are the
 * main, commission and obligation documents, and their click handlers open DocumentDetailsActivity
 * by payment id. Most methods read the inherited documentBean and cast it to DocumentSalaryBean.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View
import app.core.AmountFormatter
import app.core.AmountFormatter2
import app.core.Callback2
import app.core.DateUtils
import app.core.DividerItem
import app.core.ListItem
import by.st.bmobile.items.documents.details.SalaryHeaderOneLineItem as SectionHeaderItem
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.documents.DocumentDetailsActivity
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.dialogs.DocumentDetailsReceiversListDialog
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.documents.details.PaySelfDocReceiverItem
import by.st.bmobile.items.documents.details.RelatedDocumentItem
import by.st.vtb.business.R

class DocumentSalaryRender : DocumentRender() {

    init {
        isAmountSupport = true
        isSaveSupport = false
        isNeedDetailedQuery = false
    }

    /**
     * Keeps the context and bean, and on each click builds a new receivers list dialog from the
     * bean's tableObjectList.
     */
    private class ReceiversDialogClickListener internal constructor(val context: Context, private val bean: DocumentSalaryBean) : View.OnClickListener {

        override fun onClick(view: View) {
            DocumentDetailsReceiversListDialog(context, bean.tableObjectList).showDialog()
        }
    }

    /**
     * With exactly one receiver it appends that receiver's userName. With more it appends
     * receiver_count formatted with the size (for example "3"). A null or empty list appends
     * nothing. The period and a blank line are always added after that. Any exception, such as a
     * failed cast of documentBean, is swallowed, so the builder keeps whatever was already
     * appended.
     */
    fun appendReceiverAndPeriod(b: StringBuilder): StringBuilder {
        try {
            val d = this.documentBean as DocumentSalaryBean
            val tableObjectList = d.tableObjectList
            if ((tableObjectList != null) && (tableObjectList.size == 1)) {
                val tableObject = tableObjectList[0]
                b.append(tableObject.userName)
                b.append("\n")
            } else if ((tableObjectList != null) && (tableObjectList.size > 1)) {
                b.append(getFormattedString(R.string.receiver_count, tableObjectList.size.toString()))
                b.append("\n")
            }
            b.append(d.period)
            b.append("\n")
            b.append("\n")

        } catch (e: Exception) {
        }

        return b
    }


    /**
     * Parses accBYRAmount as a Double, formats it with AmountFormatter2 and appends the ISO code
     * looked up from currencyCode. A null or unparsable amount throws inside the try, and nothing
     * from this method is appended.
     */
    fun appendAmount(b: StringBuilder): StringBuilder {
        try {
            val d = this.documentBean as DocumentSalaryBean
            val amountValue1 = java.lang.Double.valueOf(d.accBYRAmount)
            b.append(AmountFormatter2.formatAmount(amountValue1, 2, 2))
            b.append(" ")
            b.append(NbrbRates.getIsoByCode(this.currencyCode))
            b.append("\n")
            b.append("\n")
        } catch (e: Exception) {
        }

        return b
    }


    /**
     * When documentBean is null, the safe call gives null and toString() turns it into the text
     * "null", which is then passed to NbrbRates.getIsoByCode.
     */
    val currencyCode: String
        get() = documentBean?.currCode.toString()


    /**
     * Returns false for every code, so each check against it in this class passes, and every
     * RelatedDocumentItem gets false for that flag.
     */
    fun isCurrencyHidden(curCode: Int): Boolean {
        return false
    }


    fun hasNoMainPayment(bean: DocumentSalaryBean): Boolean {
        return bean.mainPaymentId == null
    }

    /**
     * The cast sits outside any try, so a bean that is not a DocumentSalaryBean throws here. The
     * amount is appended before the receiver and period, which fixes their order in the message.
     */
    override fun buildDialogMessage(): String {
        val b = StringBuilder()
        val application = BMobileApp.getInstance()
        b.append(application.getString(R.string.doc_oper_dialog_message_format_part_one,
                (this.documentBean as DocumentSalaryBean).typeNameToDialog,
                this.documentBean?.docNum,
                DateUtils.formatDateWithPattern(
                        this.documentBean?.dateTimeIn,
                        BMobileDateFormat.HEADER_DATE.format)))
        appendAmount(b)
        appendReceiverAndPeriod(b)
        return b.toString()
    }

    override fun getDocumentDetailsActivityItems(
            context: Context, startItems: List<ListItem>,
            callback: Callback2<List<ListItem>>?): List<ListItem> {
        // When startItems is an ArrayList, rows are appended to the caller's own list. Otherwise a
        // new empty list is used and the start items do not appear in the result.
        val list = (if ((startItems is ArrayList<*>)) startItems else ArrayList<ListItem>()) as MutableList<ListItem>

        val bean = documentBean as DocumentSalaryBean

        list.add(DividerItem())
        list.add(SectionHeaderItem(getStringRes(R.string.requisites_title)))
        // addItem skips null values, so a missing period, income type or contract number produces
        // no row.
        addItem(list, R.string.document_det_period, bean.period)
        addItem(list, R.string.document_det_incoming_type, bean.incomeType)
        addItem(list, R.string.document_det_contract, bean.contractNum)

        list.add(SectionHeaderItem(getStringRes(R.string.account_receiver)))
        // Only a size of exactly 1 shows the name and account inline, followed by one divider.
        // Zero or several receivers both get the count row, whose click opens the receivers
        // dialog.
        if (bean.tableObjectList.size == 1) {
            val tableObject = bean.tableObjectList[0]
            addItem(list, R.string.salary_add_employees_create_new_fio_title, tableObject.userName, false)
            addItem(list, R.string.account_account, AmountFormatter.formatAccountNumber(tableObject.accountNumber), false)
            list.add(DividerItem())
        } else {
            list.add(
                    PaySelfDocReceiverItem(bean.tableObjectList.size,
                            context.resources.getColor(R.color.bmobile_color_primary_text),
                            ReceiversDialogClickListener(context, bean)))
        }

        list.add(SectionHeaderItem(getStringRes(R.string.salary_details_linked_docs)))

        // The main document row appears only when mainNumber is set. Its amount text combines the
        // formatted amount with the currency ISO code.
        if (bean.mainNumber != null) {
            list.add(
                    RelatedDocumentItem(
                            getFormattedString(R.string.document_det_related_doc_text_format, bean.mainNumber),
                            getFormattedString(R.string.document_det_related_doc_amount_format,
                                    AmountFormatter2.formatAmountWithCurrency(bean.amount, bean.currIso), bean.currIso),
                            View.OnClickListener {
                                // Navigation happens only for a non-null id other than "0".
                                // toLong() throws on an id that is not a number.
                                if (bean.mainPaymentId != null && bean.mainPaymentId != "0" && !isCurrencyHidden(bean.currCode)) {
                                    context.startActivity(
                                            DocumentDetailsActivity.createIntentForId(
                                                    context, bean.mainPaymentId.toLong()))
                                }
                            },
                            true,
                            hasNoMainPayment(bean),
                            isCurrencyHidden(bean.currCode)))
        }

        // The commission document is shown only for a numeric commission number with a known payment id
        if (bean.commissNumber?.isNotBlank() == true && (bean.commissNumber.toLongOrNull() ?: -1L) >= 0L
                && bean.commissionPaymentId?.isNotBlank() == true) {
            // The amount text here comes from bean.calculateCommission(), not from bean.amount.
            list.add(
                    RelatedDocumentItem(
                            getFormattedString(R.string.document_det_related_doc_text_format, bean.commissNumber),
                            getFormattedString(R.string.document_det_related_doc_amount_format, bean.calculateCommission(), bean.currIso),
                            View.OnClickListener {
                                if (!isCurrencyHidden(bean.currCode)) {
                                    // toLongOrNull makes a click with a non-numeric id do nothing
                                    // instead of throwing.
                                    bean.commissionPaymentId?.toLongOrNull()?.let {
                                        context.startActivity(DocumentDetailsActivity.createIntentForId(context, it))
                                    }
                                }
                            },
                            true,
                            false,
                            isCurrencyHidden(bean.currCode)))
        }

        // The obligation row has no amount text, and its click is handled by
        // ObligationClickListener.
        if (bean.obligationPaymentId != null) {
            list.add(
                    RelatedDocumentItem(
                            getStringRes(R.string.document_det_related_doc_obligation),
                            null,
                            ObligationClickListener(context, bean),
                            false,
                            false,
                            isCurrencyHidden(bean.currCode)))
            list.add(DividerItem())
        }

        return list
    }

    override fun getReceiverName(): String {
        return getFormattedString(R.string.document_list_pay_self_period_format, (documentBean as DocumentSalaryBean).period)
    }

    /**
     * addDivider defaults to true. The single-receiver rows pass false so that one divider follows
     * both of them.
     */
    private fun addItem(list: MutableList<ListItem>, titleResId: Int, value: String?, addDivider: Boolean = true) {
        if (value != null) {
            list.add(TwoElementItem(getStringRes(titleResId), value, addDivider))
        }
    }

    override fun getShortTitle(): String {
        return super.getShortTitle()
    }


    /**
     * Formats the AccountCUR and Val_N params into payment_result_message, then resets finishBean
     * to null after the text is built.
     */
    override fun getShareText(): String {
        var shareTextBuilder = StringBuilder()

        shareTextBuilder.append(
                getFormattedString(
                        R.string.payment_result_message,
                        AmountFormatter.formatAccount(getParam("AccountCUR")),
                        AmountFormatter.formatAmountValue(getParam("Val_N"))
                )
        )

        finishBean = null
        return shareTextBuilder.toString()
    }

    private class ObligationClickListener internal constructor(val context: Context, private val bean: DocumentSalaryBean) : View.OnClickListener {

        override fun onClick(view: View) {
            // Rows using this listener are added only when obligationPaymentId is non-null.
            // toLong() still throws if the id is not a number.
            context.startActivity(DocumentDetailsActivity.createIntentForId(context, bean.obligationPaymentId.toLong()))
        }
    }

    companion object {

        /**
         * One shared render object. Its inherited documentBean is the same state for every caller
         * that uses instance.
         */
        val instance = DocumentSalaryRender()

    }
}
