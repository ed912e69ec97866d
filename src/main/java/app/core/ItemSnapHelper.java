package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The swipe helper of an ItemAdapter2: a row's main content slides left to show the row's
 * actions beneath it (see ItemSnapCallback).
 */
public class ItemSnapHelper extends ItemTouchHelper {

    public ItemSnapHelper(ItemSnapCallback callback) {
        super(callback);
    }

    /**
     * Detaches the helper from the list it was attached to.
     */
    public void release() {
        attachToRecyclerView(null);
    }
}
