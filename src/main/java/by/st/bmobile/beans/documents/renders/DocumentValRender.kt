/*
 * Builds the rows a document screen shows from one document's parameters: receiver details for the
 * details screen, rows for the confirmation screens, and the share and action texts. Each method
 * reads values through getParam or documentBean?.paramsInMap, using keys supplied by
 * ValPaymentCreator. It wraps each value in a two-column row item, and most rows are skipped when
 * the value is null or empty. A single shared instance is exposed through the companion object, so
 * every caller works with the same documentBean state that the base DocumentRender holds.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context

import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.items.payment.confirm.PaymentPayerConfirmSelfItem
import by.st.bmobile.items.payment.confirm.PaymentPayerItem
import by.st.bmobile.items.payment.confirm.PaymentShortExpandConfirmItem
import by.st.bmobile.payment_val.Translationu421ostsTypes
import by.st.vtb.business.R

import app.core.AccountFormatter
import app.core.Callback2
import app.core.DetailHeaderItem
import app.core.ListItem
import app.core.ValPaymentCreator

class DocumentValRender : DocumentRender() {

    /**
     * The flags are set on the inherited base-class fields at construction, before any of the
     * overrides below can be called.
     */
    init {
        isSaveSupport = true
        isNeedDetailedQuery = true
        isShareSupport = true
    }

    override fun getDocumentDetailsActivityItems(context: Context, startItems : List<ListItem>, callback: Callback2<List<ListItem>>?): List<ListItem> {
        // When startItems is an ArrayList, the receiver rows are appended to that same list
        // object, so the caller's list is changed. Otherwise a new empty list is used, and the
        // contents of startItems do not appear in the result.
        val list = startItems as? ArrayList<ListItem> ?: arrayListOf()

        // Adds a row only when the document has a non-empty value for the parameter
        fun addParam(resId: String, param: String, showDivider: Boolean = true) {
            val value = getParam(param)
            if (!value.isNullOrEmpty()) {
                list.add(TwoElementItem(resId, value, showDivider))
            }
        }

        // Resolves the resource id to text first, so the same skip-on-empty rule as addParam
        // applies.
        fun addRParam(resId: Int, param: String, showDivider: Boolean = true) {
            addParam(getStringRes(resId), param, showDivider)
        }

        list.add(DetailHeaderItem(getStringRes(R.string.account_receiver)))
        val creator = ValPaymentCreator
        // The receiver row is given an empty label, so only its value carries text.
        addParam("", creator.getReceiverKey())
        addRParam(R.string.settings_contragent_unp, creator.getUnnRecKey())
        // Unlike the addParam rows, the account number row is added even when the parameter is
        // missing; the raw value goes through formatAccount first.
        list.add(TwoElementItem(getStringRes(R.string.payment_val_account_number), AccountFormatter.formatAccount(getParam(creator.getAccRecKey())), true))
        addRParam(R.string.account_mfo, creator.getBankCodeKey())
        addRParam(R.string.salary_requisites_bank_name_zp, creator.getBankNameKey())
        return list
    }

    override fun getPaymentConfirmAdditionalItem(context: Context, arg: Any?): List<ListItem> {
        val confirmAdditionalItems = arrayListOf<ListItem>()

        // Adds a row with the trimmed value of the document parameter, if it is not empty
        fun addRParam(resId: Int, paramName: String, showDivider: Boolean = true) {
            val value = getParam(paramName)
            // trimIndent strips common leading indentation and a blank first or last line from
            // multi-line values before display.
            if (value != null && value.isNotEmpty()) {
                confirmAdditionalItems.add(ConfirmTwoElementItem(getStringRes(resId), value.trimIndent(), showDivider))
            }
        }

        // Adds a row with an already prepared value, if it is not empty
        fun addTRParam(resId: Int, value: String?, showDivider: Boolean = true) {
            // The value is used as given; callers pass text they have already formatted, such as
            // an account.
            if (value != null && value.isNotEmpty()) {
                confirmAdditionalItems.add(ConfirmTwoElementItem(getStringRes(resId), value, showDivider))
            }
        }

        val creator = ValPaymentCreator
        addRParam(R.string.payment_val_other_date, creator.getDeadlineKey())
        addRParam(R.string.payment_req_ocher, creator.getOchPlatKey())
        addRParam(R.string.payment_confirm_pay_code, creator.getPaymentCodeKey())

        // A missing bean or key becomes "", so statusTextFor always receives a string and this row
        // is always added.
        val expCode = documentBean?.paramsInMap?.get(creator.getTranslationCostsKey()) ?: ""
        confirmAdditionalItems.add(ConfirmTwoElementItem(R.string.payment_val_consumption, getStringRes(Translationu421ostsTypes.statusTextFor(expCode))))

        val accComm: String? = documentBean?.paramsInMap?.get(creator.getAccCommKey())
        // The emptiness check runs on the formatted result, so the row is dropped whenever
        // formatAccount yields null or an empty string.
        addTRParam(R.string.payment_val_comission_account, AccountFormatter.formatAccount(accComm))

        addRParam(R.string.payment_val_bank_code_corr, creator.getCorrBankCodeKey())
        addRParam(R.string.payment_val_bank_name_corr, creator.getCorrBenBankKey())

        val accCorr: String? = getParam(creator.getCorrAccKey())
        addTRParam(R.string.payment_val_bank_corr_account, AccountFormatter.formatAccount(accCorr))
        return confirmAdditionalItems
    }

    override fun getPaymentConfirmItems(context: Context): List<ListItem> {
        val list = arrayListOf<ListItem>()
        documentBean?.let {
            // The whole bean goes into one expandable item; with no documentBean the list is
            // returned empty.
            list.add(PaymentShortExpandConfirmItem(it, false))
        }
        return list
    }

    override fun getSelfConfirmAmountItems(context: Context): List<ListItem> {
        val bean = documentBean
        val confirmAdditionalItems = arrayListOf<ListItem>()

        // Adds a row with the trimmed value of the document parameter, if it is not empty
        fun addRParam(resId: Int, paramName: String, showDivider: Boolean = true) {
            val value = getParam(paramName)
            if (value != null && value.isNotEmpty()) {
                confirmAdditionalItems.add(ConfirmTwoElementItem(getStringRes(resId), value.trimIndent(), showDivider))
            }
        }

        fun addTRParam(resId: Int, value: String?, showDivider: Boolean) {
            if (value != null && value.isNotEmpty()) {
                confirmAdditionalItems.add(ConfirmTwoElementItem(getStringRes(resId), value, showDivider))
            }
        }

        // clientName is read through a safe call, so a null user leads to a null payer name rather
        // than an exception.
        val user = BMobileApp.getInstance().requireUser()
        confirmAdditionalItems.add(PaymentPayerConfirmSelfItem(user?.clientName, documentBean?.paramsInMap?.get(ValPaymentCreator.getAccKey())))
        // The receiver name is trimmed and the receiver account formatted; both rows are always
        // added, even with missing values.
        confirmAdditionalItems.add(PaymentPayerItem(documentBean?.paramsInMap?.get(ValPaymentCreator.getReceiverKey())?.trimIndent(), AccountFormatter.formatAccount(documentBean?.paramsInMap?.get(ValPaymentCreator.getAccRecKey())), getStringRes(R.string.account_receiver)))
        val creator = ValPaymentCreator
        addRParam(R.string.settings_contragent_beneficiary_bank_code, creator.getBankCodeKey())
        addRParam(R.string.settings_contragent_beneficiary_bank, creator.getBankNameKey())
        // A null currency name falls back to "", so the amount row reads "<formatted amount> "
        // with a trailing space instead of the word null.
        val curEnum = AccountFormatter.getCurrencyName(getParam(creator.getCurrCodeKey())) ?: ""
        confirmAdditionalItems.add(ConfirmTwoElementItem(getStringRes(R.string.depo_amount), "${AccountFormatter.formatAmount(getParam(creator.getAmountKey()))} $curEnum"))
        // The two purpose parameters are joined with one space and only the second is trimmed; for
        // example, "A" with a missing second part gives "A ", so this row is always present.
        confirmAdditionalItems.add(ConfirmTwoElementItem(getStringRes(R.string.settings_contragent_nazn), "${documentBean?.paramsInMap?.get(creator.getOrderOfPaymentKey()) ?: ""} ${(documentBean?.paramsInMap?.get(creator.getOrderOfPayment2Key()) ?: "").trimIndent()}"))
        addRParam(R.string.payment_confirm_doc_num, creator.getNumberKey())
        addRParam(R.string.payment_confirm_doc_date, creator.getDateKey())
        return confirmAdditionalItems
    }

    override fun getShareText(): String {
        // Any exception while formatting the amount or currency makes the share text an empty
        // string instead of propagating.
        return try {
            val creator = ValPaymentCreator
            getFormattedString(R.string.payment_result_message, AccountFormatter.formatAmount(getParam(creator.getAmountKey())),
                    AccountFormatter.getCurrencyName(getParam(creator.getCurrCodeKey())))
        } catch (e: Exception) {
            ""
        }
    }

    override fun getActionMessage(action: DocumentAction): String {
        return try {
            // The same message is returned for every action; a failed resource lookup yields "".
            getStringRes(R.string.payment_result_message_can_check)
        } catch (e: Exception) {
            ""
        }
    }
    companion object {
        @JvmField
        val instance = DocumentValRender()
    }

}
