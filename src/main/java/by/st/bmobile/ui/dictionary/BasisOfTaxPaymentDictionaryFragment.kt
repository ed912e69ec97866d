/*
 * Shows a searchable list of analytic items and returns the item the user taps as a fragment
 * result. newInstance stores a JSON list in the arguments. The view model delegate parses that
 * list and passes it to Koin as the view model's parameter. The view model's state drives
 * renderState, search text goes to filter, and a tap goes through select to selectedItem, which
 * onViewCreated forwards to ActivityResultHelper. The view model is created lazily on first
 * access, after the arguments have been set.
 */
package by.st.bmobile.ui.dictionary

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View

import androidx.appcompat.widget.SearchView

import app.core.ActivityResultHelper
import app.core.AnalyticItemEntity
import app.core.BaseLayoutFragment
import app.core.ConfirmationItem
import app.core.ItemAdapter
import app.core.Log2
import app.core.SelectionItems
import app.core.gson

import app.core.DictionaryItem
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R

import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.fragment_list.*

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BasisOfTaxPaymentDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list),
    SearchView.OnQueryTextListener {

    // The code list arrives as JSON in the arguments; a parse failure is logged and yields null
    private val viewModel: BasisOfTaxPaymentDictionaryViewModel by viewModel {
        val json = requireArguments().getSerializable("LOAD_LIST") as String
        // Malformed JSON does not crash the screen: the failure is logged and null is passed on,
        // the same as when no list was given.
        val codes = runCatching {
            gson.fromJson<List<AnalyticItemEntity>>(json,
                object : TypeToken<List<AnalyticItemEntity>>() {}.type)
        }.onFailure {
            Log2.e(it.message ?: "objectFromJson onFailure", "SerializationUtils")
        }.getOrNull()
        parametersOf(codes)
    }

    companion object {
        val TAG: String = BasisOfTaxPaymentDictionaryFragment::class.simpleName ?: ""

        fun getTag(): String {
            return TAG
        }

        /**
         * The JSON may be null; it is stored under the same key the view model delegate reads
         * back.
         */
        fun newInstance(codesJson: String?): BasisOfTaxPaymentDictionaryFragment {
            val fragment = BasisOfTaxPaymentDictionaryFragment()
            fragment.arguments = Bundle().apply { putSerializable("LOAD_LIST", codesJson) }
            return fragment
        }
    }

    /**
     * A new adapter is built for every non-empty state. The cast holds because the view model
     * builds each item as a DictionaryItem that keeps its entity.
     */
    private fun setItems(codes: List<ConfirmationItem>) {
        val adapter = ItemAdapter(requireContext(),
            codes) { item ->
            viewModel.select((item as DictionaryItem).entity)
        }
        recyclerListView.apply {
            this.adapter = adapter
            this.isVerticalScrollBarEnabled = true
        }
    }

    private fun renderState(state: SelectionItems) {
        // isShowHeader marks the empty or error state, so the list is hidden and the message
        // resource carried in the state is shown instead.
        if (state.isShowHeader) {
            showLoader(state.isLoading)
            recyclerListView.visibility = View.GONE
            emptyMessageView.visibility = View.VISIBLE
            emptyMessageView.text = getString(state.emptyMessageRes)
        } else {
            setItems(state.items)
            showLoader(state.isLoading)
            recyclerListView.visibility = View.VISIBLE
            emptyMessageView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and the search field never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        val searchItem = menu.findItem(R.id.da_action_search)
        // The menu's search action must use MBSearchView, or this cast throws.
        val searchView = searchItem.actionView as MBSearchView
        searchView.setOnQueryTextListener(this)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.filter(newText)
        // Each keystroke re-filters the full list. Returning false leaves default handling to the
        // search view.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBaseActivity()?.onSessionMessage(getString(R.string.basis_of_tax_title))
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.selectedItem.observe(viewLifecycleOwner) { ActivityResultHelper.sendFragmentResult(this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
