/*
 * Renders a deposit-opening document as lists of display rows: a details screen, a confirmation
 * screen, a bulk-confirmation list, a short amount summary and a share text. Almost every value is
 * read by key from the current document's parameters through getParam, and the shared `instance`
 * serves every caller. Each list builder fills one ArrayList in a fixed order of section headers
 * and title/value rows. Most rows are left out when their value is null or empty, so the same
 * order works for documents that carry only some of the fields.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View
import app.core.AmountFormatter
import app.core.Callback2
import app.core.DateUtils
import app.core.ListItem
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentDepositBean
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DepositRevocateStatus
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.documents.details.SalaryHeaderOneLineItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.items.payment.confirm.PaymentShortConfirmItem
import by.st.vtb.business.R

/**
 * Stateless beyond the flags set in init, so one shared instance can serve every deposit document.
 */
class NewDepositRender : DocumentRender() {


    companion object {
        @JvmField
        val instance = NewDepositRender()
    }

    private val DATE_FORMAT = "dd.MM.yyyy"


    /**
     * These flags tell the DocumentRender base which actions apply to this document type: amount
     * display and sharing are on, saving and reloading by id are off.
     */
    init {
        this.isAmountSupport = true
        this.isSaveSupport = false
        this.isNeedLoadById = false
        this.isShareSupport = true
    }

    /**
     * Null whenever the current document is not a DocumentDepositBean, because of the safe cast.
     */
    val depositBean: DocumentDepositBean?
        get() = documentBean as? DocumentDepositBean

    /**
     * Fills the dialog text with the deposit title, the document number and the input date in the
     * header date format.
     */
    override fun buildDialogMessage(): String {
        return BMobileApp.getInstance().getString(R.string.doc_oper_dialog_message_format_part_one,
            getStringRes(R.string.deposit_requisites_title), documentBean?.docNum,
            DateUtils.formatDateWithPattern(documentBean?.dateTimeIn, BMobileDateFormat.HEADER_DATE.format)
        )
    }

    /**
     * Appends into the caller's list when it is an ArrayList, so the caller sees the added rows;
     * any other list type is replaced by a new empty list. Rows follow in order: parameters
     * header, deposit name, kind, rate, return and deposit accounts, then an interest-payment
     * header with method, interest account and bank.
     */
    override fun getDocumentDetailsActivityItems(context: Context, startItems: List<ListItem>, callback: Callback2<List<ListItem>>?): List<ListItem> {

        val startList: ArrayList<ListItem> = if (startItems is ArrayList) {
            startItems
        } else {
            ArrayList();
        }

        // Adds a row only when the parameter has text, so absent fields leave no blank rows.
        fun addParamItem(titleId: Int, paramName: String, isInside: Boolean = true) {
            val value = getParam(paramName)
            if (!value.isNullOrEmpty()) {
                startList.add(TwoElementItem(getStringRes(titleId), value, isInside))
            }
        }

        fun addValueItem(titleId: Int, value: String?, isInside: Boolean = true) {
            if (value != null && value.isNotEmpty()) {
                startList.add(TwoElementItem(getStringRes(titleId), value, isInside))
            }
        }

        startList.add(
            SalaryHeaderOneLineItem(
                getStringRes(R.string.deposit_detail_header_param).toUpperCase()
            )
        );

        addParamItem(R.string.deposit_payment_name, "DepositType");

        // A missing KindDeposit or a non-numeric one throws inside toInt, and the catch skips only
        // the kind row. For example, "2" is looked up among the DepositRevocateStatus values,
        // while "" drops the row.
        try {
            addValueItem(R.string.deposit_payment_confirm_deponame_kind,
                StatusUtilClass.getStatusText(DepositRevocateStatus.values().toList(),
                    getParam("KindDeposit").toInt(), context));
        } catch (ignored: Exception) {
        }

        addValueItem(R.string.deposit_payment_confirm_percent, getParam("PercRate"));

        // hyphenateAccountNumber output goes through the same empty check, so an empty result
        // leaves no row.
        addValueItem(R.string.payment_req_account, AmountFormatter.hyphenateAccountNumber(getParam("ReturnAcc")));

        addValueItem(R.string.deposit_payment_confirm_acc_reg, AmountFormatter.hyphenateAccountNumber(getParam("DepositAcc")));

        startList.add(
            SalaryHeaderOneLineItem(
                getStringRes(R.string.deposit_req_pay_percent)
            )
        );

        addParamItem(R.string.deposit_req_pay_method_detail, "InPaymentMethodName");

        addValueItem(R.string.deposit_req_pay_acc_percent, AmountFormatter.hyphenateAccountNumber(getParam("ReturnAccPercent")));

        addValueItem(R.string.salary_requisites_bank_name_zp, getParam("BankReturnAccPercent"));

        return startList;
    }


    /**
     * Falls back to "" so callers always get a non-null name.
     */
    override fun getReceiverName(): String = getParam("DepositType") ?: ""


    /**
     * Confirmation rows use ConfirmTwoElementItem and add amount, currency, BIC, document number
     * and document date, which the details screen does not show.
     */
    override fun getPaymentConfirmAdditionalItem(context: Context, bean: Any?): List<ListItem> {
        val result = ArrayList<ListItem>()

        fun addParamItem(titleId: Int, paramName: String, isInside: Boolean = true) {
            val value = getParam(paramName)
            if (value != null && value.isNotEmpty()) {
                result.add(ConfirmTwoElementItem(getStringRes(titleId), value, isInside))
            }
        }

        fun addValueItem(titleId: Int, value: String?, isInside: Boolean = true) {
            if (value != null && value.isNotEmpty()) {
                result.add(ConfirmTwoElementItem(getStringRes(titleId), value, isInside))
            }
        }

        result.add(
            SalaryHeaderOneLineItem(
                getStringRes(R.string.deposit_requisites_title)
            )
        )
        result.add(
            SalaryHeaderOneLineItem(
                getStringRes(R.string.deposit_payment_confirm_condition),
                true
            )
        )

        //Наименование вклада
        addParamItem(R.string.deposit_payment_name, "DepositType")

        val kindTitle = getStringRes(R.string.deposit_payment_confirm_deponame_kind)
        // A missing or non-numeric KindDeposit leaves out only the deposit kind row.
        val kindId = getParam("KindDeposit")?.toIntOrNull()
        if (kindId != null) {
            val statusText = StatusUtilClass.getStatusText(DepositRevocateStatus.values().toList(),
                kindId, context
            )
            result.add(
                ConfirmTwoElementItem(
                    kindTitle,
                    statusText,
                    true
                )
            )
        }
        // The amount row appears only when Amount parses as a Double; for example, "abc" gives
        // null and the row is skipped.
        addValueItem(
            R.string.depo_amount,
            getParam("Amount").toDoubleOrNull()?.let { AmountFormatter.formatAmount(it) }
        )
        // Added without an empty check, so the currency row is present even when the ISO lookup
        // gives nothing.
        result.add(
            ConfirmTwoElementItem(
                getStringRes(R.string.deposit_currencies_confirm_title),
                NbrbRates.getIsoByCodeString(getParam("CurrID"))
            )
        )
        addValueItem(R.string.deposit_payment_confirm_percent, getParam("PercRate"))
        addValueItem(
            R.string.payment_req_account_depo_current,
            AmountFormatter.hyphenateAccountNumber(getParam("ReturnAcc"))
        )
        addValueItem(
            R.string.deposit_payment_confirm_acc_reg,
            AmountFormatter.hyphenateAccountNumber(getParam("DepositAcc"))
        )

        // Порядок выплаты процентов
        result.add(
            SalaryHeaderOneLineItem(
                getStringRes(R.string.deposit_req_pay_percent)
            )
        )
        // Read from the bean instead of the parameter map, and added without a check. The value is
        // null when the document is not a deposit bean.
        result.add(
            ConfirmTwoElementItem(
                getStringRes(R.string.deposit_req_pay_method),
                depositBean?.inPaymentMethodName,
            )
        )
        addValueItem(
            R.string.deposit_req_pay_acc_percent,
            AmountFormatter.hyphenateAccountNumber(getParam("ReturnAccPercent"))
        )
        addParamItem(R.string.salary_requisites_bank_name_zp, "BankReturnAccPercent")
        addParamItem(R.string.settings_contragent_beneficiary_bank_code, "BicBankReturnAcc")

        addParamItem(R.string.deposit_req_num, "DocumentNumber")
        addParamItem(R.string.deposit_req_date, "DocumentDate")

        return result
    }

    /**
     * Puts the payer name as one top-level row, then one short confirmation item for each non-null
     * document in the list.
     */
    override fun getPaymentConfirmItemsForDocs(context: Context, list: List<DocumentBean>): List<ListItem> {
        val result = ArrayList<ListItem>()

        fun addParamItem(titleId: Int, paramName: String, isInside: Boolean) {
            val value = getParam(paramName)
            if (value != null && value.isNotEmpty()) {
                result.add(ConfirmTwoElementItem(getStringRes(titleId), value, isInside))
            }
        }

        addParamItem(R.string.payment_confirm_payer, "Name", false)

        list?.filterNotNull()?.forEach {
            result.add(PaymentShortConfirmItem(it, false, 1))
        }

        return result
    }

    /**
     * Produces exactly three rows for amount, currency and rate, each added even when its value is
     * missing.
     */
    override fun getSelfConfirmAmountItems(context: Context): List<ListItem> {
        val result = ArrayList<ListItem>()

        fun addParamItem(titleId: Int, paramName: String, isInside: Boolean) {
            val value = getParam(paramName)
            if (value != null && value.isNotEmpty()) {
                result.add(ConfirmTwoElementItem(getStringRes(titleId), value, isInside))
            }
        }

        result.add(
            ConfirmTwoElementItem(
                R.string.depo_amount,
                getParam("Amount").toDoubleOrNull()?.let { AmountFormatter.formatAmount(it) }
            )
        )
        result.add(
            ConfirmTwoElementItem(
                getStringRes(R.string.deposit_currencies_confirm_title),
                NbrbRates.getIsoByCodeString(getParam("CurrID"))
            )
        )
        result.add(
            ConfirmTwoElementItem(
                getStringRes(R.string.deposit_payment_confirm_percent),
                getParam("PercRate")
            )
        )
        return result
    }

    /**
     * A null CurrID is looked up as "0". Any exception while formatting yields an empty share text
     * instead of failing the share action.
     */
    override fun getShareText(): String {
        return try {
            (getFormattedString(
                R.string.payment_result_message,
                getParam("Amount").toDoubleOrNull()?.let { AmountFormatter.formatAmount(it) },
                NbrbRates.getIsoByCodeString(getParam("CurrID") ?: "0")
            ))
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Returning null means no custom header view is shown for this document type.
     */
    override fun createHeaderView(ctx: Context): View? = null
}
