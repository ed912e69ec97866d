/*
 * Shows at most three deposit documents in a module, fetched through DocumentRequests with a
 * cancellable LoadCallback. Each loadDeposits call cancels the previous callback, and every
 * callback checks isCancelled, so only the latest request changes the views. Activation registers
 * with sessionCache and starts the first load. Document-action, module-update and payment-result
 * events each trigger a reload. items, loading and hasError outlive a view binding, so bindViews
 * and showItems can redraw the last state. Clicking a deposit opens its document details, and the
 * two buttons open the requisites screen or replace the content frame with the full list.
 */
package by.st.bmobile.modules

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.documents.DocumentDetailsActivity
import by.st.bmobile.activities.payment.DepositRequisitesActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.fragments.documents.DepositsListFragment
import by.st.bmobile.items.documents.DepositItem
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.BaseModule
import app.core.DepositsHolder
import app.core.DocumentActionEvent
import app.core.DocumentRequests
import app.core.FragmentNavigator
import app.core.ItemClickListener
import app.core.ListItem
import app.core.ListItemRenderer
import app.core.LoadCallback
import app.core.ModuleUpdatedEvent
import app.core.PaymentResultEvent
import app.core.RuntimeMethodAnnotation

class ModuleDeposits(context: Context, cls: String?) : BaseModule(context, R.layout.item_module_deposits, cls) {

    @BindView(R.id.imd_layout)
    @JvmField
    var itemContainer: LinearLayout? = null

    @BindView(R.id.imd_error_text)
    @JvmField
    var tvError: TextView? = null

    @BindView(R.id.imd_progress)
    @JvmField
    var vProgress: View? = null

    private var adapter: ListItemRenderer? = null
    /**
     * Filled only in onSuccess, which clears it first, so it always holds the result of the latest
     * completed load.
     */
    private val items: MutableList<ListItem> = mutableListOf<ListItem>()
    /**
     * Mirrors the progress state so showItems can restore it on a rebound view.
     */
    private var loading: Boolean = false
    /**
     * The in-flight request's callback, kept so the next load can cancel it.
     */
    private var loadCallback: LoadCallback<DepositsHolder>? = null
    private val clickListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(item: ListItem) {
            // Only DepositItem entries react to clicks, each opening details for its document.
            if (item is DepositItem) {
                context.startActivity(DocumentDetailsActivity.createIntentForDocument(context, item.document))
            }
        }
    }

    override fun onActivated(context: Context, view: View) {
        if (!activated) {
            activated = true
            BMobileApp.instance.sessionCache.register(this)
            // Loading starts only on the first activation because of the activated guard.
            loadDeposits()
        }
    }

    @OnClick(2131362861)
    fun addClick() {
        val context = this.context
        context.startActivity(DepositRequisitesActivity.createIntent(context))
    }

    override fun bindViews(context: Context, view: View) {
        super.bindViews(context, view)
        adapter = ListItemRenderer()
        if (activated) {
            showItems()
        }
        // A failed last load re-applies the failure text and clears the container. This happens
        // after showItems so the failure state wins.
        if (hasError) {
            tvError?.setVisibility(0)
            tvError?.setText(R.string.module_deposits_no_list_error)
            itemContainer?.removeAllViews()
        }
    }

    override fun getModuleType(): Int {
        return ModuleType.DEPOSITS.ordinal
    }

    override fun onDeactivated() {
        if (activated) {
            activated = false
            BMobileApp.instance.sessionCache.unregister(this)
        }
    }

    @OnClick(2131362865)
    fun moreClick() {
        FragmentNavigator.replace(fragmentManager(), R.id.amc_content_frame, DepositsListFragment.create(), DepositsListFragment.tag)
    }

    fun loadDeposits() {
        // Cancels any pending callback before starting a new one, so an older response arriving
        // late is ignored through isCancelled.
        var loadCallback = loadCallback
        if (loadCallback != null) {
            loadCallback?.cancel(true)
            this.loadCallback = null
        }
        showLoading(true)
        // Hides old error text while the new request runs.
        tvError?.setVisibility(8)
        val createdLoadCallback = object : LoadCallback<DepositsHolder>() {
            override fun onError(e: MBNetworkException) {
                // Cancelled callbacks do nothing, so they cannot overwrite the views of a newer
                // load.
                if (!isCancelled) {
                    showLoading(false)
                    tvError?.setVisibility(0)
                    itemContainer?.removeAllViews()
                    tvError?.setText(R.string.module_deposits_no_list_error)
                    hasError = true
                }
            }

            override fun onSuccess(result: DepositsHolder) {
                if (!isCancelled) {
                    items.clear()
                    showLoading(false)
                    // An empty result is not a failure. hasError stays false, so a rebind shows
                    // the error view without the failure text.
                    hasError = false
                    val queries = result.deposits
                    if (queries == null || queries.isEmpty()) {
                        tvError?.setText(context.getString(R.string.documents_depo_empty_all))
                        tvError?.setVisibility(0)
                    } else {
                        // At most three deposits are shown in the module
                        items.addAll(DepositItem.createItems(queries.take(3) as List<DocumentBean>))
                    }
                    val container = itemContainer
                    if (container != null) {
                        // Renders even when items is empty, which replaces whatever the container
                        // held before.
                        adapter?.render(container, items, clickListener)
                    }
                }
            }
        }
        loadCallback = createdLoadCallback
        // Stored in the field so the next loadDeposits call can cancel this request.
        this.loadCallback = loadCallback
        DocumentRequests.getDeposits(context, createdLoadCallback)
    }

    fun showLoading(show: Boolean) {
        loading = show
        // 0 shows progress, and 4 keeps the list's space while hiding it.
        vProgress?.setVisibility(if (show) 0 else 8)
        itemContainer?.setVisibility(if (show) 4 else 0)
    }

    @RuntimeMethodAnnotation
    fun onDocumentActionResultEvent(event: DocumentActionEvent?) {
        // Each of these three event handlers reloads the deposit list from scratch.
        loadDeposits()
    }

    @RuntimeMethodAnnotation
    fun onModuleUpdated(event: ModuleUpdatedEvent) {
        loadDeposits()
    }

    @RuntimeMethodAnnotation
    fun onPaymentResultEvent(event: PaymentResultEvent?) {
        loadDeposits()
    }

    fun showItems() {
        // Reapplies the saved loading state, so a rebind during a request keeps progress visible.
        showLoading(loading)
        // With no container or no items, the error text is shown and the container emptied instead
        // of rendering.
        if (itemContainer == null || items.isEmpty()) {
            tvError?.setVisibility(0)
            itemContainer?.removeAllViews()
            return
        }
        tvError?.setVisibility(8)
        val listItemRenderer = adapter
        if (listItemRenderer != null) {
            listItemRenderer.render(itemContainer!!, items, clickListener)
        }
    }

    companion object
}
