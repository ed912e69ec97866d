/*
 * Shows the user's corporate-card accounts and opens a card list for the one tapped.
 * onActivityCreated sets up the toolbar and recycler, turns the progress view on and registers the
 * fragment with the app session cache; onDestroyView unregisters it. onAccountBeanReceive takes an
 * AccountsState, saves any accounts through the repository in a coroutine and passes the result to
 * updateAccountList. updateAccountList shows either the filled list or the empty text.
 */
package by.st.bmobile.module_corpcard.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import quavavel.MBAccount
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.account.AccountType
import by.st.bmobile.fragments.account.AccountSettingsFragment
import by.st.bmobile.items.accounts.AccountItem
import by.st.vtb.business.R
import app.core.AccountRepository
import app.core.AccountsState
import app.core.BaseFragment
import app.core.FragmentNavigator
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import app.core.Response2
import app.core.RuntimeMethodAnnotation
import app.core.ToolbarAction
import app.core.ViewIds
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AllCorpAccountsFragment: BaseFragment() {

    companion object {
        private const val ID_KEY = "AllCorpAccountsFragment_ID"

        val TAG: String = AllCorpAccountsFragment::class.java.name

        /**
         * The empty Bundle means arguments is never null for fragments made here.
         */
        fun newInstance(): AllCorpAccountsFragment = AllCorpAccountsFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Injected by Koin on first access and used only to save received accounts.
     */
    private val repoLazy: AccountRepository by inject()


    /**
     * Toolbar action that opens AccountSettingsFragment in amc_content_frame through the fragment
     * manager.
     */
    private val settingsItem = ToolbarAction(
            R.drawable.ic_ac_settings,
            View.OnClickListener {
                FragmentNavigator.showFragment(
                        fragmentManager,
                        R.id.amc_content_frame,
                        AccountSettingsFragment.newInstance(),
                        AccountSettingsFragment.CLASS_NAME
                )
            })

    /**
     * Clicks on anything other than an AccountItem are ignored, as are clicks while the fragment
     * has no activity.
     */
    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ListItem?) {
            if (item is AccountItem)
                activity?.let {
                    // The account's corp-card contract ID becomes the CORP_ID extra that
                    // CorpCardsByIdActivity reads.
                    val companyId = item.account.getCorpCardContractID()
                    CorpCardsByIdActivity.start(it, companyId)
                }
        }
    }


    private fun setupToolbar() {
        if (getToolbarHost() != null) {
            getToolbarHost()?.let {
                it.setNavigation(R.drawable.ic_arrow_back, getString(R.string.module_corpocard_all_text_footer), true)
            }
        }
    }

    private fun setupRecycler() {
        // The adapter must be set here, because updateAccountList fills the list only through an
        // ItemAdapter cast and does nothing without one.
        view?.findViewById<RecyclerView>(ViewIds.recycler)?.layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(ViewIds.recycler)?.adapter = ItemAdapter(activity, itemClickListener)
    }

    override fun setLoading(show: Boolean) {
        view?.findViewById<View>(ViewIds.progress)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Null and empty lists are treated the same way: the empty text shows, the recycler hides and
     * the toolbar actions are cleared.
     */
    fun updateAccountList(accounts: List<MBAccount>?) {
        setLoading(false)

        val accountsAvailable = !accounts.isNullOrEmpty()

        view?.findViewById<TextView>(ViewIds.emptyText)?.visibility = if (!accountsAvailable) View.VISIBLE else View.GONE

        if (accountsAvailable) {
            view?.findViewById<RecyclerView>(ViewIds.recycler)?.visibility = View.VISIBLE

            (view?.findViewById<RecyclerView>(ViewIds.recycler)?.adapter as? ItemAdapter)?.run {
                // The non-null assertion holds because accountsAvailable is true only for a
                // non-null, non-empty list.
                val items = AccountItem.createListWithIcon(accounts!!, true, AccountType.CORPOCARDS.iconId)
                replaceItems(items)
                notifyDataSetChanged()
            }
        } else {
            getToolbarActionsHost()?.setActions(null)

            view?.findViewById<RecyclerView>(ViewIds.recycler)?.visibility = View.GONE
            view?.findViewById<TextView>(ViewIds.emptyText)?.text = getString(R.string.corp_empty_error)
        }

    }

    @RuntimeMethodAnnotation
    fun onAccountBeanReceive(event: AccountsState) {
        // Accounts are shown only after the repository save finishes. The list shown is the
        // repository's result, not event.accounts, and a null result there gives the empty state.
        if (event.hasAccounts()) {
            lifecycleScope.launch {
                val gotAccounts = repoLazy.saveAccounts(event.accounts)
                updateAccountList(Response2.dataOrNull(gotAccounts))
            }

        } else {
            // Without accounts, the empty state is shown at once with no repository call.
            updateAccountList(listOf())
        }

        // The error is shown whatever the accounts branch does, so in the saving branch it can
        // appear before the coroutine updates the list.
        event.error?.let { showError(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar()
        setupRecycler()

        // The progress view stays on until the first updateAccountList call hides it.
        setLoading(true)

        // Paired with the unregister in onDestroyView so the fragment stops being registered once
        // its view is gone.
        BMobileApp.instance.sessionCache.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_accounts, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BMobileApp.instance.sessionCache.unregister(this)
    }
}
