/*
 * Turns a monthly obligation document into the titles, header view and list rows shown on its
 * detail and confirmation screens. All content is read from the document bean and parameters held
 * by the base render. The displayed period flows through monthWord, then monthYear, then dateText,
 * and that text serves as both titles and as a row in each list. The detail and confirm lists each
 * add a status row for the "Pn", "Sv" and "Pv" parameters in that order, each followed by the rows
 * getObligationItems gives for index 0, 1 and 2. One shared instance is exposed through the
 * companion object.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentObligationBean
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.enumes.documents.ObligationStatus
import by.st.bmobile.items.payment.HeaderOneLineItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.items.payment.confirm.PaymentPayerItem
import by.st.bmobile.views.payment.DocObligationHeaderView
import by.st.vtb.business.R

import app.core.Callback2
import app.core.DateUtils
import app.core.ErrorLogger
import app.core.ListItem

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

open class DocumentObligationRender : DocumentRender() {

    companion object {
        @JvmField
        val instance = DocumentObligationRender()
    }

    /**
     * Joins the month name and the year, e.g. "March" and "2020" give "March, 2020".
     */
    private val DATE_FORMAT = "%s, %s"


    /**
     * These flags are set during construction, so they are already in place when the shared
     * instance is first used.
     */
    init {
        isAmountSupport = false
        isSaveSupport = false
        isNeedDetailedQuery = false
    }

    /**
     * Upper-cases the first character with the default locale, e.g. "paid" gives "Paid". An empty
     * string makes substring throw, the exception is swallowed, and the input comes back
     * unchanged.
     */
    open fun capitalizeFirst(str: String): String {
        var result = str
        try {
            val sChar = str.substring(0, 1)
            val sUpperChar = sChar.toUpperCase()
            result = sUpperChar + str.substring(1)
        } catch (ignore: Exception) {
        }
        return result
    }

    override fun getReceiverName(): String {
        return ""
    }

    /**
     * Null when no bean is set.
     */
    override fun getSubTitle(): String? {
        return this.documentBean?.typeName
    }

    /**
     * The title and the short title are the same text.
     */
    override fun getTitle(): String {
        return dateText
    }

    override fun getShortTitle(): String {
        return dateText
    }

    override fun getShareText(): String {
        return ""
    }

    override fun getDocumentDetailsActivityItems(context: Context,
                                                 startItems: List<ListItem>,
                                                 callback: Callback2<List<ListItem>>?): MutableList<ListItem> {

        // The incoming list is reused only when it is already an ArrayList
        val res = startItems as? ArrayList<ListItem> ?: ArrayList<ListItem>()

        (documentBean as? DocumentObligationBean)?.let {
            // Rows are added only when the bean is a DocumentObligationBean. Otherwise the start
            // items, or a new empty list, are returned and passed to the callback unchanged.
            res.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_date_state), dateText, showDivider = true))
            // The cast accepts null, but a non-String value under this key throws
            // ClassCastException.
            val carBean = it.getParamsInMap().get("Pn") as String?
            res.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_tax),
                    capitalizeFirst(ObligationStatus.getStatusText(carBean, context)), showDivider = true))
            // Indexes 0, 1 and 2 pair with the "Pn", "Sv" and "Pv" status rows placed above them.
            res.addAll(getObligationItems(0, it))
            val homeBean = it.getParamsInMap().get("Sv") as String?
            res.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_insurance),
                    capitalizeFirst(ObligationStatus.getStatusText(homeBean, context)), showDivider = true))
            res.addAll(getObligationItems(1, it))
            val pensionBean = it.getParamsInMap().get("Pv") as String?
            res.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_pension),
                    capitalizeFirst(ObligationStatus.getStatusText(pensionBean, context)), showDivider = true))
            res.addAll(getObligationItems(2, it))

        }

        // The callback receives the same list object that is returned.
        callback?.onResult(res)
        return res
    }

    override fun getPaymentConfirmItems(context: Context): MutableList<ListItem> {
        // Unlike the details list, the bean is cast without a check here, so a missing or
        // differently typed bean throws.
        val list = mutableListOf<ListItem>()
        (documentBean as DocumentObligationBean).let {
            val user = BMobileApp.instance.currentUser
            // The payer name is null when there is no current user. The account comes from the
            // "Acc" parameter.
            list.add(PaymentPayerItem(user?.getClientName(), it.getParamsInMap().get("Acc") as String?))

            list.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_date_state), dateText, showDivider = true))

            // The header separates the payer and period rows from the three status rows. The first
            // two status rows omit the divider.
            list.add(HeaderOneLineItem(getStringRes(R.string.document_obligation_header_confirm), true))

            val carBean = it.getParamsInMap().get("Pn") as String?
            list.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_tax_confirm), capitalizeFirst(ObligationStatus.getStatusText(carBean, context)), showDivider = false))
            list.addAll(getObligationItems(0, it))
            val homeBean = it.getParamsInMap().get("Sv") as String?
            list.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_insurance_confirm), capitalizeFirst(ObligationStatus.getStatusText(homeBean, context)), showDivider = false))
            list.addAll(getObligationItems(1, it))
            val pensionBean = it.getParamsInMap().get("Pv") as String?
            list.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_pension_confirm), capitalizeFirst(ObligationStatus.getStatusText(pensionBean, context)), showDivider = true))
            list.addAll(getObligationItems(2, it))

            val num = it.getParamsInMap().get("Num") as String?
            if (num != null) {
                list.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_list_num_confirm), num, showDivider = true))
            }

            val date = it.getParamsInMap().get("003") as String?
            list.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_list_date), date, showDivider = true))
        }
        return list
    }

    fun getObligationItems(type: Int, bean: DocumentBean): MutableList<ListItem> {
        val res = ArrayList<ListItem>()

        return res
    }

    override fun createHeaderView(context: Context): View {
        val res = DocObligationHeaderView(context)
        res.bindBean(documentBean as DocumentObligationBean)
        return res
    }

    /**
     * Parses the "Month" parameter with the "MM" pattern, e.g. "03" gives a March date in 1970,
     * whose month name is returned. A missing or unparsable value is logged, and the Calendar
     * keeps the current time, so the current month's name is used.
     */
    val monthWord: String
        get() {
            val monthStr = getParam("Month") ?: ""
            val dateFormat = SimpleDateFormat("MM", Locale.getDefault())
            val date = Calendar.getInstance()
            try {
                date.time = dateFormat.parse(monthStr)
            } catch (ex: ParseException) {
                ErrorLogger.logException(ex)
            }

            return DateUtils.getMonthName(date)
        }

    val monthYear: String
        get() {
            val month = this.monthWord
            // A missing year leaves the text as "March, " with nothing after the comma.
            val year: String = getParam("Year") ?: ""

            return String.format(DATE_FORMAT, month, year)
        }

    val dateText: String
        get() {
            // dateText wraps monthYear in a resource template and is used for the titles and the
            // period rows.
            return getFormattedString(R.string.document_obligation_list_date_value, monthYear)
        }

    override fun getSelfConfirmAmountItems(context: Context): MutableList<ListItem> {
        val items = mutableListOf<ListItem>()
        // This list uses the bare monthYear, not dateText.
        items.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_on_acc), getParam("Acc"), showDivider = true))
        items.add(ConfirmTwoElementItem(getStringRes(R.string.document_obligation_date_state), monthYear, showDivider = true))
        return items
    }

    override fun getActionMessage(action: DocumentAction): String {
        // part1 is built for every action but used only for DELETE. If building it fails for any
        // action, the exception is caught and an empty message is returned.
        return try {
            val part1 = BMobileApp.instance.getString(R.string.doc_oper_dialog_message_format_part_one, documentBean?.typeName,
                    documentBean?.docNum,
                    DateUtils.formatDateWithPattern(documentBean?.dateTimeIn, BMobileDateFormat.HEADER_DATE.format))

            when (action) {
                DocumentAction.DELETE -> {
                    part1
                }
                else -> {

                    getStringRes(R.string.payment_result_message_can_check)
                }
            }
        } catch (ex: Exception) {
            ""
        }
    }
}
