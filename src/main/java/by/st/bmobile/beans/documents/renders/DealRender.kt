/*
 * Turns a currency conversion (deal) document into dialog text, share text, action messages and
 * the list items for the confirm step and the details screen. Values come from the bean's fields
 * and parameter maps, read through getParam and the finish bean's getValueFromMap. Both list
 * builders use finishBean if one is set and otherwise create one from documentBean. Both then set
 * finishBean to null, so a preset finish bean serves one build only. Callers reach the renderer
 * through the companion's instance, so its document state is shared by all of them.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentDealBean
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.vtb.business.R
import app.core.AmountFormatter
import app.core.DateUtils
import app.core.DetailHeaderItem
import app.core.ListItem
import app.core.AmountFormatter2 as NumberFormatter
import app.core.Callback2

/**
 * Builds the texts and list items shown for a currency conversion (deal) document.
 */
class DealRender : DocumentRender() {

	private val DATE_FORMAT = "dd.MM.yyyy"

	/**
	 * Casts documentBean on every read, so it is null whenever the current document is not a
	 * DocumentDealBean. Every use therefore goes through safe calls.
	 */
	var dealDocBean: DocumentDealBean? = null
		get() = (documentBean as? DocumentDealBean)
		private set

	/**
	 * Capability flags that DocumentRender's callers read: deal documents support amounts and
	 * sharing, but not saving or loading by id.
	 */
	init {
		isAmountSupport = true
		isSaveSupport = false
		isNeedLoadById = false
		isShareSupport = true
	}

	/**
	 * Header from the formatted resource (type name, number, date), then amount and currency, then
	 * the receiver on its own line. The purpose text comes last, and is left out when naznText is
	 * null.
	 */
	override fun buildDialogMessage(): String {
		val string = StringBuilder()
		string.append(BMobileApp.getApp().getString(R.string.doc_oper_dialog_message_format_part_one, *arrayOf(documentBean?.typeName,
				documentBean?.docNum,
				DateUtils.formatDateWithPattern(documentBean?.dateTimeIn, BMobileDateFormat.HEADER_DATE.format)))).append(AmountFormatter.formatAmount(documentBean?.amount)).append(" ").append(documentBean?.currIso).append("\n").append(documentBean?.receiverName).append("\n").append(if (documentBean?.naznText != null) documentBean?.naznText else "")
		return string.toString()
	}

	/**
	 * Amount comes from temporary parameter "004" and currency from parameter "026". Any exception
	 * while formatting yields an empty string rather than failing the share.
	 */
	override fun getShareText(): String {
		var result = ""
		try {
			var amount = dealDocBean?.paramsInMapTemporary?.get("004")
			amount = AmountFormatter.formatAmountString(amount)
			val val026 = getParam("026")
			result = getFormattedString(R.string.payment_result_message, amount, AmountFormatter.formatCurrency(val026))
		} catch (ex: Exception) {
		}

		return result
	}

	/**
	 * DELETE gets a multi-line summary of the document. Every other action gets one fixed resource
	 * message. If anything throws, the result is an empty string.
	 */
	override fun getActionMessage(action: DocumentAction): String {
		var result = ""
		try {
			when (action) {
				DocumentAction.DELETE -> {
					// trimIndent drops the blank first and last lines and removes the 20-space
					// indent shared by the content lines. The result is: amount and currency (or
					// "0" when currIso is null), an empty line, the receiver, an empty line, then
					// the NaznText parameter.
					result = ("  \n" +
							"                                      \n" +
							"                    " + AmountFormatter.formatAmount(documentBean?.amount) + ' ' + (if (documentBean?.currIso != null) documentBean?.currIso else "0") + "\n" +
							"                    \n" +
							"                    " + documentBean?.receiverName + "\n" +
							"                      \n" +
							"                    " + documentBean?.paramsInMap?.get("NaznText") + "\n" +
							"                    ").trimIndent()
				}
				else -> {
					result = getStringRes(R.string.payment_result_message_can_check)
				}
			}

		} catch (ex: Exception) {
		}

		return result
	}

	/**
	 * The `!!` throws if no finish bean can be created from documentBean. Items are added in a
	 * fixed order: payer header, client and source account; receiver header, client and KorAcc;
	 * requisites header, number, date, sold amount, rate date, bought amount and purpose.
	 */
	override fun getPaymentConfirmItemsAt(context: Context, stepNumber: Int): List<ListItem> {
		var finishBean = finishBean
		if (finishBean == null) {
			finishBean = PaymentFinishBean.newInstance(documentBean)!!
		}

		val src = ArrayList<ListItem>()
		val addIfNotEmpty = { resof: Int, paramName: String, isNumber: Boolean ->
			val value = getParam(paramName)
			if (value != null && !value.isEmpty())
				src += ConfirmTwoElementItem(getStringRes(resof), value, isNumber)
			Unit
		}

		src += DetailHeaderItem(getStringRes(R.string.payment_self_confirm_dialog_payer), ContextCompat.getColor(context, R.color.vtb_charcoal_grey), 20f)
		src += ConfirmTwoElementItem(getStringRes(R.string.client_list_ic_desc), BMobileApp.getApp().requireUser()?.clientName)
		src += ConfirmTwoElementItem(getStringRes(R.string.salary_requisites_list_payment_order_from_account_title), AmountFormatter.formatAccount(finishBean?.account))
		src += DetailHeaderItem(getStringRes(R.string.account_receiver), ContextCompat.getColor(context, R.color.vtb_charcoal_grey), 20f)
		src += ConfirmTwoElementItem(getStringRes(R.string.client_list_ic_desc), BMobileApp.getApp().requireUser()?.clientName)
		src += ConfirmTwoElementItem(getStringRes(R.string.account_transfer_contragent_title), AmountFormatter.formatAccount(finishBean.getValueFromMap("KorAcc")))
		src += DetailHeaderItem(getStringRes(R.string.vtb_deposit_req), ContextCompat.getColor(context, R.color.vtb_charcoal_grey), 20f)
		src += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_doc_num), finishBean.getValueFromMap("N_plt"))
		src += ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_doc_date), finishBean.getValueFromMap("Date"))
		val amount = dealDocBean?.paramsInMapTemporary?.get("004")
		src += ConfirmTwoElementItem(getStringRes(R.string.trade_sale_value_text), AmountFormatter.formatAmountString(amount) + ' '.toString() + AmountFormatter.formatCurrency(getParam("026")))
		val kursDate = dealDocBean?.paramsInMapTemporary?.get("KursDate")
		src += ConfirmTwoElementItem(getStringRes(R.string.conversion_detail_date_rate), kursDate)
		val AmConv = finishBean.getValueFromMap("AmConv")
		src += ConfirmTwoElementItem(getStringRes(R.string.trade_buy_value_text), AmountFormatter.formatAmountString(AmConv) + ' '.toString() + AmountFormatter.formatCurrency(getParam("CurrConv")))
		// For iso users, purpose and payment codes are appended only when both are non-empty. For
		// example, NaznText "X", PurposeCode "A"/"B" and PaymentCode "C"/"D" give "X\nA - B\nC -
		// D". Otherwise only NaznText is shown.
		if (BMobileApp.getApp().requireUser()?.iso == true) {
			var isProtectedPayment = false
			val purposeCode = finishBean.getValueFromMap("PurposeCode")
			if (purposeCode != null && !purposeCode.isEmpty()) {
				val paymentCode = finishBean.getValueFromMap("PaymentCode")
				if (paymentCode != null && !paymentCode.isEmpty()) {
					isProtectedPayment = true
				}
			}
			src += ConfirmTwoElementItem(
					getStringRes(R.string.depo_req_nazn), finishBean.getValueFromMap("NaznText") +
					if (isProtectedPayment) "\n"
							+ finishBean.getValueFromMap("PurposeCode") + " - " + finishBean.getValueFromMap("PurposeCodeName") + "\n"
							+ finishBean.getValueFromMap("PaymentCode") + " - " + finishBean.getValueFromMap("PaymentCodeName") else ""
			)
		} else {
			src += ConfirmTwoElementItem(getStringRes(R.string.depo_req_nazn), finishBean.getValueFromMap("NaznText"))
		}
		// Cleared so that the next build starts again from documentBean rather than reusing this
		// finish bean.
		this.finishBean = null
		return src
	}

	/**
	 * Builds the source account and full purpose lines, then a receiver block and an
	 * additional-details block with the rate and the bought amount. The finish bean is chosen and
	 * cleared the same way as for the confirm items.
	 */
	override fun getDocumentDetailsActivityItems(context: Context, startItems: List<ListItem>, callback: Callback2<List<ListItem>>?): List<ListItem> {
		var result: MutableList<ListItem>
		// an ArrayList passed in is filled in place; any other list is replaced by an empty one
		if (startItems !is ArrayList) {
			result = ArrayList()
		} else {
			result = startItems
		}
		val addIfNotEmpty = { resof: Int, paramName: String, isNumber: Boolean ->
			val value = getParam(paramName)
			if (value != null && !value.isEmpty())
				result += TwoElementItem(getStringRes(resof), value, isNumber)
			Unit
		}

		val addIfNotEmptyValue = { resof: Int, value: String?, isNumber: Boolean ->
			if (value != null && !value.isEmpty())
				result += TwoElementItem(getStringRes(resof), value, isNumber)
			Unit
		}

		var fBean = finishBean
		if (fBean == null) {
			fBean = PaymentFinishBean.newInstance(documentBean)!!
		}

		var color = R.color.bmobile_color_header_text
		var fsize = 15f
		var align = 6
		result.add(OneLineItem("${getStringRes(R.string.salary_requisites_list_payment_order_from_account_title)} ${AmountFormatter.formatAccount(fBean?.getValueFromMap("Acc"))}", false, fsize, color, color, align))
		result.add(OneLineItem(fBean?.fullNazn ?: "", false, fsize, color, color, align))
		// A line with empty text sits between the source block and the receiver header.
		result.add(OneLineItem("", false, fsize, color, color, align))

		color = ContextCompat.getColor(context, R.color.vtb_charcoal_grey)
		fsize = 20f
		result.add(DetailHeaderItem(getStringRes(R.string.account_receiver), color, fsize))
		result.add(TwoElementItem(getStringRes(R.string.client_list_ic_desc), BMobileApp.getApp().requireUser()?.clientName))
		result.add(TwoElementItem(getStringRes(R.string.account_transfer_contragent_title), AmountFormatter.formatAccount(fBean.getValueFromMap("KorAcc"))))

		color = ContextCompat.getColor(context, R.color.vtb_charcoal_grey)
		fsize = 20f
		result.add(DetailHeaderItem(getStringRes(R.string.doc62_addition), color, fsize))
		// A missing or non-numeric Course parses to null and falls back to 0.0. The value is
		// always shown with 4 decimal places.
		result.add(TwoElementItem(getStringRes(R.string.conversion_by_at_the_rate), NumberFormatter.formatDecimal(fBean.getValueFromMap("Course").toDoubleOrNull() ?: 0.0, 4)))
		// The bought currency here is resolved through NbrbRates.getIsoByCode, while the confirm
		// items use formatCurrency.
		result.add(TwoElementItem(getStringRes(R.string.trade_buy_value_text), AmountFormatter.formatAmountString(fBean.getValueFromMap("AmConv")) + ' '.toString() + NbrbRates.getIsoByCode(getParam("CurrConv"))))

		finishBean = null
		return result
	}

	override fun getTitle(): String {
		// Uses "?" in the number slot when the document has no docNum.
		return getStringRes(R.string.documents_conversion_type) + " " + getFormattedString(R.string.document_payment_order_number_only, documentBean?.docNum ?: "?")
	}

	override fun createHeaderView(ctx: Context): View? {
		return null
	}

	/**
	 * A single renderer whose documentBean and finishBean are set by callers before each build.
	 */
	companion object {
		@JvmField
		val instance = DealRender()
	}
}
