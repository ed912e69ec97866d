/*
 * Shows a list of payment orders, or recall orders when requestKind is 3, and returns the one the
 * user taps to the calling screen. onCreate reads the filter and request parameters from the
 * intent, builds the toolbar and the list, then calls loadDocuments, whose LoadCallback fills
 * documentItems and the adapter. In recall mode a search menu filters displayedItems as the user
 * types. The filter button opens a filter screen, and an OK result replaces filterBean and reloads
 * the list. Both the back button and a row tap return the current filterBean under
 * "result_filter_bean_tag".
 */
package by.st.bmobile.activities.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.BaseActivity
import app.core.ConfirmationItem
import app.core.DocumentActions
import app.core.DocumentsResponse
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.LoadCallback
import org.parceler.Parcels
import app.core.ToolbarAction

import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentFilterBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.items.documents.PaymentOrderDocumentItem
import by.st.bmobile.items.documents.RecallOrderDocumentItem
import by.st.bmobile.network.requests.documents.PaymentOrderDocumentsRequest
import by.st.bmobile.views.MBSearchView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import kotlinx.android.synthetic.main.activity_payment_order_documents.*

import java.util.regex.Pattern

/**
 * Acts as its own search listener, though the listener is attached only when the recall-mode menu
 * is built.
 */
class PaymentOrderDocumentsActivity : BaseActivity(), SearchView.OnQueryTextListener {
    //region Поля
    private var paymentAmount: Double = 0.toDouble()
    /**
     * Account, currency code and amount come from the intent and are passed unchanged to every
     * loadPaymentOrders call.
     */
    private var accountNumber: String? = null
    private var currencyCode: Int = 0
    private lateinit var loadCallback: LoadCallback<DocumentsResponse>
    private lateinit var tvErrorText: TextView
    /**
     * The value 3 selects recall mode. onCreate overwrites this default with the intent value,
     * which falls back to 0.
     */
    private var requestKind = 1
    private var printDocType = 0
    private var adapter: ItemAdapter? = null

    /**
     * Reused across loads and cleared only when a response arrives, so a null response shows the
     * previous items again.
     */
    private val documentItems = mutableListOf<ConfirmationItem>()
    private var filterBean: DocumentFilterBean? = null

    /**
     * Sends the current filterBean and, in recall mode, the request kind. onActivityResult handles
     * the result.
     */
    private val filterButton = ToolbarAction(R.drawable.ic_filter, View.OnClickListener {
        val filterIntent = Intent(this@PaymentOrderDocumentsActivity, PaymentOrderDocumentsFilterActivity::class.java)
        filterIntent.putExtra("filter_bean_tag", Parcels.wrap(filterBean))
        if (requestKind == 3) filterIntent.putExtra("payment_request_kind", 3)
        startActivityForResult(filterIntent, 34502)
    })

    /**
     * Holds the unfiltered list that search filters against. setItems replaces it after each load,
     * and showItems fills it only while it is null.
     */
    private var displayedItems: List<ConfirmationItem>? = null

    /**
     * A value of 0 makes showItems treat a list of one or more items as showable.
     */
    protected val minItemCount: Int
        get() = 0
    protected var searchView: MBSearchView? = null
    protected var canAddItems: Boolean = false
    private var searchQuery: String = ""



    //----------------------------------------------------------------------------------------------

    //region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_order_documents)
        tvErrorText = text_view_error_message

        // filterBean can end up null, so every later use reads its dates through safe calls.
        filterBean = Parcels.unwrap<DocumentFilterBean>(getIntent().getParcelableExtra<Parcelable>("filter_bean_tag"))
        paymentAmount = getIntent().getDoubleExtra("payment_order_amount_tag", 0.0)
        currencyCode = getIntent().getIntExtra("payment_order_curr_code_tag", 0)
        accountNumber = getIntent().getStringExtra("payment_order_account_tag")
        requestKind = getIntent().getIntExtra("payment_request_kind", 0)
        printDocType = getIntent().getIntExtra("Print_PayDocType", 0)

        // Views and the adapter must exist before loading, because the callback writes to them.
        initViews()
        loadDocuments()
        searchView?.isVisible = requestKind==3
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only recall mode gets the search menu. Other modes keep the base menu.
        if (requestKind != 3) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.dictionary_activity, menu)

        if (!canAddItems) {
            val item = menu.findItem(R.id.da_action_add)
            item.isVisible = false
        }

        val searchItem = menu.findItem(R.id.da_action_search)
        searchView = searchItem.actionView as MBSearchView
        searchView!!.setOnQueryTextListener(this)
        // A very large max width lets the expanded search field take the full toolbar width.
        searchView!!.maxWidth = 10000

        return true
    }

    protected fun loadDocuments() {
        setProgressVisible(true)
        // A new callback is created on every load, including reloads after filtering.
        loadCallback = object : LoadCallback<DocumentsResponse>() {
            override fun onSuccess(documentResponse: DocumentsResponse?) {
                if (documentResponse != null) {
                    documentItems.clear()

                    for (bean: DocumentBean in documentResponse.documents) {
                        // The row type follows the mode, and the click handler and filterItems
                        // cast back to these two types.
                        val documentItem: ConfirmationItem = if (requestKind == 3) {
                            RecallOrderDocumentItem(bean)
                        } else {
                            PaymentOrderDocumentItem(bean)
                        }
                        documentItems.add(documentItem)
                    }
                }

                // Stores the fresh list as the search source before the visibility is updated.
                setItems(documentItems)
                setProgressVisible(false)

                // With zero documents, the list is hidden and the empty-download message replaces
                // it.
                if (documentItems.size == 0) {
                    recycler_view_payment_order_docs.visibility = View.GONE
                    text_view_error_message.text = resources.getString(R.string.documents_all_empty_list_download)
                    text_view_error_message.visibility = View.VISIBLE
                } else {
                    recycler_view_payment_order_docs.visibility = View.VISIBLE
                    text_view_error_message.visibility = View.GONE
                    adapter?.replaceItems(documentItems)
                    adapter?.notifyDataSetChanged()
                }
            }

            // On failure, documentItems and displayedItems keep their previous contents, and only
            // the views switch to the no-data message.
            override fun onError(e: MBNetworkException) {
                setProgressVisible(false)
                recycler_view_payment_order_docs.visibility = View.GONE
                text_view_error_message.text = resources.getString(R.string.documents_all_no_data)
                text_view_error_message.visibility = View.VISIBLE
            }
        }

        // Only the request kind differs between the two modes. Dates come from the filter and may
        // be null.
        if(requestKind != 3)
            DocumentActions.loadPaymentOrders(this, loadCallback, filterBean?.startDate, filterBean?.endDate, paymentAmount, currencyCode, printDocType, accountNumber, PaymentOrderDocumentsRequest.RequestKind.SALARY_ACTIVITY)
        else
            DocumentActions.loadPaymentOrders(this, loadCallback, filterBean?.startDate, filterBean?.endDate, paymentAmount, currencyCode, printDocType, accountNumber, PaymentOrderDocumentsRequest.RequestKind.RECALL_ACTIVITY)
    }

    //----------------------------------------------------------------------------------------------

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("result_filter_bean_tag", Parcels.wrap(filterBean))
        // Code 2327 instead of RESULT_OK tells the caller that no document was picked while still
        // handing back the filter.
        setResult(2327, intent)
        finish()
    }

    //region Приватные методы
    private fun setupToolbar() {
        setupBackToolbar(toolbar, true, false, R.drawable.ic_arrow_back)
        setupFilterLayout(filterLayout)
        addToolbarAction(filterButton)
    }

    private fun setupRecycler() {
        recycler_view_payment_order_docs.layoutManager = LinearLayoutManager(this)
        adapter = ItemAdapter(this, object : ItemClickListener {
            override fun onItemClick(item: ConfirmationItem?) {
                val intent = Intent()
                // A row that is not a PaymentOrderDocumentItem is cast to RecallOrderDocumentItem,
                // which matches the two types created in loadDocuments.
                val document = (item as? PaymentOrderDocumentItem)?.document ?:
                        ((item as RecallOrderDocumentItem).document)
                intent.putExtra("payment_order_key", Parcels.wrap(document))
                intent.putExtra("result_filter_bean_tag", Parcels.wrap(filterBean))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
        recycler_view_payment_order_docs.adapter = adapter
    }

    private fun initViews() {
        setupToolbar()
        setupRecycler()
    }
    //----------------------------------------------------------------------------------------------

    protected fun setItems(items: List<ConfirmationItem>) {
        displayedItems = items
    }

    protected fun showErrorState() {
        recycler_view_payment_order_docs.visibility = View.GONE
        tvErrorText.visibility = View.VISIBLE
    }

    protected fun setProgressVisible(visible: Boolean) {
        pod_progress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any OK result replaces the filter and triggers a fresh load.
        if (resultCode == Activity.RESULT_OK) {
            filterBean = Parcels.unwrap<DocumentFilterBean>(data?.getParcelableExtra<Parcelable>("result_filter_bean_tag"))
            loadDocuments()
        }
    }

    private fun showRecycler() {
        recycler_view_payment_order_docs.visibility = View.VISIBLE
        tvErrorText.visibility = View.GONE
    }

    protected fun showItems(items: List<ConfirmationItem>?) {

        val adapter = adapter

        // Both a null list and an empty list lead to the error state.
        if (items != null && items.size > minItemCount) {
            showRecycler()

            // The filtered list does not overwrite displayedItems once it is set, so later
            // searches still start from the full list.
            if (displayedItems == null) {
                displayedItems = items
            }

            adapter?.replaceItems(items)
            adapter?.notifyDataSetChanged()

        } else {
            showErrorState()
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchQuery = newText
        // Each keystroke filters the full cached list again. For example, deleting characters
        // widens the result instead of narrowing the previous result.
        if (displayedItems != null) {
            val items = filterItems(displayedItems, newText)
            showItems(items)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        searchQuery = query
        return false
    }

    protected fun filterItems(cache: List<ConfirmationItem>?, text: String): List<ConfirmationItem> {
        // Quoting makes the query a literal substring, and case is ignored. For example, "ab"
        // matches "AB-12" but not "a.b".
        val pattern = Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE)
        val items = mutableListOf<ConfirmationItem>()

        if (cache != null) {
            for (item in cache) {
                // Search runs only in recall mode, where rows are RecallOrderDocumentItem. Any
                // other item is matched against a blank DocumentBean.
                val document = (item as? RecallOrderDocumentItem)?.document ?: DocumentBean()

                val amountCurrency = RenderManager.getAmountAndCurrency(document)
                val amount = amountCurrency.first
                var currency = amountCurrency.second
                // A null currency becomes empty before the ISO lookup, so the lookup always
                // receives a string.
                currency = if (currency != null) currency else ""
                currency = NbrbRates.getIsoByCodeString(currency)

                // An item is kept if any one of number, amount, ISO currency or type name matches.
                if (document.matchField(RenderManager.getNumberAndDate(document).first, pattern) ||
                        document.matchField(amount, pattern) ||
                        document.matchField(currency, pattern) ||
                        document.matchField(document.typeName, pattern))
                    items.add(item)
            }
        }

        // With no match, the search error text is set, and showItems then hides the list because
        // the result is empty.
        if (items.size == 0) {
            tvErrorText.setText(R.string.contract_error_search_title)
        }
        return items
    }
    //----------------------------------------------------------------------------------------------
}
