/*
 * A list row for one account's push-notification mode. It shows the account icon and title, and
 * puts the number in a state chooser built from the PushAccountTypeStatus values. Picking a mode
 * writes its code into a PushAccountBean and then fires the shared change callback. The builder
 * pairs each account with its saved push settings by account number.
 */
package by.st.bmobile.items.accounts

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import quavavel.MBAccount

import butterknife.BindView

import by.st.bmobile.beans.push.PushAccountBean
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.enumes.push.PushAccountTypeStatus
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.vtb.business.R

import app.core.BindableItem
import app.core.ListItem
import app.core.PushSettingsData

class AccountPushItem(
        val bean: MBAccount,
        var pushBean: PushAccountBean?,
        val onChangedCallback: () -> Unit
): BindableItem() {

    @BindView(R.id.idap_icon)
    @JvmField
    internal var ivIcon: ImageView? = null
    @BindView(R.id.idap_account_name)
    @JvmField
    internal var tvName: TextView? = null
    @BindView(R.id.idap_account_number)
    @JvmField
    internal var tvNumber: TextView? = null
    @BindView(R.id.idap_account_mode)
    @JvmField
    internal var svPushMode: MBStateChoosenTextView? = null

    override fun getLayoutId(): Int = R.layout.item_push_account

    /**
     * The separate number view is hidden because the formatted number is shown as the chooser's
     * title. With no saved settings, the chooser starts at 0.
     */
    override fun bind(context: Context, view: View) {
        ivIcon?.setImageResource(bean.accountType.iconId)
        tvName?.text = bean.formattedTitle
        tvNumber?.isVisible = false

        svPushMode
            ?.apply {
                (getChildAt(0))?.setPadding(0, 0, 0, 0)
                setTitle(bean.formattedNumber)
                setStatusArray(
                    dictionaryStatuses = PushAccountTypeStatus.values(),
                    startValue = pushBean?.pnMode?.toInt() ?: 0,
                    clickOnChangeListener = StatusUtilClass.OnChangeStatusListener {
                        // For an account with no saved settings, the bean is created on its first
                        // change and keyed by the account number. The callback runs after pnMode
                        // is set, so listeners read the new mode.
                        if (pushBean == null) pushBean = PushAccountBean(bean.number, null)
                        pushBean?.pnMode = it.code.toLong()
                        onChangedCallback.invoke()
                    }
                )
            }
    }

    companion object Builder {
        /**
         * A null account list gives an empty list. An account with no matching settings entry gets
         * a null pushBean. If several entries match, the first one wins.
         */
        fun buildItems(list: List<MBAccount>?, pushSettings: PushSettingsData?, onChangedCallback: () -> Unit): List<ListItem> {
            return mutableListOf<ListItem>().apply {
                list?.forEach {
                    add(AccountPushItem(it, pushSettings?.accounts?.firstOrNull { b -> b.acc == it.number }, onChangedCallback))
                }
            }
        }
    }
}
