package app.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import by.st.bmobile.views.MBSearchView
import by.st.vtb.business.R

/**
 * Search over a list shown in the toolbar: a search field and a filter button. Each change of the
 * text shows the items that match it (all of them for an empty text) and tells whether a search
 * found nothing.
 */
abstract class SearchUtil<T> {

    private var searchView: SearchView? = null

    abstract fun getItems(): List<T>

    abstract fun onSearchFailure()

    abstract fun onSearchSuccess()

    abstract fun showResults(itemList: List<T>)

    abstract fun isMatch(searchText: String, deal: T): Boolean

    fun createSearchView(context: Context, filterClickListener: View.OnClickListener): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL or Gravity.END

        val search = MBSearchView(context)
        search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                search(newText.orEmpty())
                return true
            }
        })
        searchView = search
        layout.addView(search, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))

        val filter = ImageView(context)
        filter.setImageResource(R.drawable.ic_filter)
        filter.setOnClickListener(filterClickListener)
        layout.addView(filter, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return layout
    }

    fun search(searchText: String) {
        val found = getItems().filter { isMatch(searchText, it) }
        showResults(found)
        if (found.isEmpty() && searchText.isNotEmpty()) onSearchFailure() else onSearchSuccess()
    }

    /**
     * Clears the text and closes the field; the list shows every item again.
     */
    fun reset() {
        searchView?.let {
            it.setQuery("", false)
            it.isIconified = true
        }
    }
}
