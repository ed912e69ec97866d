/*
 * Shows the user's bank documents in a list that can be filtered by status chips, a filter screen
 * and a text search, and runs single or group actions on them. On first creation it fetches the
 * status names, builds one chip per status plus an "all" chip, then loads documents. Each load
 * goes through loadDocuments, whose callback stores the response in documents and shows it,
 * narrowed by any search text still in the search field. Search results are kept in
 * filteredDocuments, and group actions take whichever of the two lists matches the current search
 * text. Per-document actions pass through one or two confirmation dialogs before SigningManager
 * runs them.
 */
package by.st.bmobile.fragments.documents

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindView

import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.documents.DocumentDetailsActivity
import by.st.bmobile.activities.documents.DocumentFilterActivity
import by.st.bmobile.activities.documents.DocumentGroupActionActivity
import by.st.bmobile.beans.analytics.AnalyticItemsBean
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentFilterBean
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.enumes.documents.DocumentAction
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.module_conversion.addStickyHeader
import by.st.bmobile.network.managers.SigningManager
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import app.core.BankRepository
import app.core.BaseFragment
import app.core.Callback3
import app.core.CodeValidator
import app.core.ConfirmationItem
import app.core.DirectActionDialog
import app.core.DocumentActionDialog2
import app.core.DocumentActionEvent
import app.core.DocumentActions
import app.core.DateHeaderItem
import app.core.DocumentItemView
import app.core.DocumentsResponse
import app.core.ItemAdapter2
import app.core.ItemClickListener
import app.core.LoadCallback
import app.core.MessageDialog
import app.core.NetworkCallback
import app.core.PaymentResultEvent
import app.core.ResourceIds
import app.core.RuntimeMethodAnnotation
import app.core.StorageHelper
import app.core.ThemeAttrs
import app.core.ViewBinder


import java.util.ArrayList
import java.util.Arrays
import java.util.regex.Pattern

/**
 * The fragment registers with the session cache in onResume and unregisters in onDestroyView. The
 * isRegistered flag keeps those calls paired.
 */
class DocumentsAllFragment : BaseFragment() {

    /**
     * Both vars are shared by every instance for the life of the process. The status names are
     * fetched once, and later fragments build their chips from the cached list.
     */
    companion object {
        val TAG = DocumentsAllFragment::class.java.name
        /**
         * Status code of the checked chip, passed to each load as groupStatus. Zero is the "all"
         * chip.
         */
        var selectedStatus: Int = 0
        private var statusNames: MutableList<StatusUtilClass.IStatusName> = ArrayList()

        fun newInstance(): DocumentsAllFragment {
            return DocumentsAllFragment()
        }
    }

    /**
     * Kept across onCreate when already set, and replaced by onFilterAccepted.
     */
    private var filter: DocumentFilterBean? = null
    /**
     * Unfiltered documents from the last non-empty response. It is null after an empty one.
     */
    private var documents: List<DocumentBean>? = null
    /**
     * Rebuilt on every search. Group actions read it instead of documents while the search field
     * has text.
     */
    private var filteredDocuments: ArrayList<DocumentBean>? = null

    @JvmField @BindView(R.id.fda_list) var documentRecycler: RecyclerView? = null
    @JvmField @BindView(R.id.fda_progress) var vProgress: View? = null
    @JvmField @BindView(R.id.fda_error_text) var errorText: TextView? = null
    @JvmField @BindView(R.id.fda_swipe_refresh) var srlView: SwipeRefreshLayout? = null

    /**
     * Created lazily on the first non-empty load and cleared in onDestroyView, so a recreated view
     * gets a new adapter attached to its new RecyclerView.
     */
    private var adapter: ItemAdapter2? = null
    /**
     * The callback of the load in flight. loadDocuments cancels it before starting another.
     */
    private var loadCallback: LoadCallback<DocumentsResponse>? = null
    private var searchView: SearchView? = null
    private var popupWindow: PopupWindow? = null
    private var isRegistered: Boolean = false

    private val itemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ConfirmationItem) {
            // Other item types are ignored. A document with no blocking condition opens its
            // details screen.
            if (item is DocumentItemView) {

                // Documents of type 200 without a RefPP reference cannot be opened
                if (item.document.type == 200) {
                    val refPP = item.document.paramsInMap["RefPP"]
                    if (refPP.isNullOrEmpty()) {
                        // The warning is shown only while the fragment is attached to an activity,
                        // but the return happens either way.
                        activity?.let {
                            MessageDialog(it,
                                    getString(R.string.document_action_deposit_prohibit),
                                    getString(R.string.payment_self_confirm_dialog_close),
                                    getString(R.string.warning_title)
                            ).showDialog()
                        }
                        return
                    }
                }

                activity?.startActivity(DocumentDetailsActivity.createIntentForDocument(activity, item.document))
            }
        }
    }

    /**
     * Wires the action buttons of each document row to handleDocumentAction. Any other view id
     * does nothing.
     */
    private val viewBinder = object : ViewBinder {

        override fun bind(item: ConfirmationItem, view: View) {
            if (item is DocumentItemView) {
                val document = item.document
                when (view.id) {
                    R.id.idswa_action_send -> handleDocumentAction(document, DocumentAction.SEND)
                    R.id.idswa_action_sign -> handleDocumentAction(document, DocumentAction.SIGN)
                    R.id.idswa_action_delete -> handleDocumentAction(document, DocumentAction.DELETE)
                    R.id.idswa_action_copy -> handleDocumentAction(document, DocumentAction.COPY)
                    R.id.idswa_action_visa -> handleDocumentAction(document, DocumentAction.VISA)
                    R.id.idswa_action_recall -> handleDocumentAction(document, DocumentAction.RECALL)
                }
            }
        }
    }

    /**
     * Shared by the group-operation popup buttons. It picks the action and the wording for the
     * "nothing to process" message from the clicked id.
     */
    private val menuClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {

            var action: DocumentAction? = null
            var docName: String? = null

            when (v.id) {
                R.id.pdgo_group_sign -> { action = DocumentAction.SIGN; docName = getString(R.string.doc_group_oper_empty_error_sign) }
                R.id.pdgo_group_send -> { action = DocumentAction.SEND; docName = getString(R.string.doc_group_oper_empty_error_send) }
                R.id.pdgo_group_del -> { action = DocumentAction.DELETE; docName = getString(R.string.doc_group_oper_empty_error_del) }
            }

            // Only documents that allow the chosen action are taken, from the full or searched
            // list depending on the search text.
            val documents: List<DocumentBean>? = getActionDocuments(action)
            popupWindow?.dismiss()

            if (documents != null && !documents.isEmpty()) {
                // The selection reaches DocumentGroupActionActivity through this shared analytics
                // field rather than the intent, so it must be set before the activity starts.
                BMobileApp.getInstance().getAnalytics()?.primaryDocuments = documents
                startActivity(DocumentGroupActionActivity.createIntent(activity, action))
            } else {
                // The format string gets the action wording, so the message names the operation
                // that had no eligible documents.
                StorageHelper(activity, getString(R.string.doc_group_oper_empty_error_format, docName)).showDialog()
            }
        }
    }

    private val queryListener = object : SearchView.OnQueryTextListener {

        // Returning false lets the SearchView handle submit in its default way. Filtering already
        // happens on every text change.
        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // An empty query restores the full list and hides any "empty" message. Having no
            // documents also skips filtering, which would otherwise dereference documents with !!.
            if (newText.isNullOrEmpty() || documents.isNullOrEmpty()) {
                showDocuments(documents)
                errorText?.visibility = View.GONE
            } else {
                filterBySearch(newText)
                showDocuments(filteredDocuments)
            }
            // Returns false in both branches.
            return false
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initToolbar(-1, R.string.documents_all_title, false)

        // The search and filter action view goes into the host activity's menu layout only when
        // the host is a main-content activity.
        val activity = getMainContentActivity()
        if (activity != null) {
            activity.menuLayoutMain?.addView(createSearchActionView())
        }

        documentRecycler?.layoutManager = LinearLayoutManager(getActivity())

        // When the status names are cached, chips and documents load at once. Otherwise
        // loadAnalyticItems fetches them first and does both in its success callback.
        if (statusNames.isEmpty()) {
            // The list is passed by reference, so the fetch fills the shared companion list for
            // later instances.
            loadAnalyticItems(statusNames, 6650)
        } else {
            setupFilterChips()
            loadDocuments()
        }

        // assign refresh listener
        srlView?.setColorSchemeColors(ThemeAttrs.resolveAttr(requireContext(), R.attr.colorPrimary))
        // A pull reloads with the current filter and selected status. The spinner is stopped right
        // away because loadDocuments shows its own progress view.
        srlView?.setOnRefreshListener {
            loadDocuments()
            srlView?.isRefreshing = false
        }
    }

    override fun handleNetworkError(e: MBNetworkException) {
        // getString needs an attached context, so errors arriving after detach are dropped.
        if (context == null) {
            return
        }

        // Error codes 1 and 2 get fixed localized messages. Any other code shows the exception's
        // own message.
        val infoMessage = when {
            e.errorCode == 1 -> getString(R.string.error_message_no_internet)
            e.errorCode == 2 -> getString(R.string.error_message_common)
            else -> e.message
        }

        showError(infoMessage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a filter that is already set and otherwise starts from the default one.
        if (filter == null) {
            filter = DocumentFilterBean.createDefaultFilter(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_documents_all, container, false)
    }

    override fun onDestroyView() {
        // Unregisters only if onResume registered, so a view destroyed without a resume makes no
        // unbalanced call.
        if (isRegistered) {
            BMobileApp.getInstance().sessionCache.unregister(this)
            isRegistered = false
        }
        // Dropping the adapter makes the next successful load build a new one for the new view.
        adapter = null
        super.onDestroyView()
    }

    @RuntimeMethodAnnotation
    fun onDocumentActionResult(event: DocumentActionEvent) {
        loadDocuments()
    }

    @RuntimeMethodAnnotation
    fun onFilterAccepted(newFilter: DocumentFilterBean) {
        filter = newFilter
        loadDocuments()
    }

    override fun onPause() {
        releaseAdapter()
        super.onPause()
    }

    @RuntimeMethodAnnotation
    fun onPaymentResult(event: PaymentResultEvent) {
        loadDocuments()
    }

    override fun onResume() {
        super.onResume()
        if (!isRegistered) {
            BMobileApp.getInstance().sessionCache.register(this)
            isRegistered = true
        }
    }

    private fun createFilterChip(name: String, code: Int): Chip? {
        // Inflated against the chip group so layout params fit it, but not attached. The caller
        // adds the chip.
        val chip: Chip = layoutInflater.inflate(R.layout.chip_choice_doc, view?.findViewById<ChipGroup>(ResourceIds.filterChips), false) as Chip
        chip.text = name
        // A chip starts a load only when it becomes checked with a code different from
        // selectedStatus. Re-checking the current chip or unchecking does nothing.
        chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (selectedStatus != code) {
                    selectedStatus = code
                    loadDocuments(code)
                }
            }
        }
        return chip
    }

    private fun releaseAdapter() {
        adapter?.releaseSnapHelper()
    }

    private fun setupFilterChips() {

        if (context == null) {
            return
        }

        // The "all" chip uses code 0 and comes first, followed by one chip per cached status name
        // in list order.
        val chip = createFilterChip(getString(R.string.documents_filter_chips_all), 0)

        if (chip != null) {
            view?.findViewById<ChipGroup>(ResourceIds.filterChips)?.addView(chip)
            for (status in statusNames) {
                view?.findViewById<ChipGroup>(ResourceIds.filterChips)?.addView(createFilterChip(status.name, status.code))
            }
        }

        if (chip != null) {
            // Setting selectedStatus to 0 before checking the chip makes its listener see no
            // change, so checking it starts no load. Both callers call loadDocuments themselves
            // right after.
            selectedStatus = 0
            chip.isSelected = true
            chip.isChecked = true
        }
    }

    private fun createSearchActionView(): View {
        val view = View.inflate(activity, R.layout.menu_search_filter_docs, null)

        searchView = view.findViewById(R.id.ms_search)
        // Opening the search hides the toolbar title to make room. Closing shows it again. A
        // successful load later replaces the close listener so that closing also restores the full
        // list.
        searchView?.setOnSearchClickListener {
            releaseAdapter()
            val adapter = getMainContentActivity()
            adapter?.setToolbarTitleVisibility(View.GONE)
        }

        searchView?.setOnCloseListener {
            val adapter = getMainContentActivity()
            adapter?.setToolbarTitleVisibility(View.VISIBLE)
            // Returning false keeps the SearchView's default close behaviour of clearing and
            // collapsing.
            false
        }

        val DRAWABLE = R.drawable.ic_search
        (searchView?.findViewById<View>(R.id.search_button) as ImageView).setImageResource(DRAWABLE)
        (searchView?.findViewById<View>(R.id.search_close_btn) as ImageView).setImageResource(R.drawable.ic_search_clear)
        searchView?.findViewById<EditText>(R.id.search_src_text)?.let {
            with(it) {
                setTextColor(ThemeAttrs.resolveAttr(requireContext(), R.attr.colorBMobilePrimaryText))
                setHintTextColor(ThemeAttrs.resolveAttr(requireContext(), R.attr.colorBMobilePrimaryText))
                setHint(R.string.documents_all_search)
            }
        }
        searchView?.findViewById<View>(R.id.search_plate)?.setBackgroundResource(R.drawable.ic_under_line)

        // Opens the filter screen with the current filter. The accepted filter comes back through
        // onFilterAccepted.
        view.findViewById<View>(R.id.msfd_filter)!!.setOnClickListener {
            releaseAdapter()
            startActivity(DocumentFilterActivity.createIntent(activity, filter))
        }

        // assign group operations listener
        view.findViewById<View>(R.id.msfd_group_oper)!!.setOnClickListener {
            // The group-operations button is ignored while the progress view is showing, which is
            // while a load runs.
            if (isProgressVisible()) {
                return@setOnClickListener
            }
            showGroupOperationsPopup()
        }

        return view
    }

    private fun showGroupOperationsPopup() {
        val inflater: LayoutInflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.popup_doc_group_oper, null, false)

        view.findViewById<View>(R.id.pdgo_group_send)!!.setOnClickListener(menuClickListener)
        view.findViewById<View>(R.id.pdgo_group_del)!!.setOnClickListener(menuClickListener)

        // group signing is offered only for SMS sign type 2
        val smsType = BMobileApp.getInstance().userList?.smsSignType
        if (smsType == null || smsType != 2) {
            view.findViewById<View>(R.id.pdgo_group_sign)!!.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.pdgo_group_sign)!!.setOnClickListener(menuClickListener)
        }

        // Stored in popupWindow so menuClickListener can dismiss it. The last argument makes the
        // popup focusable.
        popupWindow = PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.setBackgroundDrawable(BitmapDrawable(resources, ""))
        // Placed at the top end corner of the fragment's root view, without offset.
        popupWindow?.showAtLocation(getView(), Gravity.TOP or Gravity.END, 0, 0)
    }

    /**
     * False when the view is not bound.
     */
    private fun isProgressVisible() = vProgress != null && vProgress?.visibility == View.VISIBLE

    private fun loadAnalyticItems(statusList: MutableList<StatusUtilClass.IStatusName>, type: Int) {

        showProgress(true)

        BankRepository.requestAnalyticItems(context, object : NetworkCallback<AnalyticItemsBean> {
            override fun onSuccess(data: AnalyticItemsBean?) {

                // A null response or null item list keeps the current status names. Chips are
                // still built and documents still loaded.
                if (data != null) {
                    val items = data.items
                    if (items != null) {
                        statusList.clear()
                        statusList.addAll(items.toList())
                    }
                }

                setupFilterChips()
                loadDocuments()
            }

            override fun onError(networkException: MBNetworkException?) {
                // A null exception is ignored, which leaves the progress view showing.
                if (networkException != null) {
                    showProgress(false)
                    handleNetworkError(networkException)
                }
            }
        }, type)
    }

    override fun showProgress(show: Boolean) {
        // Returns while the fragment is not visible, leaving the progress view as it was.
        if (!isVisible) return
        vProgress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun filterBySearch(newText: String): ArrayList<DocumentBean> {
        // Pattern.quote makes the query literal and the flag ignores case. For example "a.b"
        // matches "A.B" but not "axb".
        val p: Pattern = Pattern.compile(Pattern.quote(newText), Pattern.CASE_INSENSITIVE)
        filteredDocuments = ArrayList()
        // Always scans the stored documents rather than a passed list. A document matching by
        // receiver name is added once and not checked again.
        for (document in documents!!) {
            // by receiver name
            if (document.matchesReceiverName(p)) {
                filteredDocuments?.add(document)
                continue
            }
            // by the field the document's render exposes for search
            val meta = RenderManager.getRender(document).getTitle()
            if (document.matchField(meta, p)) {
                filteredDocuments?.add(document)
                continue
            }
        }

        // Zero matches show the empty-list message, but the empty list is still returned and
        // shown.
        if (filteredDocuments != null && filteredDocuments?.size == 0) {
            showError(getString(R.string.documents_all_empty_list))
        } else {
            errorText?.visibility = View.GONE
        }

        return filteredDocuments ?: ArrayList()
    }

    private fun loadDocuments(groupStatus: Int = selectedStatus) {
        // Only one load is tracked at a time. The previous callback is cancelled and dropped
        // before the new one is built.
        if (loadCallback != null) {
            loadCallback?.cancel(true)
            loadCallback = null
        }

        showProgress(true)

        // The list stays hidden until showDocuments makes it visible again. On an error or empty
        // result, only the error text shows.
        documentRecycler?.visibility = View.GONE

        // The int given to isAllowed is used as a position in the adapter's items. Only date
        // header items stick.
        documentRecycler?.addStickyHeader(object: CodeValidator {
            override fun isAllowed(type: Int): Boolean {
                val adapter = documentRecycler?.adapter as ItemAdapter2
                val item = adapter.items[type]
                return item is DateHeaderItem
            }
        })

        errorText?.let { it.visibility = View.GONE }

        loadCallback = object : LoadCallback<DocumentsResponse>() {

            override fun onSuccess(resp: DocumentsResponse) {
                // A response arriving while the fragment is hidden is dropped entirely, progress
                // view included.
                if (!isVisible) return
                showProgress(false)

                // A null or empty response empties documents and the search result, so no group
                // action takes the previous load's documents.
                if (!resp.queries.isNullOrEmpty()) {

                    documents = resp.queries

                    if (adapter == null) {
                        adapter = ItemAdapter2(activity, itemClickListener)
                        documentRecycler?.adapter = adapter
                    }

                    // documents is assigned first, which applySearchFilter relies on: with search
                    // text present it filters the stored documents, not its argument.
                    showDocuments(applySearchFilter(resp.queries))

                    // Replaces the close listener set in createSearchActionView so that closing
                    // the search also shows the unfiltered list again.
                    searchView?.setOnCloseListener {
                        showDocuments(documents)
                        val activity = getMainContentActivity()
                        activity?.setToolbarTitleVisibility(android.view.View.VISIBLE)
                        false
                    }

                    searchView?.setOnQueryTextListener(queryListener)
                } else {
                    documents = null
                    filteredDocuments = null
                    showError(getString(R.string.documents_all_empty_list))
                }
            }

            override fun onError(ome: MBNetworkException) {
                if (!isVisible) return
                showProgress(false)
                handleNetworkError(ome)
            }
        }

        // Missing filter fields fall back to null dates and account, document type 0 and status
        // -1. The chip's groupStatus goes last.
        DocumentActions.loadAuditReport(
                activity, loadCallback,
                filter?.startDate, filter?.endDate, filter?.documentType?.type ?: 0,
                filter?.documentStatus?.status ?: -1, filter?.account, 0, false, false, groupStatus)
    }

    /**
     * Reapplies the search text still in the field to a fresh load, so a reload does not silently
     * drop the user's search.
     */
    private fun applySearchFilter(data: List<DocumentBean>?): List<DocumentBean>? {
        val query = (searchView?.findViewById<View>(R.id.search_src_text) as EditText).text.toString()
        return if (!TextUtils.isEmpty(query)) {
            filterBySearch(query)
        } else {
            data
        }
    }

    /**
     * Collects the documents the chosen group action may run on. For example, with search text
     * "ivan" only the searched documents are checked, and only those whose actions contain the
     * action's code are returned.
     */
    private fun getActionDocuments(action: DocumentAction?): List<DocumentBean> {
        val result: ArrayList<DocumentBean> = ArrayList()
        val text = (searchView?.findViewById<View>(R.id.search_src_text) as EditText).text.toString()
        val isEmptyFilter = TextUtils.isEmpty(text)
        val documentList: List<DocumentBean>? = if (isEmptyFilter) documents else filteredDocuments

        if (documentList != null && !documentList.isEmpty()) {
            for (bean in documentList) {
                if (bean.actions.contains(action?.code)) {
                    result.add(bean)
                }
            }
        }
        return result
    }

    private fun handleDocumentAction(document: DocumentBean, action: DocumentAction) {
        if (activity == null) {
            return
        }

        // Documents without a reference go straight to the direct action dialog. The others first
        // pass checkAndRunAction.
        if (!RenderManager.hasReference(document)) {
            showDirectActionDialog(document, action)
        } else {
            // The callback opens the direct action dialog only after the first dialog calls it, so
            // signing or sending such a document shows two dialogs in a row.
            checkAndRunAction(action, object : Callback3 {
                override fun run() {
                    showDirectActionDialog(document, action)
                }
            }, document)
        }
    }

    private fun showError(errorMessage: String?) {
        // Only the text view is touched. Callers decide whether the list stays visible.
        errorText?.text = errorMessage
        errorText?.visibility = View.VISIBLE
    }

    private fun showDocuments(data: List<DocumentBean>?) {
        // Builds the row items with the shared viewBinder. The list is scrolled to the top and
        // made visible even when adapter is null and nothing is replaced.
        val items = DocumentItemView.buildItems(data, viewBinder, true)
        adapter?.replaceItems(items)
        documentRecycler?.scrollToPosition(0)
        documentRecycler?.visibility = View.VISIBLE
    }

    private fun checkAndRunAction(action: DocumentAction, run: Callback3, documentBean: DocumentBean) {
        when (action) {
            DocumentAction.SIGN,
            DocumentAction.SEND -> {
                // A salary document must pass checkBeanToSignOrSend. Otherwise a message listing
                // the missing related documents is shown and the action stops.
                if (documentBean is DocumentSalaryBean) {
                    if (!documentBean.checkBeanToSignOrSend()) {
                        MessageDialog(getBaseActivity()!!, documentBean.getErrorOfMissingRelatedDocs(action)).showDialog()
                    } else {
                        DocumentActionDialog2(getBaseActivity()!!, documentBean, action, run).showDialog()
                    }
                } else {
                    DocumentActionDialog2(getBaseActivity()!!, documentBean, action, run).showDialog()
                }
            }
            else -> showDirectActionDialog(documentBean, action)
        }
    }

    private fun showDirectActionDialog(bean: DocumentBean, action: DocumentAction) {
        DirectActionDialog(requireActivity(), bean, action,
                object : Callback3 {
                    override fun run() {
                        // The single document is wrapped in a one-element list for SigningManager,
                        // which handles both single and batch actions.
                        SigningManager.getInstance().startAction(getBaseActivity(), Arrays.asList<DocumentBean>(bean), action, false)
                    }
                })
                .showDialog()
    }
}
