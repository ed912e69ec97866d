/*
 * Implements RecyclerView's ItemTouchUIUtil so that an item in any state other than drag is drawn
 * in the normal child pass, and a dragged item in the over pass, both shifted by the touch offset.
 * onSelected hides the view and clearView makes it visible again.
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws items translated by their offset; a dragged item is drawn over the other children.
 */
public class DragOffsetRenderer implements ItemTouchUIUtil {

    public final void drawItemWithOffset(Canvas c, RecyclerView recyclerView,
                                         View view, float dX, float dY) {
        // save and restore keep the translation from affecting later drawing on the same canvas.
        c.save();
        c.translate(dX, dY);
        recyclerView.drawChild(c, view, 0);
        c.restore();
    }

    @Override
    public void clearView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView,
                       View view, float dX, float dY,
                       int actionState, boolean isCurrentlyActive) {
        // Drag is left to onDrawOver, so a dragged item is painted above the other children
        // instead of beneath them.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            drawItemWithOffset(c, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
                           float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            drawItemWithOffset(c, recyclerView, view, dX, dY);
        }
    }

    @Override
    public void onSelected(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
