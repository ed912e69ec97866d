/*
 * Shows at most three corporate card accounts in a module and switches between progress, list and
 * error text. Activation shows progress and registers the module with sessionCache, and
 * deactivation unregisters it. The annotated handlers react to account and module-update events. A
 * successful account event saves the accounts through repo and passes the returned data to
 * showAccounts, which either renders items or shows an error. hasError, errorMessage and items
 * outlive a view binding, so bindViews can restore the last state on a fresh view.
 */
package by.st.bmobile.modules

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import quavavel.MBAccount
import butterknife.BindView
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.account.AccountType
import by.st.bmobile.items.accounts.AccountItem
import by.st.bmobile.module_corpcard.ui.activity.AllCorpAccountsFragment
import by.st.bmobile.module_corpcard.ui.activity.CorpCardsByIdActivity
import by.st.vtb.business.R
import app.core.AccountRepository as ICorpCardRepository
import app.core.AccountsState as AccountsEvent
import app.core.BaseModule
import app.core.FragmentNavigator
import app.core.ItemClickListener
import app.core.ListItem
import app.core.ListItemRenderer
import app.core.ModuleUpdatedEvent
import app.core.Response2 as Outcome2
import app.core.RuntimeMethodAnnotation
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class ModuleCorpCard(context: Context, cls: String?) : BaseModule(context, R.layout.item_module_accounts, cls), KoinComponent {

    @BindView(R.id.ima_container)
    @JvmField
    var container: LinearLayout? = null

    @BindView(R.id.ima_layout)
    @JvmField
    var itemContainer: LinearLayout? = null

    private var adapter: ListItemRenderer? = null

    @BindView(R.id.ima_error_text)
    @JvmField
    var tvError: TextView? = null

    @BindView(R.id.ima_header)
    @JvmField
    var tvTitle: TextView? = null

    @BindView(R.id.ima_progress)
    @JvmField
    var vProgress: View? = null

    private var items: List<ListItem> = emptyList()

    private val repo: ICorpCardRepository by inject()

    /**
     * Starts as the generic error text. showAccounts overwrites it with whatever text it last
     * showed, so bindViews can put that same text back after a rebind.
     */
    private var errorMessage: String = BMobileApp.instance.getString(R.string.module_corp_error)

    /**
     * Only AccountItem entries react to clicks, each opening the card list for that account's
     * corpCardContractID. Other item types are ignored.
     */
    private val clickListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ListItem) {
            if (item is AccountItem) {
                val account = item.account
                CorpCardsByIdActivity.start(context, account.corpCardContractID)
            }
        }
    }

    override fun onActivated(context: Context, view: View) {
        // The activated guard makes repeated calls harmless, so the module registers with
        // sessionCache only once. Progress stays on until showAccounts or onModuleUpdated hides
        // it.
        if (!activated) {
            activated = true
            showProgress(true)
            BMobileApp.instance.sessionCache.register(this)
        }
    }

    override fun bindViews(context: Context, view: View) {
        super.bindViews(context, view)
        // A new renderer is made for every binding. Stored items are re-rendered only while the
        // module is active.
        adapter = ListItemRenderer()
        if (activated) {
            refreshItems()
        }
        // The error text and the list are shown as opposites by hasError: 0 is View.VISIBLE and 8
        // is View.GONE.
        tvError?.setVisibility(if (hasError) 0 else 8)
        tvError?.setText(errorMessage)
        itemContainer?.setVisibility(if (hasError) 8 else 0)
        tvTitle?.setText(context.getString(R.string.module_corp_card))
    }

    override fun getModuleType(): Int {
        return ModuleType.MY_CORP_CARD.ordinal
    }

    override fun onDeactivated() {
        if (activated) {
            activated = false
            BMobileApp.instance.sessionCache.unregister(this)
        }
    }

    // At most three accounts are shown in the module
    fun updateAccounts(accounts: List<MBAccount>?) {
        // Trims the list to three. Five accounts become the first three through subList, two
        // accounts pass unchanged, and null is passed on as is.
        val list = if (accounts != null && accounts.size > 3) accounts.subList(0, 3) else accounts
        items = AccountItem.createListWithIcon(list, false, AccountType.CORPOCARDS.iconId)
        adapter?.render(itemContainer!!, items, clickListener)
    }

    @OnClick(2131362857)
    fun moreClick() {
        FragmentNavigator.replace(fragmentManager(), R.id.amc_content_frame, AllCorpAccountsFragment.newInstance(), AllCorpAccountsFragment.TAG)
    }

    fun showProgress(show: Boolean) {
        vProgress?.setVisibility(if (show) 0 else 8)
        // While loading, the list is INVISIBLE (4) rather than GONE, so it keeps its space under
        // the progress view.
        itemContainer?.setVisibility(if (show) 4 else 0)
    }

    fun refreshItems() {
        adapter?.render(itemContainer!!, items, clickListener)
    }

    @RuntimeMethodAnnotation
    fun onAccountReceived(event: AccountsEvent) {
        if (event.isSuccessful) {
            (context as FragmentActivity).lifecycleScope.launch {
                showAccounts(Outcome2.dataOrNull(repo.saveAccounts(event.accounts)))
            }
        } else {
            // A failed event is treated as an empty list, which shows the empty-list message.
            showAccounts(emptyList())
        }
    }

    @RuntimeMethodAnnotation
    fun onModuleUpdated(event: ModuleUpdatedEvent) {
        // Hides progress and clears the repository without loading anything new.
        showProgress(false)
        repo.clear()
    }

    private fun showAccounts(list: List<MBAccount>?) {
        showProgress(false)
        // z is true for both a null and an empty list.
        val z = list == null || list.isEmpty()
        tvError?.setVisibility(if (!z) 8 else 0)
        if (!z) {
            updateAccounts(list)
            hasError = false
        } else {
            itemContainer?.removeAllViews()
            hasError = true
            // A null list gets the generic error and an empty one gets corp_empty_error. Either
            // way the container is cleared and hasError is set.
            if (list == null) {
                tvError?.setText(context.getString(R.string.module_corp_error))
            } else if (list.isEmpty()) {
                tvError?.setText(context.getString(R.string.corp_empty_error))
            } else {
                tvError?.setText(context.getString(R.string.module_corp_error))
            }
            // Remembers the shown text so bindViews can show the same message after the view is
            // rebound.
            errorMessage = tvError?.getText().toString()
        }
    }

    companion object
}
