/*
 * Shows a searchable list of document-type analytic entries and returns the tapped one to the
 * caller as a fragment result. newInstance stores an optional JSON list in the arguments, and the
 * view model is created lazily from the parsed list. Typed search text goes to the view model's
 * filter, and each state it emits is drawn by renderState. A tap passes the entry to select, and
 * the selection event that follows is forwarded by sendFragmentResult.
 */
package by.st.bmobile.ui.dictionary

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import app.core.DictionaryItem
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R
import com.google.gson.reflect.TypeToken
import app.core.ActivityResultHelper
import app.core.AnalyticItemEntity
import app.core.BaseLayoutFragment
import app.core.ConfirmationItem
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.Log2 as Logger
import app.core.SelectionItems
import app.core.gson
import kotlinx.android.synthetic.main.fragment_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TypeDocumentAnalyticDictionaryFragment :
    BaseLayoutFragment(R.layout.fragment_list),
    SearchView.OnQueryTextListener {

    // The list arrives as JSON; if it can't be parsed, null is passed and the view model loads the list itself
    private val viewModel: TypeDocumentDictionaryViewModel by viewModel {
        // The value is read with getSerializable because newInstance stored it with
        // putSerializable, and the nullable cast allows for no list being given.
        val json = requireArguments().getSerializable(LOAD_LIST_TYPE_DOC) as String?
        val list = runCatching {
            // TypeToken keeps the generic element type, which a plain List class reference would
            // lose at runtime.
            val type = object : TypeToken<List<AnalyticItemEntity>>() {}.type
            gson.fromJson<List<AnalyticItemEntity>>(json, type)
        }.onFailure {
            Logger.e(it.message ?: "objectFromJson onFailure", "SerializationUtils")
        }.getOrNull()
        // The parsed list, or null, is handed to Koin as the parameter for building the view
        // model.
        parametersOf(list)
    }

    companion object {
        val TAG: String = TypeDocumentAnalyticDictionaryFragment::class.simpleName ?: ""
        private const val LOAD_LIST_TYPE_DOC = "LOAD_LIST_TYPE_DOC"
        fun newInstance(loadList: String?): TypeDocumentAnalyticDictionaryFragment {
            TaxPeriodTypeNalogDictionaryFragment()
            return TypeDocumentAnalyticDictionaryFragment().apply {
                val args = Bundle()
                args.putSerializable(LOAD_LIST_TYPE_DOC, loadList)
                this.arguments = args
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the search action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)

        val searchMenuItem = menu.findItem(R.id.da_action_search)
        val searchView = searchMenuItem.actionView as MBSearchView

        searchView.setOnQueryTextListener(this)
    }

    /**
     * Returning false leaves the SearchView's default handling in place; filtering happens on each
     * text change, not on submit.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        // Filters on every keystroke, so the list follows the text as it is typed.
        viewModel.filter(newText)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarController?.setTitle(getString(R.string.dictionary_type_doc_title))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and the
        // latest state is delivered again to a newly created view.
        viewModel.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        viewModel.selection.observe(viewLifecycleOwner, Observer {
            ActivityResultHelper.sendFragmentResult(this@TypeDocumentAnalyticDictionaryFragment, it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Header states hide the list and show the text from emptyMessageRes, so those states must
     * carry a valid string resource. Other states rebuild and show the list, and showProgress
     * applies isLoading in both branches.
     */
    private fun renderState(state: SelectionItems) {
        if (state.isShowHeader) {
            showProgress(state.isLoading)
            recyclerListView.visibility = View.GONE
            emptyMessageView.visibility = View.VISIBLE
            emptyMessageView.text = getString(state.emptyMessageRes)
        } else {
            showItems(state.items)
            showProgress(state.isLoading)
            recyclerListView.visibility = View.VISIBLE
            emptyMessageView.visibility = View.GONE
        }
    }

    private fun showItems(items: List<ConfirmationItem>?) {
        // A new adapter is built for each state, so the list always shows the latest filter
        // result.
        val gridAdapter = ItemAdapter(requireContext(), items, object : ItemClickListener {
            override fun onItemClick(item: ConfirmationItem?) {
                // This cast holds because the view model builds its items only as DictionaryItem;
                // any other item type would throw here.
                val dictionaryItem = item as DictionaryItem
                viewModel.select(dictionaryItem.entity)
            }
        })
        recyclerListView.adapter = gridAdapter
        recyclerListView.isVerticalScrollBarEnabled = true
    }
}
