/*
 * Shows a searchable list of analytic entries that arrive as a JSON string, and returns the entry
 * the user taps as a fragment result. newInstance puts the JSON into the arguments. The lazily
 * built view model receives the parsed list. The fragment then only forwards search text to
 * filter, redraws on each state update and passes the selected entity to ActivityResultHelper. The
 * arguments must exist before the view model is first used, because building it reads them.
 */
package by.st.bmobile.ui.dictionary

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R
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
import com.google.gson.reflect.TypeToken
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import kotlinx.android.synthetic.main.fragment_list.*

class CodeTypeOperationlDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list),
    SearchView.OnQueryTextListener {

    companion object {
        val TAG = CodeTypeOperationlDictionaryFragment::class.simpleName ?: ""
        fun newInstance(languageListJSON: String?): CodeTypeOperationlDictionaryFragment {
            val fragment = CodeTypeOperationlDictionaryFragment()
            val bundle = Bundle()
            // The string, null included, is stored under the same key the view model factory
            // reads. If the two keys differ, the lookup returns null and the list reaches the view
            // model as null.
            bundle.putSerializable("LOAD_LIST", languageListJSON)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Built on first use, which is onViewCreated or the first search keystroke. requireArguments
    // throws if the fragment has no arguments. A null JSON string makes Gson return a null list.
    private val viewModel: CodeTypeOperationDictionaryViewModel by lazy {
        getViewModel(CodeTypeOperationDictionaryViewModel::class, null) {
            val itemsJSON = requireArguments().getSerializable("LOAD_LIST") as String?
            // Parse the JSON list; on failure log it and pass null to the view model
            val codeList = runCatching {
                gson.fromJson<List<AnalyticItemEntity>>(
                    itemsJSON,
                    object : TypeToken<List<AnalyticItemEntity>>() {}.type
                )
            }.onFailure {
                Log2.e(it.message ?: "objectFromJson onFailure", "SerializationUtils")
            }.getOrNull()
            // The parsed list, or null, is handed to the Koin definition that builds the view
            // model.
            parametersOf(codeList)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called, so the search field would never
        // be wired.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        val item: MenuItem = menu.findItem(R.id.da_action_search)
        val searchView: MBSearchView = item.actionView as MBSearchView
        // From here every text change reaches onQueryTextChange below.
        searchView.setOnQueryTextListener(this)
    }

    // False leaves submit to the SearchView's default handling, since filtering already runs on
    // every keystroke.
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.filter(newText)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity?.onSessionMessage(getString(R.string.code_type_operation_dictionary_title))
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.state.observe(viewLifecycleOwner, Observer<SelectionItems> {
            showState(it)
        })
        viewModel.selectedItem.observe(viewLifecycleOwner, Observer {
            ActivityResultHelper.sendFragmentResult(this, it)
        })
    }

    private fun showItems(items: List<ListItem>) {
        val adapter = ItemAdapter(requireContext(), items, ItemClickListener {
            // The tapped row is cast to DictionaryItem, and its entity goes to the view model,
            // which then emits it on selectedItem.
            viewModel.select((it as DictionaryItem).entity)
        })
        recyclerListView.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.isVerticalScrollBarEnabled = true
        }
    }

    private fun showState(state: SelectionItems) {
        // When isShowHeader is true, the list is hidden and emptyMessageRes is shown. Otherwise a
        // new adapter is built from state.items. The footer is updated in both branches.
        if (state.isShowHeader) {
            updateFooter(state.isShowFooter)
            recyclerListView.visibility = View.GONE
            emptyMessageView.visibility = View.VISIBLE
            emptyMessageView.text = getString(state.emptyMessageRes)
        } else {
            showItems(state.items)
            updateFooter(state.isShowFooter)
            recyclerListView.visibility = View.VISIBLE
            emptyMessageView.visibility = View.GONE
        }
    }

    // Adds nothing beyond the base class.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
