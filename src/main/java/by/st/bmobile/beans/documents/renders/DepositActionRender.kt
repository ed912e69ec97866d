/*
 * Shows a deposit document and gates the actions taken on it, reading a DepositBean from
 * documentBean. The details method fills rows and returns the list at once. It then loads an items
 * source on the activity's lifecycle scope, may append an action button, and passes the same list
 * to the callback. Confirmation rows and share text come from named params, with keys chosen by
 * whether the currency is BYN. The click handlers check account state, dates and rights before
 * opening DepositActionActivity, so they need documentBean to hold a DepositBean.
 */
package by.st.bmobile.beans.documents.renders

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.DepositActionActivity
import by.st.bmobile.beans.documents.DepositBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.documents.DepositActionType
import by.st.bmobile.items.common.ButtonItem
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.items.common.TwoElementItem
import by.st.bmobile.items.payment.confirm.ConfirmTwoElementItem
import by.st.mbank_ui.activities.BaseMBActivity
import by.st.vtb.business.R
import app.core.AccountFormatter
import app.core.AmountFormatter
import app.core.BaseActivity
import app.core.Callback2
import app.core.Callback3
import app.core.DateUtils
import app.core.ItemsSource
import app.core.ListItem
import app.core.MBNumbersUtils
import app.core.MessageDialog
import app.core.Response2 as Outcome2
import app.core.StatusBottomSheet
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DepositActionRender : DocumentRender() {

    private var depositBean: DepositBean? = null

    init {
        isAmountSupport = true
        isSaveSupport = false
        isNeedLoadById = false
        isShareSupport = false
        isNeedDetailedQuery = true
    }

    fun getDepositBean(): DepositBean? {
        // The safe cast yields null for any other bean type, which is why the callers here chain
        // with ?.
        return this.documentBean as? DepositBean
    }

    fun onReplenishClick(activity: Context, accID: Int) {

        // This hard cast throws if documentBean is null or not a DepositBean.
        val depositBean = documentBean as DepositBean

        if (depositBean.isGoodAccount) {

            // Replenishment is still allowed when serverDate is not past the end date shifted by
            // addDays(endDate, 1). Otherwise the end-date alert is shown.
            if (addDays(depositBean.endDate, 1) >= depositBean.serverDate) {

                val rights = depositBean.ddReplenishmentRight

                // A null right, or any value other than 0 or 1, does nothing and shows no alert.
                if (rights != null) {

                    if (rights == 0) {
                        showInfoAlert(activity, message = R.string.vtb_deposit_action_click_good_account_error_replenishment)
                    } else if (rights == 1) {
                        openDepositActivity(activity, accID)
                    }
                }

            } else {
                showInfoAlert(activity, message = R.string.vtb_deposit_action_click_end_date_error)
            }
        } else {
            showInfoAlert(activity, message = R.string.vtb_deposit_action_click_good_account_error_replenishment)
        }
    }

    fun onWithdrawClick(activity: Context, accID: Int) {

        val depositBean = documentBean as DepositBean

        if (depositBean.isGoodAccount) {

            // Withdrawal opens only once the partial withdrawal date has been reached. A null date
            // shows the same alert as a future one.
            if (depositBean.partialWithdrawallDate != null && depositBean.partialWithdrawallDate <= depositBean.serverDate) {

                openDepositActivity(activity, accID)

            } else {
                showInfoAlert(activity, message = R.string.vtb_deposit_action_click_partial_withdrawal_date_error)
            }
        } else {
            showInfoAlert(activity, message = R.string.vtb_deposit_action_click_good_account_error_withdrawal)
        }
    }

    fun openDepositActivity(activity: Context, accID: Int) {
        val depositBean = documentBean as DepositBean
        activity.startActivity(DepositActionActivity.newIntent(activity, accID, depositBean))
    }

    fun showInfoAlert(
        activity: Context,
        @StringRes title: Int = R.string.error_title_common,
        @StringRes message: Int,
        @StringRes button: Int = R.string.ok
    ) {
        // Throws if the context is not a BaseMBActivity.
        val baseActivity = activity as BaseMBActivity
        MessageDialog(baseActivity, getStringRes(message), getStringRes(button), getStringRes(title)).showIfActive()
    }

    override fun getLastStatusName(): String {
        // A null percRate is passed to formatPercent unchanged.
        return getStringRes(R.string.documents_depo_perc_title) + AmountFormatter.formatPercent(getDepositBean()?.percRate)
    }

    override fun getDocumentDetailsActivityItems(
        context: Context,
        startItems: List<ListItem>,
        callback: Callback2<List<ListItem>>?
    ): List<ListItem> {

        // An ArrayList startItems is reused, so rows are appended to the caller's list in place.
        // Any other List type is replaced by an empty list, and its items are dropped.
        val items = startItems as? ArrayList<ListItem> ?: ArrayList<ListItem>()

        // Null values add no row at all, rather than an empty row.
        fun addItem(@StringRes resId: Int, value: String?, divider: Boolean) {
            if (value != null) {
                items.add(TwoElementItem(getStringRes(resId), value, divider))
            }
        }

        addItem(R.string.deposit_account, AmountFormatter.formatAccount(getDepositBean()?.account), false)

        items.add(OneLineItem(getStringRes(R.string.deposit_req_title)))

        addItem(R.string.depo_doc_num, getDepositBean()?.docNum, false)

        addItem(R.string.depo_doc_date, getDepositBean()?.docCreationDate, false)

        // Calling toString on a nullable value gives the text "null" rather than null, so this row
        // is always added.
        addItem(R.string.deposit_payment_confirm_percent, getDepositBean()?.percRate.toString(), false)

        // The check uses toInt, which truncates. A rest of 0.5 becomes 0, so the row is skipped.
        if (getDepositBean()?.irreducibleRest != null && getDepositBean()?.irreducibleRest?.toInt() != 0) {
            val depositAmountMinPercent = getDepositBean()?.irreducibleRest?.toString() + " " + getDepositBean()?.currISO
            addItem(R.string.deposit_amount_min_percent, depositAmountMinPercent, false)
        }

        try {
            // Either date being null makes !! throw, and the catch below then omits the row. The
            // row appears only when partial withdrawal comes before the end date.
            if (getDepositBean()?.partialWithdrawallDate!! < getDepositBean()?.endDate!!) {

                addItem(R.string.deposit_date_partial_withdrawal,
                    DateUtils.formatDateWithPattern(getDepositBean()?.partialWithdrawallDate, "dd.MM.yyyy"),
                    false)
            }
        } catch (e: Exception) {
            // a missing date leaves the row out
        }

        try {
            // If either date fails to format, the exception skips the whole period row.
            val period = if (getDepositBean() != null) {
                DateUtils.formatDateWithPattern(getDepositBean()?.beginDate, "dd.MM.yyyy") +
                    " - " +
                    DateUtils.formatDateWithPattern(getDepositBean()?.endDate, "dd.MM.yyyy")
            } else {
                null
            }

            addItem(R.string.deposit_period, period, false)
        } catch (e: Exception) {
            // a date that cannot be formatted leaves the row out
        }

        (context as? BaseActivity)?.let { act ->

            act.lifecycleScope.launch {

                val presenter = act.presenter
                // Loading is switched on here and off only after the callback, so it spans the
                // whole load.
                presenter.setLoading(true)

                val itemsSource: ItemsSource by act.inject()
                val response = itemsSource.loadItems()

                // The button opens a sheet listing every DepositActionType. The chosen type's code
                // is passed as the accID argument of the click handler.
                fun addButton() {
                    val button = ButtonItem(getStringRes(R.string.deposit_action), View.OnClickListener { view ->

                        StatusBottomSheet(
                            context,
                            DepositActionType.values()
                        ) {
                            when (it.code) {
                                DepositActionType.WITHDRAWALL.code -> onWithdrawClick(context, it.code)
                                DepositActionType.REPLENISHMENT.code -> onReplenishClick(context, it.code)
                            }
                        }.show()
                    })
                    // The button is appended after this method has already returned, so callers
                    // see it through the callback or the shared list.
                    items.add(button)
                }

                if (response is Outcome2.Success) {

                    // On success, the button appears only if the deposit's currCode matches a
                    // loaded item's code. Null data becomes an empty list, which means no button.
                    val isShowActionButton = response.data.orEmpty().map { it?.code }.contains(getDepositBean()?.currCode)

                    if (isShowActionButton) {
                        addButton()
                    }

                } else if (response is Outcome2.Failure) {

                    // Only a known non-demo user gets the error, and the activity finishes when it
                    // is dismissed. A null user or a demo user gets the button instead.
                    if (BMobileApp.getInstance().currentUser?.isDemo == false) {
                        act.showErrorWithListener(response.exception, Callback3 {
                            act.finish()
                        })
                    } else {

                        addButton()
                    }
                }

                // The callback receives the same list object that was returned earlier, now with
                // the button if one was added.
                callback?.onResult(items)

                presenter.setLoading(false)
            }
        }

        // If the context is not a BaseActivity, nothing loads, no button is added and the callback
        // is never called.
        return items
    }

    override fun getReceiverName(): String {
        // Returns an empty string when the bean or the name is missing.
        return getDepositBean()?.stdCntrKindName ?: "" as String
    }

    override fun getTitle(): String {
        // The text "?" stands in for a missing document number.
        return getStringRes(R.string.documents_depo_type) +
            getFormattedString(R.string.document_payment_order_number_only, getDepositBean()?.docNum ?: "?")
    }

    override fun getTitleWithFlag(flag: Boolean): String {
        return getStringRes(R.string.documents_depo_type) +
            getFormattedString(R.string.document_payment_order_number,
                getDepositBean()?.docNum ?: "?", getDepositBean()?.docCreationDate ?: "?")
    }

    override fun getPaymentConfirmItemsAt(context: Context, position: Int): List<ListItem> {

        val items = ArrayList<ListItem>()

        // BYN uses the keys "KorAcc", "004", "currISO" and naznText. Other currencies use
        // "AccRec", "005", "026I" and the "OrderOfPayment" param.
        val isByn = documentBean?.currCode == NbrbRates.BYN.code

        items.add(ConfirmTwoElementItem(getStringRes(R.string.payment_req_account_depo),
            AccountFormatter.format(getParam("Acc"))))

        items.add(ConfirmTwoElementItem(getStringRes(R.string.payment_confirm_acc_depo),
            AccountFormatter.format(getParam(if (isByn) "KorAcc" else "AccRec"))))

        items.add(OneLineItem(getStringRes(R.string.vtb_deposit_req), true))

        if (isByn) {
            items.add(ConfirmTwoElementItem(getStringRes(R.string.depo_amount),
                AMOUNT_FORMAT.format(
                    MBNumbersUtils.format(getParam("004"), 2),
                    getParam("currISO"))))
        } else {
            items.add(ConfirmTwoElementItem(getStringRes(R.string.depo_amount),
                AMOUNT_FORMAT.format(
                    MBNumbersUtils.format(getParam("005"), 2),
                    getParam("026I"))))
        }

        items.add(ConfirmTwoElementItem(getStringRes(R.string.depo_req_nazn),
            if (isByn)
                documentBean?.naznText
            else documentBean?.paramsInMap?.get("OrderOfPayment")))

        // finishBean is cleared once the rows are built.
        finishBean = null

        return items
    }

    override fun getShareText(): String {

        val isByn = documentBean?.currCode == NbrbRates.BYN.code

        var text = ""

        // Any exception leaves the text empty and skips clearing finishBean.
        try {

            text = getFormattedString(
                R.string.payment_result_message,
                MBNumbersUtils.formatApi(
                    getParam(if (isByn) "004" else "005"), 2, 2),
                getParam(if (isByn) "currISO" else "026I"))

            finishBean = null

        } catch (e: Exception) {
            //ignore
        }

        return text
    }

    companion object Companion {

        /**
         * A single shared instance, created when the companion loads.
         */
        @JvmField
        val instance: DepositActionRender = DepositActionRender()

        /**
         * Joins the formatted amount and the currency with a space, so "12.50" and "BYN" give
         * "12.50 BYN".
         */
        private var AMOUNT_FORMAT: String = "%s %s"
    }
}
