/*
 * Shows the bank's news as a list loaded through NewsLoader, with a search field placed in the
 * host activity's options menu that narrows the list by header text. onActivityCreated sets the
 * toolbar, adds the search view to the main activity's menu or, when there is no main activity, to
 * EnterBankActivity's non-auth menu, and then calls loadNews. A successful load keeps the beans in
 * newsBeans, shows them through filterList and only then attaches the query listener. The fragment
 * registers with the session cache in onResume and unregisters in onDestroyView, with isRegistered
 * keeping the two calls paired.
 */
package by.st.bmobile.fragments.news

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.EnterBankActivity
import by.st.bmobile.activities.NewsDetailsActivity
import by.st.bmobile.beans.news.BankNewsBean
import by.st.bmobile.items.news.BankNewsItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.BaseFragment
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import app.core.LoadCallback
import app.core.NewsHolder
import app.core.NewsLoader
import app.core.ThemeAttrs
import java.util.regex.Pattern

class BankNewsFragment : BaseFragment() {

    companion object {
        @JvmField
        val TAG: String = BankNewsFragment::class.java.name

        fun newInstance(): BankNewsFragment {
            return BankNewsFragment()
        }
    }

    @BindView(R.id.fbn_recycler)
    @JvmField
    var recyclerView: RecyclerView? = null

    @BindView(R.id.fbn_progress)
    @JvmField
    var vProgress: View? = null

    @BindView(R.id.fbn_error)
    @JvmField
    var errorText: TextView? = null

    /**
     * Holds the running request so that a later loadNews can cancel it before starting another.
     */
    private var loadCallback: LoadCallback<NewsHolder>? = null

    /**
     * onResume runs on every return to the fragment, so this flag stops a second registration
     * while the view lives.
     */
    private var isRegistered = false

    private var searchView: SearchView? = null
    /**
     * Result of the last successful load; filterBeans always searches this full list, not the
     * filtered one on screen.
     */
    private var newsBeans: List<BankNewsBean>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bank_news, container, false)
    }

    /**
     * Inflates a fresh layout on each call and overwrites searchView, so applyFilter and the query
     * listener use the field created most recently.
     */
    fun createSearchView(): View {
        val view = View.inflate(activity, R.layout.menu_search, null)

        searchView = view.findViewById(R.id.ms_search)

        // Hide the toolbar title while the search field is expanded
        searchView?.setOnSearchClickListener {
            mainActivity()?.let {
                it.setToolbarTitleVisibility(View.GONE)
            }
        }

        searchView?.setOnCloseListener {
            mainActivity()?.let {
                it.setToolbarTitleVisibility(View.VISIBLE)
            }
            // Returning false lets SearchView carry out its default close behaviour after the
            // title is shown again.
            false
        }

        (searchView?.findViewById<View>(R.id.search_button) as AppCompatImageView).setImageResource(R.drawable.ic_search)
        (searchView?.findViewById<View>(R.id.search_close_btn) as AppCompatImageView).setImageResource(R.drawable.ic_close)

        val searchText = searchView?.findViewById<EditText>(R.id.search_src_text)
        // The text and the hint get the same theme colour, resolved from the activity.
        searchText?.setTextColor(ThemeAttrs.resolveAttr(this@BankNewsFragment.requireActivity(), R.attr.colorBMobilePrimaryText))
        searchText?.setHintTextColor(ThemeAttrs.resolveAttr(this@BankNewsFragment.requireActivity(), R.attr.colorBMobilePrimaryText))
        searchText?.setHint(R.string.bank_news_filter_search)

        searchView?.findViewById<View>(R.id.search_plate)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupToolbar()

        baseActivity()?.clearMenu()

        // Inside the main activity the search field goes into its amc_options_menu container.
        mainActivity()?.let {
            it.findViewById<LinearLayout>(R.id.amc_options_menu)?.let { view ->
                view.addView(createSearchView())
            }
        }

        // Outside the authorized area the search goes into the non-auth options menu
        if(mainActivity() == null) {
            (activity as? EnterBankActivity)?.let {
                it.findViewById<LinearLayout>(R.id.non_auth_options_menu)?.let { view1 ->
                    view1.addView(createSearchView())
                }
            }
        }

        // Runs after the search view exists, so filterList in onSuccess can read any text already
        // typed.
        loadNews()
    }

    /**
     * EnterBankActivity gets its own toolbar configuration; any other base activity gets a
     * back-arrow toolbar with the same title.
     */
    fun setupToolbar() {

        if (activity is EnterBankActivity) {
            (activity as? EnterBankActivity)?.configureToolbar(
                true,
                false,
                getString(R.string.bank_news_details_title)
            )
        } else {
            baseActivity()?.let { baseActivity ->
                baseActivity.setToolbar(
                    R.drawable.ic_arrow_back,
                    getString(R.string.bank_news_details_title),
                    true
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isRegistered) {
            BMobileApp.instance.sessionCache.register(this)
            isRegistered = true
        }
    }

    override fun onDestroyView() {
        if (isRegistered) {
            BMobileApp.instance.sessionCache.unregister(this)
            isRegistered = false
        }
        // Unregisters before the view is torn down so the cache no longer refers to this
        // fragment's views.
        super.onDestroyView()
    }

    fun loadNews() {
        // Cancel a request that is still running before starting a new one
        if (loadCallback != null) {
            loadCallback?.cancel(true)
            loadCallback = null
        }
        setLoading(true)
        // Hidden here as well because setLoading returns early when the fragment is not added.
        recyclerView?.visibility = View.GONE
        errorText?.visibility = View.GONE
        loadCallback = object : LoadCallback<NewsHolder>() {
            override fun onSuccess(result: NewsHolder) {
                // A result that arrives after the fragment stops being visible is dropped, and the
                // views are left as they are.
                if (!isVisible) {
                    return
                }
                setLoading(false)

                newsBeans = result.news

                // A load with no news shows bank_news_error_empty, while a search with no matches
                // ends in showList's dictionary_error_empty.
                if (newsBeans == null || newsBeans!!.isEmpty()) {
                    showErrorText(R.string.bank_news_error_empty)
                } else {
                    showList(filterList(newsBeans))

                    // Attached only after a non-empty load, so typing earlier does not filter
                    // anything.
                    searchView?.setOnQueryTextListener(searchQueryListener)
                }
            }

            override fun onError(e: MBNetworkException) {
                if (!isVisible) {
                    return
                }
                setLoading(false)
                showError(e)
            }
        }

        // The callback answers later through onSuccess or onError.
        NewsLoader.load(activity, loadCallback)

    }

    override fun setLoading(isLoading: Boolean) {
        // Avoids touching views once the fragment is detached, for example when a late callback
        // arrives.
        if (!isAdded) return

        if (isLoading) {
            recyclerView?.visibility = View.GONE
            errorText?.visibility = View.GONE
        }

        vProgress?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private val searchQueryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        // Ignores newText and re-reads the field through filterList, building a new adapter on
        // each change.
        override fun onQueryTextChange(newText: String): Boolean {
            showList(filterList(newsBeans))

            return false
        }
    }

    private fun showList(list: List<BankNewsBean>?) {
        if (list == null || list.isEmpty()) {
            showErrorText(R.string.dictionary_error_empty)
        } else {
            errorText?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE

            // A new adapter is set each time, and bank_date_now is passed for BankNewsItem to use
            // when it builds the rows.
            recyclerView?.adapter = ItemAdapter(
                activity,
                BankNewsItem.buildItems(list, getString(R.string.bank_date_now)),
                itemClickListener
            )
        }
    }

    fun showErrorText(@StringRes errorNews: Int) {
        recyclerView?.visibility = View.GONE
        errorText?.visibility = View.VISIBLE
        errorText?.setText(errorNews)
    }

    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ListItem?) {
            // Only news rows open the details screen, each getting its own bean.
            if (item is BankNewsItem) {
                startActivity(
                    NewsDetailsActivity.newIntent(
                        requireActivity(),
                        item.bankNewsBean
                    )
                )
            }
        }
    }

    private fun filterList(list: List<BankNewsBean>?): List<BankNewsBean>? {
        return applyFilter(list)
    }

    // Applies the text currently typed in the search field, if any
    fun applyFilter(data: List<BankNewsBean>?): List<BankNewsBean>? {
        // Reads the live text of the SearchView's input field, which is an empty string when no
        // search view exists.
        val search = searchView?.findViewById<View>(R.id.search_src_text)

        var newText = (search as? EditText)?.text?.toString() ?: ""

        // With empty text the given list comes back unchanged; with any text the result comes from
        // newsBeans through filterBeans.
        if (!TextUtils.isEmpty(newText)) {
            return filterBeans(newText)
        }

        return data
    }

    fun filterBeans(newText: String): List<BankNewsBean> {
        // Pattern.quote makes the typed text literal, so "a.b" matches only a real dot, and
        // CASE_INSENSITIVE lets "RATE" match "rate"; the matching against each bean is left to
        // matchesHeader.
        val compiledPattern = Pattern.compile(Pattern.quote(newText), Pattern.CASE_INSENSITIVE)

        return newsBeans!!.filter { it.matchesHeader(compiledPattern) }

    }
}
