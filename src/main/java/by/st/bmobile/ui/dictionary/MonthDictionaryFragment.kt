/*
 * Shows a searchable list of analytic items and returns the one the user picks as a fragment
 * result. A JSON list from the arguments seeds the view model. The view model's states drive
 * renderState, which shows either the list or a message. Search text goes to filter, a row tap
 * goes to select, and the selection observed in onViewCreated is sent back through
 * ActivityResultHelper.
 */
package by.st.bmobile.ui.dictionary

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer

import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R

import com.google.gson.reflect.TypeToken

import app.core.ActivityResultHelper
import app.core.AnalyticItemEntity
import app.core.BaseLayoutFragment
import app.core.DictionaryItem
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import app.core.Log2
import app.core.SelectionItems
import app.core.gson

import kotlinx.android.synthetic.main.fragment_list.*

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MonthDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list), SearchView.OnQueryTextListener {
    companion object {
        val TAG: String = MonthDictionaryFragment::class.simpleName ?: ""

        /**
         * The list travels as a JSON string, which is Serializable. A null string parses to a null
         * list, and the view model then loads the items itself.
         */
        fun newInstance(loadList: String?): MonthDictionaryFragment {
            return MonthDictionaryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("LOAD_LIST", loadList)
                }
            }
        }
    }

    private val viewModel: MonthDictionaryViewModel by viewModel {
        val json = requireArguments().getSerializable("LOAD_LIST") as String?
        // Deserialization failures are logged and the view model gets a null list
        val result = runCatching {
            gson
                .fromJson<List<AnalyticItemEntity>>(json, object : TypeToken<List<AnalyticItemEntity>>() {}.type)
        }
        result.exceptionOrNull()?.let { e ->
            Log2.e(e.message ?: "objectFromJson onFailure", "SerializationUtils")
        }
        parametersOf(result.getOrNull())
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    /**
     * Runs on every keystroke, so the list is re-filtered as the user types. Returning false keeps
     * the search view's default handling.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.filter(newText)
        return false
    }

    /**
     * A header state hides the list and shows emptyMessageRes. Any other state rebinds the items
     * and hides the message. Loading is applied in both branches.
     */
    private fun renderState(state: SelectionItems) {
        if (state.isShowHeader) {
            showLoading(state.isLoading)
            recyclerListView.visibility = View.GONE
            emptyMessageView.visibility = View.VISIBLE
            emptyMessageView.text = getString(state.emptyMessageRes)
        } else {
            showList(state.items)
            showLoading(state.isLoading)
            recyclerListView.visibility = View.VISIBLE
            emptyMessageView.visibility = View.GONE
        }
    }

    fun showList(items: List<ListItem>) {
        recyclerListView.apply {
            // A new adapter is built for every list state, so each filter result fully replaces
            // the previous rows.
            adapter = ItemAdapter(
                requireContext(),
                items,
                object : ItemClickListener {
                    override fun onItemClick(item: ListItem?) {
                        // The cast holds because the view model builds every row as a
                        // DictionaryItem that carries its source entity.
                        viewModel.select((item as DictionaryItem).entity)
                    }
                }
            )
            isVerticalScrollBarEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search view never gets its query
        // listener.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        (menu.findItem(R.id.da_action_search)
            .actionView as MBSearchView)
            .setOnQueryTextListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseActivity()?.setToolbarTitle(getString(R.string.tax_period_nalog_title))
        // The observers are tied to the view lifecycle, so they detach when the view is destroyed
        // and re-observe after it is recreated.
        viewModel.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        viewModel.selection.observe(viewLifecycleOwner, Observer { ActivityResultHelper.sendFragmentResult(this, it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
