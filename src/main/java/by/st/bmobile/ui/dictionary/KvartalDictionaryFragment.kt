/*
 * Shows a searchable list of analytic items in a RecyclerView and returns the one the user taps.
 * An optional JSON list from the arguments is parsed when the view model is first created and
 * handed to it; without a usable list, the view model loads the items itself. Each keystroke in
 * the search action view calls filter. Every published state redraws either the list or the
 * message view, and a selected entity is sent back as the fragment result.
 */
package by.st.bmobile.ui.dictionary

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R
import app.core.ActivityResultHelper
import app.core.AnalyticItemEntity
import app.core.BaseLayoutFragment
import app.core.DictionaryItem
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import app.core.Log2 as Logger
import app.core.SelectionItems
import app.core.gson
import app.core.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class KvartalDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list),
        SearchView.OnQueryTextListener {

    companion object FragmentFactory {

        val TAG = KvartalDictionaryFragment::class.simpleName.orEmpty()

        /**
         * Stores the JSON under LOAD_LIST, the same key the view model block reads. A null string
         * is stored as is, and the view model then loads the list itself.
         */
        fun newInstance(objectJson: String?): KvartalDictionaryFragment {
            KvartalDictionaryFragment()
            val result = KvartalDictionaryFragment()
            val bundle = Bundle()
            bundle.putSerializable("LOAD_LIST", objectJson)
            result.arguments = bundle
            return result
        }
    }

    private val viewModel: KvartalDictionaryViewModel by viewModel {
        val objectJson = requireArguments().getSerializable("LOAD_LIST") as String?
        // Falls back to null (the view model then loads the list itself) when the JSON can't be read
        val items = runCatching {
            gson.fromJson<List<AnalyticItemEntity>>(objectJson, SerializedListType().type)
        }.onFailure {
            Logger.e(it.message ?: "objectFromJson onFailure", "SerializationUtils")
        }.getOrNull()
        // The parsed list, which may be null, becomes the view model's sourceList argument.
        parametersOf(items)
    }

    private fun showItems(items: List<ListItem>?) {
        // A new adapter is built for every state. The cast to DictionaryItem holds because the
        // view model builds all its list items as DictionaryItem.
        val adapter = ItemAdapter(requireContext(), items, ItemClickListener { item ->
            viewModel.selectEntity((item as DictionaryItem).entity)
        })
        requireView().findViewById<RecyclerView>(ViewIds.recyclerListView).apply {
            this.adapter = adapter
            isVerticalScrollBarEnabled = true
        }
    }

    private fun showState(state: SelectionItems) {
        // Error states hide the list and show the message resource. Every other state, loading
        // included, goes through showItems with whatever items it carries.
        if (state.isError) {
            setFooterShown(state.isLoading)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerListView).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.emptyMessageView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.emptyMessageView).text = getString(state.emptyMessageRes)

        } else {
            showItems(state.items)
            setFooterShown(state.isLoading)
            requireView().findViewById<RecyclerView>(ViewIds.recyclerListView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(ViewIds.emptyMessageView).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, so the search field would not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        // The cast needs the search item's action view to be an MBSearchView; any other type
        // throws here.
        val searchItem = menu.findItem(R.id.da_action_search)
        (searchItem.actionView as MBSearchView).setOnQueryTextListener(this)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        viewModel.filter(newText)
        // Filtering runs on every text change, so no submit step is needed. Returning false leaves
        // the SearchView's default handling in place.
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity()?.onSessionMessage(getString(R.string.tax_period_nalog_title))
        // The observers are bound to the view lifecycle, so a recreated view receives the latest
        // state again as soon as it observes.
        viewModel.stateData.observe(viewLifecycleOwner, Observer { showState(it) })
        viewModel.selectedEntityData.observe(viewLifecycleOwner, Observer { entity ->
            ActivityResultHelper.sendFragmentResult(this, entity)
        })
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false
}
