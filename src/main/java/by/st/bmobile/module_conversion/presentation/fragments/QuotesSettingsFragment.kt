/*
 * Lets the user reorder currency pairs by dragging rows, then saves the new order. When the
 * activity is created, it builds rows from the shared view model's full quote list. It also
 * attaches a drag-only ItemTouchHelper to the list and passes the same helper to the adapter. A
 * drag swaps entries in the adapter's list in place. The toolbar tick reads the rows back in their
 * current order, converts them to save beans, hands them to the view model and pops the fragment
 * off the back stack.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseFragment
import app.core.DraggableListAdapter
import app.core.ToolbarAction
import by.st.bmobile.activities.EnterBankActivity
import by.st.bmobile.activities.MainContentActivity
import by.st.bmobile.beans.RateSavingBean
import by.st.bmobile.items.rates.QuotesSettingsItem
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.vtb.business.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Collections

class QuotesSettingsFragment : BaseFragment() {
    /**
     * Scoped to the host activity, so it holds the same quotes that another fragment in that
     * activity loaded.
     */
    private val quotesViewModel: QuotesViewModel by sharedViewModel()

    /**
     * The tick collects rows in their on-screen order, so the order that gets saved is the order
     * the user dragged.
     */
    private val doneItem = ToolbarAction(R.drawable.ic_tick, View.OnClickListener {
        val currentItems = collectItems()
        saveAndClose(currentItems)
    })

    /**
     * Only vertical drags are allowed; swipe directions of 0 mean onSwiped is never reached by a
     * gesture.
     */
    private val touchHelper = ItemTouchHelper(
        ReorderCallback(
            dragDirs = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            swipeDirs = 0
        )
    )

    /**
     * Stays null until onActivityCreated, and collectItems returns an empty list while it is null.
     */
    private var adapter: DraggableListAdapter? = null

    companion object {
        private val TAG = QuotesSettingsFragment::class.java.name

        fun getFragmentTag(): String {
            return TAG
        }

        fun newInstance() = QuotesSettingsFragment()
    }

    /**
     * Walks the adapter rows in order and keeps only QuotesSettingsItem rows, which drops the
     * header; rows [header, A, B] give [A', B'], each built by getUpdatedRate.
     */
    private fun collectItems(): List<ClientCurrencyPairModel> {
        val result = mutableListOf<ClientCurrencyPairModel>()
        adapter?.getItems().let { items ->
            items?.forEach { item ->
                if (item is QuotesSettingsItem) {
                    result.add(item.getUpdatedRate())
                }
            }
        }

        return result
    }

    private fun setupToolbar() {
        // Chooses the title setup by host activity type, and the tick action is added after
        // whichever branch runs.
        if (baseActivity is MainContentActivity) {
            menuActivity?.let {
                val title = getString(R.string.quotes_settings_title)
                it.setHeader(R.drawable.ic_close, title, true)
            }
        } else if (activity is EnterBankActivity) {
            (activity as? EnterBankActivity)?.configureToolbar(
                true,
                true,
                getString(R.string.quotes_settings_title)
            )
        } else {
            baseActivity?.setNavigation(
                R.drawable.ic_arrow_back,
                R.string.quotes_settings_title
            )
        }
        baseActivity?.addToolbarAction(doneItem)
        baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun saveAndClose(updatedItems: List<ClientCurrencyPairModel>) {
        // The save is handed off synchronously, so the loading flag is raised and cleared around
        // that one call and the screen closes right after.
        baseActivity?.presenter?.setLoading(true)
        val mappedItems = RateSavingBean.fromCurrencyPairs(updatedItems)
        quotesViewModel.saveSettings(mappedItems)
        baseActivity?.presenter?.setLoading(false)
        fragmentManager?.popBackStack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupToolbar()

        val recycler = view?.findViewById<RecyclerView>(R.id.rvRates)
        recycler?.layoutManager = LinearLayoutManager(activity)

        // The same helper instance goes to the adapter below.
        touchHelper.attachToRecyclerView(view?.findViewById(R.id.rvRates))
        // quotes is the unfiltered list from the last successful load, so inactive pairs appear
        // here too, unlike in filteredQuotes.
        val merged = quotesViewModel.quotes
        adapter = DraggableListAdapter(
            activity,
            QuotesSettingsItem.Factory.createItems(merged),
            touchHelper
        )
        view?.findViewById<RecyclerView>(R.id.rvRates)
            ?.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_all_rates_settings, container, false)

    private class ReorderCallback(
        dragDirs: Int,
        swipeDirs: Int
    ) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // The header row is never swapped with a rate row
            if (target.itemViewType == R.layout.item_rate_all_header)
                return true

            // The swap changes the adapter's own list, so collectItems later reads the new order;
            // notifyItemMoved then lets RecyclerView move the rows on screen.
            val adapter = recyclerView.adapter as? DraggableListAdapter
            Collections.swap(
                adapter?.getItems(),
                viewHolder.adapterPosition, target.adapterPosition
            )
            // Both casts assume rate rows, which holds because a header target has already
            // returned above.
            adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            (adapter?.getItem(viewHolder.adapterPosition) as QuotesSettingsItem)
                .updateAdapterPosition()
            (adapter?.getItem(target.adapterPosition) as QuotesSettingsItem)
                .updateAdapterPosition()

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {
        }

        // Long press does not start a drag; a drag starts only through the touch helper handed to
        // the adapter.
        override fun isLongPressDragEnabled(): Boolean = false
    }
}
