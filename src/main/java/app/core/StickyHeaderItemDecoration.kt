/*
 * Keeps a copy of the current section header drawn at the top of a RecyclerView. On each draw,
 * onDrawOver takes the adapter position of the first visible child and walks back with
 * headerPositionFor to the nearest header. It asks headerView for a bound, measured view of that
 * header, then shifts the view up when the next header is close. headerView reuses one view holder
 * and binds it again only when the header position changes, and dataObserver forgets that position
 * on any adapter change so the content is rebound. The adapter is read from the recyclerView given
 * to the constructor, not from the parent passed to each draw.
 */
package app.core

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the header row of the topmost visible item over the top of the list, so it stays pinned
 * while its rows scroll; the next header pushes it up as it arrives. isHeader tells which adapter
 * positions are headers.
 */
class StickyHeaderItemDecoration(
    private val recyclerView: RecyclerView,
    private val isHeader: (Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var headerHolder: RecyclerView.ViewHolder? = null
    /**
     * The adapter position the cached holder is bound to. NO_POSITION forces a rebind on the next
     * draw.
     */
    private var headerPosition = RecyclerView.NO_POSITION
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { headerPosition = RecyclerView.NO_POSITION }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { headerPosition = RecyclerView.NO_POSITION }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { headerPosition = RecyclerView.NO_POSITION }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { headerPosition = RecyclerView.NO_POSITION }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { headerPosition = RecyclerView.NO_POSITION }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // An empty list draws no header.
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val position = headerPositionFor(topPosition)
        if (position == RecyclerView.NO_POSITION) return
        val header = headerView(parent, position)

        // The first header below the pinned one moves it up by the overlap.
        var offset = 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition != position && childPosition != RecyclerView.NO_POSITION && isHeader(childPosition)) {
                // Example: with a pinned header 48 px tall and the next header's top at 30 px,
                // offset is 30 - 48 = -18, so the pinned header is drawn 18 px higher. Headers at
                // or above the top edge are skipped, and the first header below it ends the search
                // whether or not it overlaps.
                if (child.top > 0 && child.top < header.height) offset = child.top - header.height
                if (child.top > 0) break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }

    /**
     * Returns the nearest header at or above the position. Rows before the first header get
     * NO_POSITION, so nothing is pinned over them.
     */
    private fun headerPositionFor(position: Int): Int {
        var current = position
        while (current >= 0) {
            if (isHeader(current)) return current
            current--
        }
        return RecyclerView.NO_POSITION
    }

    private fun headerView(parent: RecyclerView, position: Int): View {
        val adapter = recyclerView.adapter!!
        // When the adapter is swapped, the observer moves to the new adapter and the bound
        // position is dropped, because positions from the old adapter do not apply to the new one.
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            headerPosition = RecyclerView.NO_POSITION
        }
        val viewType = adapter.getItemViewType(position)
        var holder = headerHolder
        // A new holder is made only when the header's view type differs from the cached one.
        if (holder == null || holder.itemViewType != viewType) {
            holder = adapter.createViewHolder(parent, viewType)
            headerHolder = holder
            headerPosition = RecyclerView.NO_POSITION
        }
        if (headerPosition != position) {
            @Suppress("UNCHECKED_CAST")
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(holder, position)
            headerPosition = position
        }
        val view = holder.itemView
        // Measures the header as a child of the list, at the list's full width less padding and at
        // whatever height it asks for. It is then laid out at 0,0 so it can be drawn straight onto
        // the canvas.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
