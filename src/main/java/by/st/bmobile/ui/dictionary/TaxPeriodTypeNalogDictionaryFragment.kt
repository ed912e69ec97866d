/*
 * Lets the user pick a tax period type from a searchable list and returns the chosen analytic item
 * as a fragment result. It follows the same flow as MonthDictionaryFragment but uses its own view
 * model and toolbar title. The JSON items in the arguments seed the view model. Search text drives
 * filter, a tap drives select, and the observed state and selection drive the screen and the
 * result.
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

class TaxPeriodTypeNalogDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list), SearchView.OnQueryTextListener {

    companion object {
        val TAG: String = TaxPeriodTypeNalogDictionaryFragment::class.simpleName ?: ""

        /**
         * A null JSON string yields a null list, which makes the view model fetch the items
         * through its use case.
         */
        fun newInstance(loadList: String?): TaxPeriodTypeNalogDictionaryFragment {
            return TaxPeriodTypeNalogDictionaryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("LOAD_LIST", loadList)
                }
            }
        }
    }

    private val viewModel: TaxPeriodTypeNalogDictionaryViewModel by viewModel {
        val json = requireArguments().getSerializable("LOAD_LIST") as String?
        // Deserialization failures are logged and the view model gets a null list
        val result = runCatching {
            // The TypeToken keeps the List element type at runtime. Without it, Gson would not
            // build AnalyticItemEntity instances for the elements.
            gson
                .fromJson<List<AnalyticItemEntity>>(json, object : TypeToken<List<AnalyticItemEntity>>() {}.type)
        }
        result.exceptionOrNull()?.let { e ->
            Log2.e(e.message ?: "objectFromJson onFailure", "SerializationUtils")
        }
        parametersOf(result.getOrNull())
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        // The view model filters its full list, not the previous result, so deleting characters
        // widens the list again.
        viewModel.filter(newText)
        return false
    }

    private fun renderState(state: SelectionItems) {
        // isLoading is applied in both branches, so a loading indicator can appear alongside
        // either the message or the list.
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
            adapter = ItemAdapter(
                requireContext(),
                items,
                object : ItemClickListener {
                    override fun onItemClick(item: ListItem?) {
                        // Relies on every row being a DictionaryItem, as built by the view model's
                        // toListItems.
                        viewModel.select((item as DictionaryItem).entity)
                    }
                }
            )
            isVerticalScrollBarEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The search action's view is cast to MBSearchView, and the fragment registers itself as
        // its query listener.
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        (menu.findItem(R.id.da_action_search)
            .actionView as MBSearchView)
            .setOnQueryTextListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseActivity()?.setToolbarTitle(getString(R.string.tax_period_type_nalog_title))
        viewModel.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        // Each selected entity is sent back as this fragment's result.
        viewModel.selection.observe(viewLifecycleOwner, Observer { ActivityResultHelper.sendFragmentResult(this, it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
