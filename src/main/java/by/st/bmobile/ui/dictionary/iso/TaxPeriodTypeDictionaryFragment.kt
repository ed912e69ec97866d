/*
 * Shows a searchable list of tax period type entries and returns the one the user taps as a
 * fragment result. Text typed into the menu search view goes to the view model's filterCodes. The
 * view model answers through state, which renderState turns into either the list or a message, and
 * through selection, which is forwarded by ActivityResultHelper. setHasOptionsMenu must be enabled
 * in onCreate, or the search menu is never built.
 */
package by.st.bmobile.ui.dictionary.iso

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R
import app.core.ActivityResultHelper
import app.core.BaseLayoutFragment
import app.core.DictionaryItem
import app.core.ItemAdapter
import app.core.ListItem
import app.core.SelectionItems
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaxPeriodTypeDictionaryFragment :
    BaseLayoutFragment(R.layout.fragment_list),
    SearchView.OnQueryTextListener {

    private val viewModel: TaxPeriodTypeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        val menuItem = menu.findItem(R.id.da_action_search)
        // The cast expects the menu's action view to be an MBSearchView; any other view type makes
        // it throw ClassCastException.
        val searchView = menuItem.actionView as MBSearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.filterCodes(newText)
        // Returning false leaves the SearchView's default handling of the text change in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity()?.showTitle(getString(R.string.dictionary_tax_period_type_title))
        // Observing with viewLifecycleOwner ties the observers to the view, so they are removed
        // when the view is destroyed and are not stacked again when it is recreated.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        viewModel.selection.observe(viewLifecycleOwner) {
            ActivityResultHelper.sendFragmentResult(this, it)
        }
    }

    private fun showItems(items: List<ListItem>) {
        // A new adapter is built for every state. The cast in the click handler holds because
        // toItems in the view model only ever produces DictionaryItem entries.
        val adapter = ItemAdapter(requireContext(), items) { viewModel.select((it as DictionaryItem).entity) }
        with(requireView().findViewById<RecyclerView>(R.id.recyclerListView)) {
            this.adapter = adapter
            isVerticalScrollBarEnabled = true
        }
    }

    private fun renderState(state: SelectionItems) {
        // Every showHeader state built by the view model also sets emptyMessageRes, so getString
        // below gets a real message resource.
        if (state.showHeader) {
            showProgress(state.isLoading)
            requireView().findViewById<RecyclerView>(R.id.recyclerListView).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.emptyMessageView).run {
                visibility = View.VISIBLE
                text = getString(state.emptyMessageRes)
            }
        } else {
            showItems(state.items)
            showProgress(state.isLoading)
            requireView().findViewById<RecyclerView>(R.id.recyclerListView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.emptyMessageView).visibility = View.GONE
        }
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, hence the empty-string fallback.
         */
        val TAG: String = TaxPeriodTypeDictionaryFragment::class.simpleName ?: ""
        fun newInstance() = TaxPeriodTypeDictionaryFragment()
    }
}
