/*
 * Shows the user's currency conversion deals from a shared DealViewModel, narrowed by a status and
 * operation-type filter and by free-text search. Loading starts in onCreate, and every emission of
 * viewModel.deals passes through filterDeals, which also reports the filtered list to
 * viewModel.updateStatus, before being turned into DealItems and sent to the adapter. The status
 * observer switches the progress and message views. The filter button opens DealsFilterActivity,
 * whose result replaces viewModel.dealFilter and triggers a reload. Tapping a deal stores it in
 * the shared view model and swaps in ConversionDetailsFragment.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.module_conversion.addStickyHeader
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType
import by.st.vtb.business.R

import app.core.AmountFormatter
import app.core.BaseFragment
import app.core.ListItem as ClickableItem
import app.core.DealItem
import app.core.FragmentNavigator
import app.core.ItemAdapter2
import app.core.ItemClickListener
import app.core.ListItem
import org.parceler.Parcels
import app.core.PaymentResultEvent
import app.core.RuntimeMethodAnnotation
import app.core.SearchUtil
import app.core.SimpleTextListItem
import app.core.CodeValidator
import app.core.ThemeAttrs
import app.core.StatusListener

import java.math.BigDecimal
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_conversion_trades.*
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConversionDealListFragment : BaseFragment() {

    /**
     * Assigned only in onViewCreated, so searchUtil, the sticky-header check and the deals
     * observer must not touch it before then.
     */
    lateinit var mAdapter: ItemAdapter2
    val viewModel: DealViewModel by sharedViewModel()

    private val requestCode = 1062

    /**
     * Searches the currently loaded deals after the filter has been applied, so a query never
     * brings back deals the filter hides.
     */
    val searchUtil: SearchUtil<DealBean> = object : SearchUtil<DealBean>() {
        override fun getItems(): List<DealBean> =
            filterDeals(viewModel.deals.value?.deals.orEmpty())

        override fun onSearchFailure() {
            fcmt_progress.visibility = View.GONE

            fcmt_status.apply {
                visibility = View.VISIBLE
                setText(R.string.error_search_title)
            }
        }

        override fun onSearchSuccess() {
            fcmt_progress.visibility = View.GONE
            fcmt_status.visibility = View.GONE
        }

        override fun showResults(itemList: List<DealBean>) {
            val items = DealItem.buildItems(itemList, null, true)
            mAdapter.replaceItems(items)
        }

        // The search text is quoted, so it matches literally and ignoring case: "1.5" matches only
        // a real dot, not any character. A deal matches when its amount text, its type label or
        // its status name contains the text.
        override fun isMatch(searchText: String, deal: DealBean): Boolean {
            val p = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE)

            fun BigDecimal.formatAmount() = AmountFormatter.format(this.toDouble()).orEmpty()

            // A null string is searched as an empty string, so it can only match an empty query.
            fun String?.filterParams(pattern: Pattern = p): Boolean {
                val m = pattern.matcher(this ?: "")
                return m.find()
            }

            // Only CURRENCY_SELL gets the sale label, and every other operation type gets the
            // purchase label.
            val dealType = if (deal.operationType == OperationType.CURRENCY_SELL) "Продажа валюты" else "Покупка валюты"

            // Sell deals are searched by the sold amount and sell currency, and all others by the
            // bought amount and buy currency, so the searched side follows the deal type.
            val dealAmount = if (deal.operationType == OperationType.CURRENCY_SELL) {
                deal.amountSell?.formatAmount().orEmpty() + " " + NbrbRates.getIsoByCode(deal.currCodeSell.toString())
            } else {
                deal.amountBuy?.formatAmount().orEmpty() + " " + NbrbRates.getIsoByCode(deal.currCodeBuy.toString())
            }

            return dealAmount.filterParams() || dealType.filterParams() || deal.statusName.filterParams()
        }

    }

    /**
     * A null list yields an empty list. Every call, including those from searchUtil.getItems,
     * hands the result to viewModel.updateStatus, which drives the status listener.
     */
    fun filterDeals(data: List<DealBean>?): List<DealBean> {
        return (data?.filter { deal: DealBean -> matchesFilter(deal) } ?: emptyList()).also {
            viewModel.updateStatus(it)
        }
    }

    /**
     * A deal is kept only when both the status and the operation-type conditions hold. The status
     * matches either by name or by comparing the hash code of deal.status with the filter's code.
     */
    private fun matchesFilter(deal: DealBean) : Boolean {
        val dealStatus = deal.status.let { deal.status.hashCode() }

        val isStatusMatch = if (viewModel.dealFilter?.status?.code == DealFilterBean.STATUS_ALL_DEALS.code) {
            true
        } else {
            deal.statusName == viewModel.dealFilter?.status?.name.toString() || dealStatus == viewModel.dealFilter?.status?.code
        }

        val isOperationMatch = if (viewModel.dealFilter?.operationType == OperationType.ALL) {
            true
        } else {
            deal.operationType == viewModel.dealFilter?.operationType
        }

        return isStatusMatch && isOperationMatch
    }

    /**
     * Returns null while the fragment has no activity. The click listener sends the current
     * filter, wrapped with Parceler, to the filter screen.
     */
    fun createFilterView(): View? = activity?.let {
        searchUtil.createSearchView(it, View.OnClickListener {
            startActivityForResult(Intent(context, DealsFilterActivity::class.java).apply {
                putExtra("filter_bean_tag_deal", Parcels.wrap(viewModel.dealFilter))
            }, 1064)
        })
    }

    /**
     * Any result with RESULT_OK is treated as a filter result. The new filter is stored before the
     * reload, so that the reload and the results shown after it both use that filter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) lifecycleScope.launch {
            viewModel.dealFilter = Parcels.unwrap<DealFilterBean>(data?.getParcelableExtra<Parcelable>("result_filter_bean_tag_deal"))
            viewModel.getDeals()
            searchUtil.showResults(searchUtil.getItems())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy.
        BMobileApp.instance.sessionCache.register(this)
        // Runs in the activity's scope rather than the fragment's, so the load is not tied to this
        // fragment's view.
        activity?.lifecycleScope?.launch {
            viewModel.getDeals()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_conversion_trades, container, false)
    }

    override fun onDestroy() {
        BMobileApp.instance.sessionCache.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clears the search state on every pause. onResume then puts a fresh search view into the
        // menu.
        searchUtil.reset()
    }

    /**
     * Reloads the deal list whenever a payment result event arrives.
     */
    @RuntimeMethodAnnotation
    fun onPaymentResultEvent(event: PaymentResultEvent) {
        activity?.lifecycleScope?.launch {
            viewModel.getDeals()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the menu first so that repeated resumes do not stack several filter views.
        getMainContentActivity()?.clearMenu()
        getMainContentActivity()?.menuLayoutMain?.addView(
                createFilterView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val listener = object : ItemClickListener {
            override fun onItemClick(item: ClickableItem) {
                if (item is DealItem) {
                    viewModel.selectDeal(item.deal)
                    val content = getBaseActivity()
                    FragmentNavigator.replaceFragment(content?.supportFragmentManager,
                            R.id.amc_content_frame,
                            ConversionDetailsFragment(),
                            ConversionDetailsFragment.TAG)
                }
            }
        }

        // A one-column grid. The adapter is created here and kept in mAdapter for the search and
        // the observers.
        with(fcmt_list) {
            layoutManager = GridLayoutManager(activity, 1)
            adapter = ItemAdapter2(activity, listener).also {
                this@ConversionDealListFragment.mAdapter = it
            }
        }

        // Items of the header type stay pinned at the top while scrolling
        fcmt_list?.addStickyHeader(object : CodeValidator {
            // Only SimpleTextListItem rows become sticky headers.
            override fun isAllowed(position: Int): Boolean {
                return mAdapter.items[position] is SimpleTextListItem
            }
        })

        fcmt_refresh?.run {
            setColorSchemeColors(ThemeAttrs.resolveAttr(context!!, R.attr.colorPrimary))
        }
        fcmt_refresh?.run {
            setOnRefreshListener {
                // The swipe spinner is hidden at once, and loading is then shown through
                // fcmt_progress by the status listener.
                fcmt_refresh?.isRefreshing = false
                activity?.lifecycleScope?.launch {
                    viewModel.getDeals()
                }
            }
        }

        // Each new deals value is filtered again with the current filter, so the adapter never
        // shows deals the filter excludes.
        viewModel.deals.observe(viewLifecycleOwner, { dat ->
            val items: List<ListItem> = filterDeals(dat?.deals).let {
                DealItem.buildItems(it, null, true)
            }
            mAdapter.replaceItems(items)
        })

        // Error and empty states both hide the progress and show a message. Loading and success
        // hide the message.
        viewModel.observeStatus(viewLifecycleOwner, object : StatusListener {
            override fun onError() {
                fcmt_progress.visibility = View.GONE
                fcmt_status.apply {
                    visibility = View.VISIBLE
                    setText(R.string.dictionary_error_list)
                }
            }

            override fun onEmpty() {
                fcmt_progress.visibility = View.GONE
                fcmt_status.apply {
                    visibility = View.VISIBLE
                    setText(R.string.error_search_title)
                }
            }

            override fun onLoading() {
                fcmt_progress.visibility = View.VISIBLE
                fcmt_status.visibility = View.GONE
            }

            override fun onSuccess() {
                fcmt_progress.visibility = View.GONE
                fcmt_status.visibility = View.GONE
            }
        })
    }

    companion object {
        private val TAG = ConversionDealListFragment::class.java.name

        /**
         * Stores showBackMore in the arguments under "b_show_back_more", defaulting to false.
         */
        fun newInstance(showBackMore: Boolean = false): ConversionDealListFragment {
            val fragment = ConversionDealListFragment()
            with(Bundle()) {
                putBoolean("b_show_back_more", showBackMore)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
