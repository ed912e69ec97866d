package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.bmobile.views.payment.DocDefaultHeaderView
import by.st.vtb.business.R
import app.core.AmountFormatter
import core.Callback
import app.core.DateUtils
import app.core.ListItem
import java.util.Calendar
import java.util.Date

/**
 * Base render with defaults for any document type; subclasses override only what differs, and the
 * flags below gate actions per type.
 */
open class DocumentRender {

    var documentBean: DocumentBean? = null
    var finishBean  : PaymentFinishBean?  = null

    /**
     * Обозначает, необходимо ли детализированное описание для этого типа документа
     */
    var isNeedDetailedQuery    = false

    /**
     * Обозначает, поддерживает ли это действие показ суммы или она скрыта
     * @value isAmountSupport true, если поддерживает показ поля Amount, иначе false
     */
    var isAmountSupport        = true

    /**
     * Обозначает, поддерживает ли это действие сохранение
     */
    var isSaveSupport          = true

    /**
     * Обозначает, нужно ли загружать документ по идентификатору
     */
    var isNeedLoadById         = true

    /**
     * Обозначает, поддерживает ли это действие поделиться
     * @value isShareSupport true, если поддерживает, иначе false
     */
    var isShareSupport        = true

    /**
     * typeName is cut to its first 37 characters, so a 50-character name shows only 37 before the
     * number.
     */
    open                    val title            : String get() = "${documentBean?.typeName?.take(37)} №${documentBean?.docNum}"
    open                    val subtitle         : String get() = ""

    open                    val receiverName     : String get() = documentBean?.receiverName.orEmpty()

    open val lastStatusName: String?
    get() = documentBean?.lastStatusName


    open fun getShortTitle(): String = title
    open fun createHeaderView(ctx: Context): View? = DocDefaultHeaderView(ctx)

    open fun getTitleWithFlag(flag: Boolean): String = title

    open fun buildDialogMessage(): String {
        return BMobileApp.instance.getString(R.string.doc_oper_dialog_message_format_part_one,
            documentBean?.typeName,
            documentBean?.docNum,
            DateUtils.formatDate(documentBean?.dateTimeIn, BMobileDateFormat.HEADER_DATE.format))
    }

    /**
     * defaultCurrencyName is not used here; like getPaymentConfirmItemsForDocs, this goes through
     * getPaymentConfirmItemsAt(0) and then getPaymentConfirmItems, so overriding that last method
     * changes all three.
     */
    open fun getPaymentConfirmAdditionalItem(context: Context, defaultCurrencyName: Any? = null): MutableList<ListItem> {
        return getPaymentConfirmItemsAt(context, 0)
    }

    open fun getPaymentConfirmItems(context: Context): MutableList<ListItem> = mutableListOf<ListItem>()

    open fun getPaymentConfirmItemsForDocs(context: Context, docs: List<DocumentBean>): MutableList<ListItem> {
        return getPaymentConfirmItemsAt(context, 0)
    }

    open fun getPaymentConfirmItemsAt(context: Context, position: Int): MutableList<ListItem> {
        return getPaymentConfirmItems(context)
    }

    open fun getDocumentItems(context: Context, items: List<ListItem>): MutableList<ListItem> {
        return getDocumentDetailsActivityItems(context, items)
    }

    /**
     * Возвращает текст для шаринга документа
     */
    open fun getShareText(): String = ""

    /**
     * Keeps only confirm rows whose content starts with the localized amount label; all other rows
     * are dropped.
     */
    open fun getSelfConfirmAmountItems(context: Context): MutableList<ListItem> {
        return getPaymentConfirmItemsAt(context, 0)
                .filter {  (it as? ConfirmTwoElementItem)?.content?.startsWith(getStringRes(R.string.payment_self_confirm_dialog_amount)) == true }
                                .toMutableList()
    }

    /**
     * The base adds nothing. If startItems is an ArrayList, that same list is returned, so the
     * caller's list is the one later items land in.
     */
    open fun getDocumentDetailsActivityItems(context: Context, startItems: List<ListItem>, callback: Callback<MutableList<ListItem>>? = null): MutableList<ListItem> {
        // Only an ArrayList passed in is reused; otherwise a new empty list is started
        val items = (startItems as? ArrayList<ListItem>) ?: ArrayList()
        fun addItem(@StringRes titleResId: Int, content: String, isSwitchMode: Boolean) {
            items.add(TwoElementItem(getStringRes(titleResId), content, isSwitchMode))
        }
        return items
    }

    /**
     * Resolved through the application instance, not the passed Context.
     */
    open fun getStringRes(@StringRes stringId: Int): String = BMobileApp.instance.getString(stringId)

    /**
     * Returns "" when the bean, its parameter map or the key is absent, so callers never get null.
     */
    fun getParam(name: String): String {
        return documentBean?.paramsInMap?.get(name) ?: ""
    }

    /**
     * Calendar carries over month and year boundaries: 30 Jan plus 3 days gives 2 Feb. A negative
     * nDays moves back.
     */
    open fun addDays(date : Date, nDays : Int) : Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, nDays)
        return calendar.time
    }

    /**
     * DELETE lists amount with currency, receiver and the "NaznText" purpose on separate lines;
     * other actions get a generic message. Any exception yields "".
     */
    open fun getActionMessage(action : DocumentAction) : String {
        return try {
            when (action) {
                DocumentAction.DELETE -> {
                    """  
                                      
                    ${AmountFormatter.formatAmount(documentBean?.amount)} ${documentBean?.currIso ?: 0}
                    
                    ${documentBean?.receiverName ?: ""}
                      
                    ${documentBean?.paramsInMap?.get("NaznText") ?: ""}
                    """.trimIndent()
                                }
                else -> getStringRes(R.string.payment_result_message_can_check)
            }
        } catch (ex : Exception) { "" }
    }

    open fun getFormattedString(@StringRes stringId: Int, vararg args: String): String = BMobileApp.instance.getString(stringId, *args)

    /**
     * Shared instance with mutable fields; documentBean set on it is seen by every holder of
     * DEFAULT.
     */
    companion object {
        @JvmField
        val DEFAULT = DocumentRender()
    }
}
