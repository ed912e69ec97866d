package by.st.bmobile.module_conversion

import androidx.recyclerview.widget.RecyclerView

import app.core.CodeValidator
import app.core.StickyHeaderItemDecoration

/**
 * The RecyclerView needs an adapter before headers are queried, or adapter!! throws.
 */
fun RecyclerView.addStickyHeader(stickyHeaderRule: CodeValidator) {
    // A position is a header only if it lies within the adapter and the rule accepts it
    addItemDecoration(StickyHeaderItemDecoration(this) {
        it >= 0 && it < adapter!!.itemCount && stickyHeaderRule.isAllowed(it)
    })
}
