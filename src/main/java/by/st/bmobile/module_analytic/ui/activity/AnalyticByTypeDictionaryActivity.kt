/*
 * Shows a searchable list of analytic entries for one analytic type and hands the tapped entry
 * back to the caller. A caller launches it through start, which puts the type, a title and an
 * optional list into intent extras. The activity reads these lazily, passes the type to the view
 * model and the list to handleAnalytic, then renders the view model's loading and result streams.
 * Tapping an item finishes with RESULT_OK and the bean under "bean", which parseResult unwraps for
 * the caller's callback.
 */
package by.st.bmobile.module_analytic.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import by.st.bmobile.activities.base.DictionaryActivity
import by.st.bmobile.beans.payment.analytic.AnalyticBean
import by.st.bmobile.beans.payment.analytic.AnalyticListBean
import by.st.bmobile.module_analytic.ui.viewmodels.AnalyticByTypeDictionaryViewModel
import by.st.vtb.business.R
import app.core.AnalyticItem
import app.core.ListItem
import app.core.Response2 as Outcome2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import java.util.ArrayList
import java.util.regex.Pattern

class AnalyticByTypeDictionaryActivity: DictionaryActivity() {

    /**
     * Falls back to 0 when the extras or the key are absent.
     */
    private val analyticType: Int by lazy {
        intent.extras?.getInt(extraAnalyticTypeKey, 0) ?: 0
    }

    private val title: String by lazy {
        (intent.extras?.getString(extraTitleKey, "")) ?: ""
    }

    /**
     * Nullable because start accepts a null bean and wraps it as is.
     */
    private val dataList: AnalyticListBean? by lazy {
        Parcels.unwrap<AnalyticListBean>(intent.extras?.getParcelable<Parcelable>(extraDataListKey))
    }

    /**
     * Koin builds the view model with the analytic type as its parameter, so the intent must
     * already be set when vmAnalytic is first read.
     */
    private val vmAnalytic: AnalyticByTypeDictionaryViewModel by viewModel {
        parametersOf(analyticType)
    }

    /**
     * The search text is quoted, so characters such as "." or "*" are matched literally, ignoring
     * case.
     */
    override fun filterItems(cache: List<ListItem>, text: String): List<ListItem> =
        Pattern.compile(Pattern.quote(text), Pattern.CASE_INSENSITIVE).let { pattern ->
            ArrayList<ListItem>(cache.size).apply {
                cache.forEach { item ->
                    item as AnalyticItem
                    if (item.bean.matchesAllFields(pattern)) add(item)
                }
            }
        }

    override fun loadData() {
        // The prefetched list, possibly null, is handed over before the observers below are
        // attached.
        vmAnalytic.handleAnalytic(dataList)
        vmAnalytic.loading.observe(this@AnalyticByTypeDictionaryActivity, Observer { showProgress ->
            presenter.showProgress(showProgress)
        })
        vmAnalytic.analytic.observe(this@AnalyticByTypeDictionaryActivity,  Observer { outcome ->
            when (outcome) {
                is Outcome2.Success -> {
                    // A null or empty item list falls through to the empty-state branch.
                    if (!outcome.data.items.isNullOrEmpty()) {
                        // The label is given the search-error text while hidden; both other
                        // branches set their own text when showing it.
                        tvErrorText.setText(R.string.error_search_title)
                        tvErrorText.visibility = View.GONE
                        showResults(AnalyticItem.createItems(outcome.data.items))
                        recycler.visibility = View.VISIBLE
                    } else {
                        tvErrorText.visibility = View.VISIBLE
                        tvErrorText.setText(R.string.dictionary_list_empty)
                        recycler.visibility = View.GONE
                    }
                }
                is Outcome2.Failure -> {
                    tvErrorText.visibility = View.VISIBLE
                    tvErrorText.setText(R.string.dictionary_error_list)
                    recycler.visibility = View.GONE
                }
            }
        })
    }

    override fun onItemClick(baseListItem: ListItem) {
        if (baseListItem is AnalyticItem) {
            Intent().let {
                // The key must match the one parseResult reads.
                it.putExtra("bean", Parcels.wrap(baseListItem.bean))
                setResult(RESULT_OK, it)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shows the title passed to start; it is an empty string when none was given.
        onSessionMessage(title)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Disables adding before the base class builds the menu.
        setCanAdd(false)
        return super.onCreateOptionsMenu(menu)
    }

    companion object Navigator {
        private var extraAnalyticTypeKey = "ANALYTIC_TYPE"
        private var extraTitleKey = "TITLE"
        private var extraDataListKey = "DATA_LIST"

        /**
         * A result other than RESULT_OK leaves the callback uncalled. Otherwise foo receives
         * whatever is unwrapped from the "bean" extra.
         */
        fun parseResult(result: ActivityResult, foo: (AnalyticBean) -> Unit) {
            if (result.resultCode == Activity.RESULT_OK) {
                Parcels.unwrap<AnalyticBean>(result.data?.getParcelableExtra<Parcelable>("bean"))
                    .let {
                        foo(it)
                    }
            }
        }

        /**
         * The value i becomes analyticType in the launched activity.
         */
        fun start(
            context: Context,
            i: Int,
            resultLauncher: ActivityResultLauncher<Intent>,
            title: String,
            bean: AnalyticListBean?
        ) {
            Intent(context, AnalyticByTypeDictionaryActivity::class.java).let {
                it.putExtra(extraAnalyticTypeKey, i)
                it.putExtra(extraTitleKey, title)
                it.putExtra(extraDataListKey, Parcels.wrap(bean))
                resultLauncher.launch(it)
            }
        }
    }
}
