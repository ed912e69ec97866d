/*
 * Shows a searchable list of codifier codes and returns the tapped entry to the caller as a
 * fragment result. Unlike the category screen, it takes no arguments, and its view model is
 * resolved without parameters. Search text goes to filterCodes, states pushed by the view model
 * are drawn by showState, and the selection LiveData is forwarded through ActivityResultHelper.
 */
package by.st.bmobile.ui.dictionary.iso

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import app.core.DictionaryItem
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R
import app.core.ActivityResultHelper
import app.core.BaseLayoutFragment
import app.core.ConfirmationItem
import app.core.SelectionItems as DictionaryState
import app.core.ItemAdapter
import app.core.ItemClickListener
import kotlinx.android.synthetic.main.fragment_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class CodifierNaznPaymentDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list),
    SearchView.OnQueryTextListener {

    companion object {
        val TAG = CodifierNaznPaymentDictionaryFragment::class.simpleName ?: ""
        fun getTag() = TAG

        /**
         * No arguments are written, because the view model receives no parameters.
         */
        fun newInstance() = CodifierNaznPaymentDictionaryFragment()
    }

    /**
     * Resolved lazily by Koin on first access, with no parameters.
     */
    private val viewModel by viewModel<CodifierNaznPaymentDictionaryViewModel>()

    fun showItems(list: List<ConfirmationItem>) {

        // A new adapter is built for each pushed list. A clicked item that is not a DictionaryItem
        // would make this cast throw ClassCastException.
        val adapter = ItemAdapter(requireContext(), list, ItemClickListener {
            viewModel.select((it as DictionaryItem).entity)
        })

        recyclerListView.apply {
            this.adapter = adapter
            isVerticalScrollBarEnabled = true
        }

    }

    fun showState(state: DictionaryState) {
        // showHeader hides the list and shows the message from emptyMessageRes. Otherwise the
        // items are bound and the list is shown. The loading flag is applied in both branches.
        if (state.showHeader) {
            showLoading(state.isLoading)

            recyclerListView.visibility = View.GONE
            emptyMessageView.visibility = View.VISIBLE
            emptyMessageView.text = getString(state.emptyMessageRes)
        } else {
            showItems(state.items)
            showLoading(state.isLoading)

            recyclerListView.visibility = View.VISIBLE
            emptyMessageView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dictionary_activity_without_add, menu)
        menu.findItem(R.id.da_action_search).run {
            (actionView as MBSearchView).setOnQueryTextListener(this@CodifierNaznPaymentDictionaryFragment)
        }
    }

    override fun onQueryTextSubmit(query: String?) = false


    override fun onQueryTextChange(newText: String): Boolean {
        // Each text change is sent straight to the view model. Returning false leaves default
        // handling to the search view.
        viewModel.filterCodes(newText)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBaseActivity()?.setToolbarTitle(getString(R.string.dictionary_codifier_nazn_title))


        // These observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and resubscribe when it is recreated.
        viewModel.state.observe(viewLifecycleOwner, Observer(::showState))
        viewModel.selection.observe(viewLifecycleOwner, Observer {
            ActivityResultHelper.sendFragmentResult(this, it)
        })


    }
}
