/*
 * Shows a list of quotes from a shared view model and switches between progress, error, empty and
 * list states as results arrive. setupList runs from onActivityCreated and sets up the
 * RecyclerView, swipe-to-refresh and the quotesState observer. Each emission rebuilds the adapter
 * from the result's models, then sets the error text and progress view. onStart starts
 * refreshQuotesOnRepeat in coroutineScope, a pull-to-refresh replaces that scope, and onStop
 * cancels it.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.st.vtb.business.R

import app.core.BaseFragment
import app.core.FragmentNavigator
import app.core.ItemAdapter
import app.core.QuoteContentItem
import app.core.LoadResult as Result3
import app.core.ToolbarAction
import app.core.ViewIds
import app.core.getOrDefault

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class QuotesFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so fragments of the same activity
     * get the same instance and its current quotesState.
     */
    private val quotesViewModel: QuotesViewModel by sharedViewModel()

    /**
     * Held in a var because a cancelled scope cannot launch again, so loadData swaps in a fresh
     * MainScope before each load.
     */
    private var coroutineScope = MainScope()

    private lateinit var adapter: ItemAdapter

    /**
     * The same instance is passed to addToolbarAction and removeToolbarAction, so removal in
     * onDestroyView targets the action added in onResume.
     */
    private val actionButton = ToolbarAction(
        R.drawable.ic_ac_settings,
        View.OnClickListener {
            FragmentNavigator.replace(
                getBaseActivity()?.supportFragmentManager,
                R.id.amc_content_frame,
                QuotesSettingsFragment.newInstance(),
                QuotesSettingsFragment.getFragmentTag()
            )
        })

    private fun addActionButton() {
        getBaseActivity()?.addToolbarAction(actionButton)
    }

    private fun setupList() {
        with(requireView()) {
            findViewById<RecyclerView>(ViewIds.qf_list).layoutManager = GridLayoutManager(activity, 1)
            // Starts with an empty list so the RecyclerView has an adapter before the first
            // quotesState emission.
            findViewById<RecyclerView>(ViewIds.qf_list).adapter = ItemAdapter(activity, arrayListOf())

            findViewById<SwipeRefreshLayout>(ViewIds.qf_swipe_refresh)?.setOnRefreshListener {
                loadData()
                // The spinner is cleared at once rather than when loading ends; load progress is
                // shown by the qf_progress view instead.
                findViewById<SwipeRefreshLayout>(ViewIds.qf_swipe_refresh)?.isRefreshing = false
            }
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and is not stacked
        // again when the view is recreated.
        quotesViewModel.quotesState.observe(viewLifecycleOwner, Observer { result ->
            result?.let { result ->
                val models = result.getOrDefault(arrayListOf())
                models?.let {
                    // A new adapter is built on every emission, replacing the list wholesale
                    // instead of updating items in place.
                    adapter =
                        ItemAdapter(
                            activity,
                            QuoteContentItem.createItems(it)
                        )
                    requireView().findViewById<RecyclerView>(ViewIds.qf_list).adapter = adapter
                }
            }
            // Runs after the list update for every result, so visibility of the error text and
            // progress view always follows the latest state.
            when (result) {
                is Result3.Success ->
                    with(requireView()) {
                        findViewById<TextView>(ViewIds.qf_error_text).visibility = View.GONE
                        findViewById<View>(ViewIds.qf_progress).visibility = View.GONE
                    }
                is Result3.Failure -> with(requireView()) {
                    findViewById<TextView>(ViewIds.qf_error_text).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.qf_error_text).text =
                        "${getString(R.string.dictionary_error_list)}\n${result.error.message}"
                    findViewById<View>(ViewIds.qf_progress).visibility = View.GONE
                    showError(result.error)
                }
                is Result3.Empty -> with(requireView()) {
                    findViewById<TextView>(ViewIds.qf_error_text).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.qf_error_text).text =
                        getString(R.string.conversion_quotes_no_on_pairs_include)
                    findViewById<View>(ViewIds.qf_progress).visibility = View.GONE
                }
                is Result3.Loading -> with(requireView()) {
                    findViewById<TextView>(ViewIds.qf_error_text).visibility = View.GONE
                    findViewById<View>(ViewIds.qf_progress).visibility = View.VISIBLE
                }
            }
        })
    }

    private fun loadData() {
        // Stops the previous refresh loop first, so swipe-to-refresh never leaves two loops
        // running at once.
        coroutineScope.cancel()
        coroutineScope =
            MainScope()

        coroutineScope.launch {
            quotesViewModel.refreshQuotesOnRepeat()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_quotes, container, false)

    override fun onDestroyView() {
        getBaseActivity()?.removeToolbarAction(actionButton)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Waits briefly before adding the settings action to the toolbar
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the wait runs off the main thread; execution returns to the lifecycle scope's
            // main dispatcher before the action is added.
            withContext(Dispatchers.IO) {
                delay(100L)
            }
            // Runs only if the view outlives the 100 ms wait, because cancelling
            // viewLifecycleOwner's scope also cancels this launch.
            addActionButton()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each return to the started state begins a new repeat loop, matching the cancel in
        // onStop.
        loadData()
    }

    override fun onStop() {
        // Stops periodic refreshes while the fragment is not visible.
        coroutineScope.cancel()
        super.onStop()
    }

    companion object {
        @JvmField
        val TAG: String = QuotesFragment::class.java.name

        fun newInstance(showBackMore: Boolean = false): QuotesFragment {
            val fragment = QuotesFragment()
            val b = Bundle()
            b.putBoolean("b_show_back_more", showBackMore)
            fragment.arguments = b
            return fragment
        }
    }
}
