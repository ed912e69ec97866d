/*
 * Shows the user's deposits in a list. It loads them from the server, can narrow them by currency
 * and end date, then by a search query, and offers swipe actions on each row. Data moves from
 * sourceDeposits (the server list) to displayedDeposits (after the filter), then to searchResults
 * (after the query), and showDocuments turns whichever list applies into adapter rows. Each
 * loadDeposits call cancels the previous pending request, and a response that arrives while the
 * fragment is not visible is ignored. Filter, document-action and payment events reach the
 * annotated methods while the fragment is registered with the session cache, which lasts from
 * onResume to onDestroyView.
 */
package by.st.bmobile.fragments.documents

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import app.core.BaseFragment
import app.core.Callback3
import app.core.DepositsHolder
import app.core.DirectActionDialog
import app.core.DocumentActionDialog2
import app.core.DocumentActionEvent
import app.core.DocumentItemView
import app.core.DocumentRequests
import app.core.ItemAdapter2
import app.core.ItemClickListener
import app.core.ListItem
import app.core.LoadCallback
import app.core.MessageDialog
import app.core.PaymentResultEvent
import app.core.RuntimeMethodAnnotation
import app.core.ThemeAttrs
import app.core.ViewBinder

import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.documents.DepositFilterActivity
import by.st.bmobile.activities.documents.DocumentDetailsActivity
import by.st.bmobile.beans.documents.DepositBean
import by.st.bmobile.beans.documents.DepositFilterBean
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.network.managers.SigningManager
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import java.util.ArrayList
import java.util.Arrays
import java.util.regex.Pattern

class DepositsListFragment : BaseFragment() {

    @JvmField
    @BindView(R.id.fda_list)
    var documentRecycler: RecyclerView? = null

    @JvmField
    @BindView(R.id.fda_swipe_refresh)
    var srlView: SwipeRefreshLayout? = null

    @JvmField
    @BindView(R.id.fda_error_text)
    var errorText: TextView? = null

    @JvmField
    @BindView(R.id.fda_progress)
    var vProgress: View? = null

    /**
     * The list shown when no search text is set: the server list as it came, or its filtered
     * subset once a filter has been accepted.
     */
    private var displayedDeposits: List<DepositBean?>? = null
    /**
     * Raw list from the last successful non-empty load. filterDeposits always starts from it, so a
     * new filter replaces the old one instead of narrowing an already filtered list.
     */
    private var sourceDeposits: List<DepositBean?>? = null
    /**
     * Rebuilt from scratch on every searchDeposits call, always from displayedDeposits.
     */
    private var searchResults: ArrayList<DepositBean?>? = null
    private var adapter: ItemAdapter2? = null
    private var searchView: SearchView? = null

    /**
     * Makes sure register and unregister on the session cache each happen once per
     * onResume/onDestroyView pairing.
     */
    private var registered: Boolean = false
    private var filter: DepositFilterBean? = null
    /**
     * Once true, it stays true, so every later reload reapplies the stored filter to the fresh
     * data.
     */
    private var filterAccepted = false
    /**
     * Latest request in flight. A new load cancels it so that an older response cannot replace
     * newer results.
     */
    private var pendingRequest: LoadCallback<DepositsHolder>? = null
    /**
     * Opens the details screen for a tapped document row. Other item types are ignored, and so are
     * taps while the fragment has no activity.
     */
    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ListItem) {
            if (item is DocumentItemView) {
                if (activity != null)
                    activity!!.startActivity(DocumentDetailsActivity.createIntentForDocument(activity, item.document))
            }
        }
    }
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            // A non-empty query over a non-empty list runs a search. An empty query restores
            // displayedDeposits and hides any empty-search message. Returning false leaves
            // SearchView's default handling in place.
            if (!TextUtils.isEmpty(newText) && displayedDeposits != null && !displayedDeposits!!.isEmpty()) {
                searchDeposits(newText)
                showDocuments(searchResults)
            } else {
                showDocuments(displayedDeposits)
                if (errorText != null)
                    errorText!!.visibility = View.GONE
            }
            return false
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }
    }
    /**
     * Maps a click on a swipe action button to a DocumentAction by view id. Unknown ids do
     * nothing.
     */
    private val swipeItemClickListener = object : ViewBinder {
        override fun bind(item: ListItem, view: View) {
            if (item is DocumentItemView) {
                val bean = item.document
                when (view.id) {
                    R.id.idswa_action_sign -> performAction(bean, DocumentAction.SIGN)
                    R.id.idswa_action_send -> performAction(bean, DocumentAction.SEND)
                    R.id.idswa_action_visa -> performAction(bean, DocumentAction.VISA)
                    R.id.idswa_action_copy -> performAction(bean, DocumentAction.COPY)
                    R.id.idswa_action_delete -> performAction(bean, DocumentAction.DELETE)
                    R.id.idswa_action_recall -> performAction(bean, DocumentAction.RECALL)
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Called when the search field opens, when the filter screen is launched and on pause.
     */
    private fun cancelAdapterWork() {
        if (adapter != null) {
            adapter!!.releaseSnapHelper()
        }
    }

    /**
     * A deposit passes when its currency matches and its endDate falls between the filter's start
     * and end dates, with both ends included. For a filter of 1 to 31 March, a deposit ending 31
     * March passes and one ending 1 April does not. The date check runs only after the currency
     * has matched. With no server list yet, the result is empty.
     */
    private fun filterDeposits(): List<DepositBean?> {
        if (sourceDeposits == null) {
            return emptyList()
        }
        val documents = ArrayList<DepositBean?>()
        for (deposit in sourceDeposits!!) {
            // A currency code of 0 in the filter accepts every currency
            val matchCurr = (filter?.currCode == 0
                    || deposit!!.currCode == filter?.currCode)
            var matchDate = false
            if (matchCurr) {
                val endDate = deposit!!.endDate
                matchDate = !(endDate.before(filter?.startDate)
                        || endDate.after(filter?.endDate))
            }
            if (matchDate && matchCurr) {
                documents.add(deposit)
            }
        }
        return documents
    }

    /**
     * Builds the toolbar search-and-filter view and restyles SearchView's built-in icons, text
     * colours, hint and underline. The toolbar title is hidden while search is open and shown
     * again on close. The filter button opens DepositFilterActivity with the current filter. The
     * inflated root is returned and added to the main activity's menu layout.
     */
    private fun createSearchMenu(): View? {
        val searchRoot = View.inflate(activity, R.layout.menu_search_filter, null)
        searchView = searchRoot?.findViewById(R.id.ms_search)
        searchView?.setOnSearchClickListener {
            cancelAdapterWork()
            if (getMainActivity() != null) getMainActivity()!!.setToolbarTitleVisibility(View.GONE)
        }
        // After the first successful load this close listener is replaced by one that also
        // restores the unsearched list.
        searchView?.setOnCloseListener {
            if (getMainActivity() != null) getMainActivity()!!.setToolbarTitleVisibility(View.VISIBLE)
            false
        }
        (searchView?.findViewById<View>(R.id.search_button) as ImageView).setImageResource(R.drawable.ic_search)
        (searchView?.findViewById<View>(R.id.search_close_btn) as ImageView).setImageResource(R.drawable.ic_search_clear)
        val searchEdit = searchView?.findViewById<EditText>(R.id.search_src_text)
        searchEdit?.setTextColor(ThemeAttrs.resolveAttr(activity!!, R.attr.colorBMobilePrimaryText))
        searchEdit?.setHintTextColor(ThemeAttrs.resolveAttr(activity!!, R.attr.colorBMobilePrimaryText))
        searchEdit?.setHint(R.string.documents_all_search)
        val plate = searchView?.findViewById<View>(R.id.search_plate)
        plate?.setBackgroundResource(R.drawable.ic_under_line)
        if (searchRoot != null) {
            val filterButton = searchRoot.findViewById<View>(R.id.ms_filter)
            if (null != filterButton) {
                filterButton.setOnClickListener {
                    cancelAdapterWork()
                    filter?.let { startActivity(DepositFilterActivity.createIntent(activity, it)) }
                }
            }
        }
        return searchRoot
    }

    private fun searchDeposits(newText: String?): List<DocumentBean?> {
        // Pattern.quote makes the user's text match literally, so characters like "." or "(" are
        // not treated as regex syntax. Matching ignores case.
        val pattern = Pattern.compile(Pattern.quote(newText), Pattern.CASE_INSENSITIVE)
        searchResults = ArrayList()
        if (displayedDeposits != null) {
            // Searches only displayedDeposits, so results always stay within the active filter. A
            // deposit matches when its rendered title or receiver name matches the pattern.
            for (deposit: DepositBean? in displayedDeposits!!) {
                val render = RenderManager.getRender(deposit)
                if (deposit!!.matchField(render.getTitle(), pattern)
                        || deposit.matchField(render.getReceiverName(), pattern)) {
                    searchResults?.add(deposit)
                }
            }
        }
        // An empty result shows the empty-list message. The caller still replaces the list with
        // the empty results, so both the message and an empty list appear.
        if (searchResults?.size == 0) {
            showError(getString(R.string.deposits_empty_list))
        } else if (errorText != null) {
            errorText?.visibility = View.GONE
        }
        return searchResults ?: ArrayList()
    }

    /**
     * Puts the screen into its loading state, with the progress view shown and both the list and
     * the error text hidden, until one of the callbacks runs.
     */
    private fun loadDeposits() {
        if (pendingRequest != null) {
            pendingRequest?.cancel(true)
            pendingRequest = null
        }
        setProgressVisible(true)
        if (documentRecycler != null)
            documentRecycler!!.visibility = View.GONE
        if (errorText != null)
            errorText!!.visibility = View.GONE
        val request = object : LoadCallback<DepositsHolder>() {

            override fun onSuccess(result: DepositsHolder) {
                // Views are not touched when the response arrives after the fragment stopped being
                // visible.
                if (!isVisible) {
                    return
                }
                setProgressVisible(false)
                val deposits = result.deposits
                // A null or empty server list shows the no-deposits message, and sourceDeposits
                // and displayedDeposits keep their previous values.
                if (deposits != null && !deposits.isEmpty()) {
                    sourceDeposits = deposits
                    // A filter the user accepted is applied again to the fresh server list.
                    displayedDeposits = if (filterAccepted) filterDeposits() else deposits
                    // The adapter is created on the first non-empty result and reused for every
                    // later reload.
                    if (adapter == null) {
                        adapter = ItemAdapter2(activity, itemClickListener)
                        if (documentRecycler != null)
                            documentRecycler!!.adapter = adapter
                    }
                    // Text still in the search field is searched again against the new list, so a
                    // refresh does not drop the user's query.
                    showDocuments(applySearchQuery(displayedDeposits ?: emptyList()))
                    // Both listeners are set again on every successful load. The close listener
                    // here also restores displayedDeposits in addition to showing the toolbar
                    // title.
                    if (searchView != null)
                        searchView!!.setOnCloseListener {
                            showDocuments(displayedDeposits)
                            if (getMainActivity() != null) getMainActivity()!!.setToolbarTitleVisibility(View.VISIBLE)
                            false
                        }
                    if (searchView != null)
                        searchView!!.setOnQueryTextListener(queryListener)
                } else {
                    showError(getString(R.string.documents_depo_empty_all))
                }
            }

            // The progress view is hidden before the error text is shown, which matches what
            // happens on success.
            override fun onError(e: MBNetworkException) {
                if (!isVisible) {
                    return
                }
                setProgressVisible(false)
                handleNetworkError(e)
            }
        }
        pendingRequest = request
        DocumentRequests.requestDeposits(activity, request)
    }

    /**
     * Stores the new filter and filters the last server list right away, without a new request,
     * then reapplies any search text.
     */
    @RuntimeMethodAnnotation
    fun onFilterAccepted(newFilter: DepositFilterBean) {
        filter = newFilter
        filterAccepted = true
        displayedDeposits = filterDeposits()
        showDocuments(applySearchQuery(displayedDeposits ?: emptyList()))
    }

    /**
     * Returns the search results when the search field holds text. Otherwise it returns data
     * unchanged, showing the empty-list message when data is empty and hiding the error text when
     * it is not.
     */
    private fun applySearchQuery(data: List<DepositBean?>): List<DocumentBean?> {
        val searchEdit = searchView?.findViewById<View>(R.id.search_src_text) as EditText
        val queryString = searchEdit.text.toString()
        if (!TextUtils.isEmpty(queryString)) {
            return searchDeposits(queryString)
        }
        if (data.isEmpty()) {
            showError(getString(R.string.deposits_empty_list))
        } else if (errorText != null) {
            errorText!!.visibility = View.GONE
        }
        return data
    }

    /**
     * Documents for which RenderManager.hasReference is true go through checkAndPerformAction,
     * which may show a confirmation first. Others go straight to executeAction. Nothing happens
     * while the fragment has no activity.
     */
    private fun performAction(b: DocumentBean?, c: DocumentAction) {
        if (activity == null)
            return
        if (RenderManager.hasReference(b!!)) {
            checkAndPerformAction(c, object : Callback3 {
                override fun run() {
                    executeAction(b, c)
                }
            }, b)
        } else {
            executeAction(b, c)
        }
    }

    /**
     * Error code 1 shows the no-internet message, code 2 the generic message, and any other code
     * the exception's own message.
     */
    override fun handleNetworkError(e: MBNetworkException) {
        val text = when (e.errorCode) {
            1 -> getString(R.string.error_message_no_internet)
            2 -> getString(R.string.error_message_common)
            else -> e.message
        }
        showError(text)
    }

    /**
     * Sets up the back arrow and title, adds the search menu, gives the list a vertical layout
     * manager, starts the first load and wires up pull-to-refresh.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (getBaseActivity() != null) {
            if (getBaseActivity()?.supportActionBar != null) {
                getBaseActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        setupToolbar(R.drawable.ic_arrow_back, R.string.documents_depos_title, true)
        if (getMainActivity() != null) {
            if (getMainActivity()!!.menuLayoutMain != null) {
                getMainActivity()!!.menuLayoutMain!!.addView(createSearchMenu())
            }
        }
        if (documentRecycler != null)
            documentRecycler!!.layoutManager = LinearLayoutManager(activity)
        loadDeposits()
        if (srlView != null)
            srlView!!.setColorSchemeColors(ThemeAttrs.resolveAttr(context!!, R.attr.colorPrimary))
        // The refresh spinner is stopped right away. The fragment's own progress view shows that
        // the reload is running.
        srlView?.setOnRefreshListener {
            loadDeposits()
            srlView?.isRefreshing = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An existing filter is kept when onCreate runs again on the same instance.
        if (filter == null) {
            filter = DepositFilterBean.newInstance(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deposits, container, false)
    }

    /**
     * Unregisters before super.onDestroyView, so no event reaches this fragment after its views
     * are gone.
     */
    override fun onDestroyView() {
        if (registered) {
            BMobileApp.instance.sessionCache.unregister(this)
            registered = false
        }
        super.onDestroyView()
    }

    /**
     * Any document action result triggers a full reload from the server.
     */
    @RuntimeMethodAnnotation
    fun onDocumentActionResult(event: DocumentActionEvent) {
        loadDeposits()
    }

    /**
     * Called before super.onPause, as on the other paths that leave the list.
     */
    override fun onPause() {
        cancelAdapterWork()
        super.onPause()
    }

    /**
     * A payment result also triggers a full reload from the server.
     */
    @RuntimeMethodAnnotation
    fun onPaymentResult(event: PaymentResultEvent) {
        loadDeposits()
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on resume, but unregistration waits until onDestroyView, so events
        // keep arriving while the fragment is paused.
        if (!registered) {
            BMobileApp.instance.sessionCache.register(this)
            registered = true
        }
    }

    /**
     * Sets the text and shows the error view. It does not hide the list, so the two can be visible
     * at the same time.
     */
    private fun showError(errorMessage: String?) {
        if (errorText != null)
            errorText!!.text = errorMessage
        if (errorText != null)
            errorText!!.visibility = View.VISIBLE
    }

    /**
     * Every call rebuilds all rows, scrolls to the top and shows the list, even when data is
     * empty. Callers control the visibility of the error text.
     */
    private fun showDocuments(data: List<DocumentBean?>?) {
        val items = DocumentItemView.buildItems(data, swipeItemClickListener, true)
        if (adapter != null)
            adapter!!.replaceItems(items)
        if (documentRecycler != null)
            documentRecycler!!.scrollToPosition(0)
        if (documentRecycler != null)
            documentRecycler!!.visibility = View.VISIBLE
    }

    /**
     * The progress view changes only while the fragment is visible.
     */
    override fun setProgressVisible(show: Boolean) {
        if (isVisible && vProgress != null)
            vProgress!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * SIGN and SEND open DocumentActionDialog2, which runs callback. A salary document that fails
     * checkBeanToSignOrSend instead shows a MessageDialog describing the missing related
     * documents, and nothing runs. All other actions skip the dialog and call executeAction
     * directly, so callback is not used for them.
     */
    private fun checkAndPerformAction(action: DocumentAction, callback: Callback3, documentBean: DocumentBean?) {
        when (action) {
            DocumentAction.SIGN, DocumentAction.SEND -> {
                if (documentBean is DocumentSalaryBean) {
                    if (!documentBean.checkBeanToSignOrSend()) {
                        MessageDialog(getBaseActivity()!!, documentBean.getErrorOfMissingRelatedDocs(action)).show()
                    } else {
                        DocumentActionDialog2(getBaseActivity()!!, documentBean, action, callback).show()
                    }
                } else {
                    DocumentActionDialog2(getBaseActivity()!!, documentBean!!, action, callback).show()
                }
            }
            else -> executeAction(documentBean, action)
        }
    }

    /**
     * The DirectActionDialog is given a callback that starts the action for this one document
     * through SigningManager.
     */
    private fun executeAction(b: DocumentBean?, c: DocumentAction) {
        // b must be non-null here. startAction takes a list, so the single document is wrapped in
        // one.
        DirectActionDialog(activity!!, b!!, c, object : Callback3 {
            override fun run() {
                SigningManager.getInstance().startAction(getBaseActivity(), Arrays.asList<DocumentBean>(b), c, false)
            }
        }).show()
    }

    /**
     * Holds the fragment's tag, the class's fully qualified name, and a factory that creates an
     * instance with no arguments.
     */
    companion object Factory {

        val tag: String = DepositsListFragment::class.java.name

        fun create(): DepositsListFragment {
            return DepositsListFragment()
        }
    }
}
