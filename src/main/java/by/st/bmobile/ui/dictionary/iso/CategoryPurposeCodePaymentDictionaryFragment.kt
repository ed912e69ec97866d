/*
 * Shows a searchable list of category purpose codes for one payment type and hands the tapped code
 * back to the caller as a fragment result. newInstance stores the payment type in the arguments,
 * and the Koin-created view model reads it from there. The view model pushes DictionaryState
 * values that showState renders as either a list or a message. Search text goes to
 * viewModel.filter, and the selection LiveData is forwarded through ActivityResultHelper.
 */
package by.st.bmobile.ui.dictionary.iso

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import by.st.bmobile.domain.entity.PaymentType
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
import org.koin.core.parameter.parametersOf

internal class CategoryPurposeCodePaymentDictionaryFragment : BaseLayoutFragment(R.layout.fragment_list),
    SearchView.OnQueryTextListener {

    /**
     * The view model is created lazily on first access. The key must match the one newInstance
     * writes, and requireArguments throws if there are no arguments, so the fragment should be
     * built through newInstance.
     */
    private val viewModel by viewModel<CategoryPurposeCodePaymentDictionaryViewModel> {
        parametersOf(requireArguments().getSerializable("category_purpose_code_dictionary_payment_type_flag"))
    }

    companion object {
        val TAG = CategoryPurposeCodePaymentDictionaryFragment::class.simpleName ?: ""
        fun getTag() = TAG

        /**
         * A null payment type is allowed; it is stored as-is and passed on to the view model.
         */
        fun newInstance(paymentType: PaymentType?) = CategoryPurposeCodePaymentDictionaryFragment().apply {
            arguments = Bundle().apply {
                putSerializable("category_purpose_code_dictionary_payment_type_flag", paymentType)
            }
        }
    }

    fun showItems(list: List<ConfirmationItem>) {

        // A new adapter is built for each pushed list. The click handler casts to DictionaryItem,
        // which matches what the view model's toDictionaryItems produces.
        val adapter = ItemAdapter(requireContext(), list, ItemClickListener {
            viewModel.select((it as DictionaryItem).entity)
        })

        recyclerListView.apply {
            this.adapter = adapter
            isVerticalScrollBarEnabled = true
        }

    }

    fun showState(state: DictionaryState) {
        // showHeader selects message mode: the list is hidden and emptyMessageRes is shown.
        // Otherwise the items are bound and the list is shown. The loading flag is applied in both
        // cases.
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
            (actionView as MBSearchView).setOnQueryTextListener(this@CategoryPurposeCodePaymentDictionaryFragment)
        }
    }

    override fun onQueryTextSubmit(query: String?) = false


    override fun onQueryTextChange(newText: String): Boolean {
        // Each keystroke re-filters the full stored code list, so results never narrow from a
        // previous query.
        viewModel.filter(newText)
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBaseActivity()?.setToolbarTitle(getString(R.string.dictionary_code_nazn_title))


        // These observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and rebound when it is recreated.
        viewModel.state.observe(viewLifecycleOwner, Observer(::showState))
        viewModel.selection.observe(viewLifecycleOwner, Observer {
            ActivityResultHelper.sendFragmentResult(this, it)
        })


    }
}
