/*
 * Turns a national-currency payment document into list rows for confirmation and self-confirmation
 * screens, a header view, and plain texts for sharing and action messages. Each confirmation
 * method reads fields by key from a PaymentFinishBean. That bean is the inherited finishBean if
 * one is set; otherwise it is built from documentBean. getPaymentConfirmAdditionalItem,
 * getPaymentConfirmItemsAt and getShareText reset finishBean to null after use. A caller that
 * wants a specific finish bean must therefore set it again before each of those calls.
 * getSelfConfirmAmountItems and getActionMessage leave finishBean untouched.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.text.TextUtils
import android.view.View
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentNatBean
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.domain.entity.PaymentIndication
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.documents.details.SalaryHeaderOneLineItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.items.payment.confirm.PaymentPayerItem
import by.st.bmobile.views.payment.DocNatHeaderView
import by.st.vtb.business.R
import app.core.AccountFormatter
import app.core.AmountFormatter
import app.core.AmountFormatter2
import app.core.Callback2
import app.core.ListItem
import app.core.PaymentIndicationMapper

class DocumentNatRender : DocumentRender() {

    companion object {
        @JvmField
        val instance = DocumentNatRender()
    }

    /**
     * Puts the amount text first and the currency code second, separated by one space.
     */
    private val AMOUNT_FORMAT: String
    private val AMOUNT_FORMAT_TITLE: String

    init {
        AMOUNT_FORMAT = "%s %s"
        AMOUNT_FORMAT_TITLE = "Сумма %s %s"
        // With isAmountSupport set, getActionMessage starts its text with the amount and currency
        // line.
        isAmountSupport = true
        isSaveSupport = true
        isNeedDetailedQuery = true
    }

    override fun createHeaderView(ctx: Context): View {
        val docNatHeaderView = DocNatHeaderView(ctx)
        // The cast is safe, so a document that is not a DocumentNatBean still gets a header view,
        // just an unbound one.
        val documentNatBean = documentBean as? DocumentNatBean
        documentNatBean?.let { docNatHeaderView.bindDocument(it) }
        return docNatHeaderView
    }

    override fun getDocumentDetailsActivityItems(context: Context, startItems: List<ListItem>, callback: Callback2<List<ListItem>>?): List<ListItem> {
        // When startItems is an ArrayList, that same instance is returned. Otherwise an empty new
        // list is returned, and the entries of startItems are not copied.
        val items = (startItems as? ArrayList) ?: ArrayList<ListItem>()
        val bean = documentBean

        val addItem: (res: Int, value: String, description: Boolean) -> (Unit) = { res, value, desc ->
            items += ConfirmTwoElementItem(getStringRes(res), value, desc)
        }

        return items
    }

    override fun getPaymentConfirmAdditionalItem(context: Context, extra: Any?): List<ListItem> {
        // A finish bean set by the caller takes priority; without one, the rows are derived from
        // the current documentBean.
        val params = finishBean ?: PaymentFinishBean.newInstance(documentBean)
        val items = mutableListOf<ListItem>()

        items += SalaryHeaderOneLineItem(
                getStringRes(if (params.type != 20018) R.string.document_name_doc_nat else R.string.document_name_doc_val)
        )
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_payer), params.getValueFromMap("Name"), false)
        // The null label makes this row show the payer account right under the payer name.
        items += ConfirmTwoElementItem(null, AmountFormatter.formatAccount(params.getValueFromMap("Acc")))
        items += TwoElementItem(getStringRes(R.string.payment_confirm_receiver), params.getValueFromMap("KorName"), false)
        items += ConfirmTwoElementItem("", AccountFormatter.format(params.getValueFromMap("KorAcc")))
        // The recipient UNP row is added only when that value is non-empty.
        if (!TextUtils.isEmpty(params.getValueFromMap("UNNRec"))) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_ynp), params.getValueFromMap("UNNRec"))
        }
        items += ConfirmTwoElementItem(getStringRes(R.string.salary_requisites_bank_name_zp), params.getValueFromMap("Bank2"))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_bank_code), params.getValueFromMap("MFO2"))
        // Field "004" is parsed into a number and then reformatted. The currency code is taken
        // from currCode through NbrbRates.
        items += ConfirmTwoElementItem(getStringRes(R.string.depo_amount), String.format(AMOUNT_FORMAT,
                AmountFormatter.formatAmount(AmountFormatter2.parseAmount(params.getValueFromMap("004"))),
                NbrbRates.getIsoByCodeString(params.currCode.toString())))
        items += ConfirmTwoElementItem("", params.fullNazn)
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_doc_num), params.getValueFromMap("N_plt"))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_doc_date), params.getValueFromMap("DatePlt"))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_ocher), params.getValueFromMap("OchPlat"))
        // Only "1", compared without regard to case, adds the fast-payment row; a missing value or
        // any other value adds nothing.
        if (params.getValueFromMap("Processing247") != null && params.getValueFromMap("Processing247").equals("1", ignoreCase = true)) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_payment), getStringRes(R.string.payment_confirm_fast))
        }

        // Here the payment type comes from the recipient account. Type 2 adds the payer code and,
        // when present, the third-party UNP.
        if (DocumentBean.getPaymentType(params.getValueFromMap("KorAcc")) == 2) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_pay_code), params.getValueFromMap("Plat1"))
            if (!TextUtils.isEmpty(params.getValueFromMap("UNN2"))) {
                items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_pay_unp_third), params.getValueFromMap("UNN2"))
            }

        }

        // Clearing finishBean means the next call falls back to documentBean unless a new finish
        // bean is set.
        finishBean = null
        return items
    }

    /**
     * Unlike the additional-item variant, the payment type is passed in by the caller rather than
     * derived from KorAcc.
     */
    override fun getPaymentConfirmItemsAt(context: Context, paymentType: Int): List<ListItem> {
        val params = finishBean ?: PaymentFinishBean.newInstance(documentBean)
        val items = mutableListOf<ListItem>()

        // If there is no user, isPt is false. isPt turns on the purpose and payment code lines,
        // the return indication and the tax period.
        val isPt = BMobileApp.instance.requireUser()?.iso ?: false

        items += PaymentPayerItem(BMobileApp.instance.requireUser()?.clientName, params.account)
        items += TwoElementItem(getStringRes(R.string.payment_confirm_receiver), params.getValueFromMap("KorName"))

        if (!TextUtils.isEmpty(params.getValueFromMap("UNNRec"))) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_ynp), params.getValueFromMap("UNNRec"))
        }

        if (!TextUtils.isEmpty(params.getValueFromMap("BenCountryName"))) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_receiver_reg_country_confirm), params.getValueFromMap("BenCountryName"))
        }

        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_acc), AccountFormatter.format(params.getValueFromMap("KorAcc")))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_bank_code), params.getValueFromMap("MFO2"))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_bank), params.getValueFromMap("Bank2"))
        // The raw "004" string goes straight to formatAmountText, with no parseAmount step.
        items += ConfirmTwoElementItem(getStringRes(R.string.depo_amount),
                String.format(AMOUNT_FORMAT, AmountFormatter.formatAmountText(params.getValueFromMap("004")),
                        NbrbRates.getIsoByCodeString(params.currCode.toString())))
        if (isPt) {
            // Example: a purpose "Rent", purpose code A named X and payment code P named Y give
            // "Rent\nA - X\nP - Y".
            val nazn = "${params.fullNazn}\n${params.getValueFromMap("PurposeCode")} - ${params.getValueFromMap("PurposeCodeName")}\n" +
                    "${params.getValueFromMap("PaymentCode")} - ${params.getValueFromMap("PaymentCodeName")}"
            items += ConfirmTwoElementItem("", nazn)
        } else {
            items += ConfirmTwoElementItem("", params.fullNazn)
        }

        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_doc_num), params.getValueFromMap("N_plt"))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_doc_date), params.getValueFromMap("DatePlt"))
        items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_ocher), params.getValueFromMap("OchPlat"))
        if (params.getValueFromMap("Processing247") != null && params.getValueFromMap("Processing247").equals("1", ignoreCase = true)) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_payment), getStringRes(R.string.payment_confirm_fast))
        }
        if (isPt) {
            val indication = params.getValueFromMap("PaymentIndication")
            // Only the return-payment code produces an indication row; every other code is
            // skipped.
            if (indication == PaymentIndication.RETURN_PAYMENT.code) {
                items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_payment_indication), getStringRes(PaymentIndicationMapper.fromCodeRes(indication)))
            }
        }

        if (paymentType == 2) {
            items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_pay_code), params.getValueFromMap("Plat1"))
            if (!TextUtils.isEmpty(params.getValueFromMap("UNN2"))) {
                items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_pay_unp_third), params.getValueFromMap("UNN2"))
            }
            if (isPt) {
                // Shown as the tax period type and the year, joined by " - ".
                items += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_payment_tax_period), "${params.getValueFromMap("TaxPeriodType")} - ${params.getValueFromMap("TaxYear")}")
            }
        }

        finishBean = null
        return items
    }

    override fun getSelfConfirmAmountItems(context: Context): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // The finish bean is preferred, but rows appear only when the chosen bean is a
        // DocumentNatBean; in every other case the list comes back empty. finishBean is not reset
        // here.
        val bean = finishBean ?: documentBean
        if (bean is DocumentNatBean) {
            items += TwoElementItem(getStringRes(R.string.payment_confirm_receiver),
                    "${getParam("KorName")}\n${AmountFormatter.formatAccount(getParam("KorAcc"))}", true)
            items += ConfirmTwoElementItem(getStringRes(R.string.depo_amount),
                    String.format(AMOUNT_FORMAT, AmountFormatter.formatAmountText(getParam("004")),
                            NbrbRates.getIsoByCodeString(bean.currCode.toString())))
            items += ConfirmTwoElementItem("", bean.naznText)
        }
        return items
    }

    /**
     * Produces amount with currency, receiver and purpose as three blocks separated by blank
     * lines. Any exception gives an empty string, and in that case finishBean is left as it was,
     * because the reset happens only after the text has been built.
     */
    override fun getShareText(): String = try {
        var currency = finishBean?.currCode ?: 0
        // Falls back to the ISO parameter when the bean carries no currency code
        if (currency == 0) {
            // A non-numeric ISO value throws NumberFormatException, which the catch turns into an
            // empty share text.
            currency = finishBean?.params?.paramsInMap?.get("ISO")?.toInt() ?: 0
        }

        val amount = AmountFormatter2.format(finishBean?.getValueFromMap("004"), 2, 2)
        val receiver = finishBean?.getValueFromMap("KorName")
        val nazn = finishBean?.fullNazn

        "$amount ${NbrbRates.getByCode(currency).iso}\n\n$receiver\n\n$nazn"
                .apply { finishBean = null }
    } catch (e: Exception) {
        ""
    }

    override fun getActionMessage(action: DocumentAction): String {
        val sb = StringBuilder()
        if (isAmountSupport) {
            // A null documentBean formats as -0.0 here, and the currency then appends as the text
            // "null".
            sb.append(AmountFormatter2.formatAmount(documentBean?.amount ?: -0.0, 2, 2))
            sb.append(" ")
            sb.append(documentBean?.currIso)
            sb.append("\n")
            sb.append("\n")
        }
        return sb.run {
            // The cast requires documentBean to be a DocumentNatBean; a null documentBean or any
            // other type throws an exception instead of producing a message.
            val bean = documentBean as DocumentNatBean
            append(bean.receiverName)
            append("\n")
            append("\n")
            append(bean.naznText)
            toString()
        }
    }
}
